/*
 * Wraps a coverflow API reply: Gson fills a status code, a message, the list of coverflow entries
 * under data and a list of InstagramLink entries, and each is read and replaced through its getter
 * and setter.
 */
package com.brariren.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Get_Coverflow_Response
{
    @SerializedName("status")
    @Expose
    private Long status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * The explicit null means an absent data key yields a null list, not an empty one, so callers
     * must guard before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Get_Coverflow_Detail> data = null;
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

    public List<Get_Coverflow_Detail> getData() {
        return data;
    }

    public void setData(List<Get_Coverflow_Detail> data) {
        this.data = data;
    }

    public List<InstagramLink> getInstagramLink() {
        return instagramLink;
    }

    public void setInstagramLink(List<InstagramLink> instagramLink) {
        this.instagramLink = instagramLink;
    }
}
