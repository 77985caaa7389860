/*
 * Gson envelope for a user check: an Integer status, a msg, and the user's ids in a Valid_UserData
 * under data, each null when absent.
 */
package com.brariren.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Valid_User {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private Valid_UserData data;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Valid_UserData getData() {
        return data;
    }
}
