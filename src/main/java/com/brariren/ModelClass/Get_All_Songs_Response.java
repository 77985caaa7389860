/*
 * The full song list reply; data holds SongDetail items, the type MediaController plays and
 * MusicPreferance stores, so they can go straight into a playlist.
 */
package com.brariren.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Get_All_Songs_Response {

    @SerializedName("status")
    @Expose
    private Long status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private ArrayList<SongDetail> data;

    public Long getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<SongDetail> getData() {
        return data;
    }
}
