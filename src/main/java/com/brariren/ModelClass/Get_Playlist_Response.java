/*
 * Wraps a playlist API reply in the same shape as the coverflow reply, with Gson filling status,
 * msg, a Get_Playlist list under data and the instagram_link list.
 */
package com.brariren.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Get_Playlist_Response {

    /**
     * Boxed Long, so a reply without status gives null here.
     */
    @SerializedName("status")
    @Expose
    private Long status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Has no initializer, but like instagramLink it stays null when the key is missing from the
     * JSON.
     */
    @SerializedName("data")
    @Expose
    private List<Get_Playlist> data;
    @SerializedName("instagram_link")
    @Expose
    private List<InstagramLink> instagramLink = null;

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<Get_Playlist> getData() {
        return data;
    }

    public void setData(List<Get_Playlist> data) {
        this.data = data;
    }


    public List<InstagramLink> getInstagramLink() {
        return instagramLink;
    }

    public void setInstagramLink(List<InstagramLink> instagramLink) {
        this.instagramLink = instagramLink;
    }
}
