/*
 * A pager reply: an Integer status and a list of View_Pager_Detail entries under data, each null
 * when its key is absent.
 */
package com.brariren.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Get_Viewpager_Response {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<View_Pager_Detail> data;

    public Integer getStatus() {
        return status;
    }

    public List<View_Pager_Detail> getData() {
        return data;
    }
}
