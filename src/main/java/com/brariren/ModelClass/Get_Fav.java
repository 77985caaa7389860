/*
 * A reply with a status, a message and two lists: data holds Getfav_detail entries and
 * instagram_link holds InstagramLink entries. Each list is null when its key is missing.
 */
package com.brariren.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Get_Fav {

    @SerializedName("status")
    @Expose
    private Long status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private List<Getfav_detail> data;
    @SerializedName("instagram_link")
    @Expose
    private List<InstagramLink> instagramLink;

    public Long getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<Getfav_detail> getData() {
        return data;
    }

    public List<InstagramLink> getInstagramLink() {
        return instagramLink;
    }
}
