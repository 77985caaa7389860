/*
 * A reply with a status and a list of comment entries under data; Gson leaves the list null, not
 * empty, when data is missing.
 */
package com.brariren.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Comment_List {

    @SerializedName("status")
    @Expose
    private Long status;
    @SerializedName("data")
    @Expose
    private List<Comment_List_Detail> data;

    public Long getStatus() {
        return status;
    }

    public List<Comment_List_Detail> getData() {
        return data;
    }
}
