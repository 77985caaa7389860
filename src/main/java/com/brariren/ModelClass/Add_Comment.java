/*
 * Gson maps a reply's status and msg into read-only fields; a missing key leaves its boxed field
 * null.
 */
package com.brariren.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Add_Comment {

    @SerializedName("status")
    @Expose
    private Long status;
    @SerializedName("msg")
    @Expose
    private String msg;

    public Long getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
