/*
 * One category's song list; its items are Category_song_detail, not SongDetail, so
 * MediaController.setPlaylist cannot take them as they are.
 */
package com.brariren.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Get_Category_Songs {

    @SerializedName("status")
    @Expose
    private Long status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private List<Category_song_detail> data;

    public Long getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<Category_song_detail> getData() {
        return data;
    }
}
