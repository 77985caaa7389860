/*
 * Gson envelope for the embedded video list: a boxed status and the VideoData entries under data,
 * null when that key is missing.
 */
package com.brariren.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Video {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private ArrayList<VideoData> data;

    public Integer getStatus() {
        return status;
    }

    public ArrayList<VideoData> getData() {
        return data;
    }
}
