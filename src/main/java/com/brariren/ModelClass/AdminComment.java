/*
 * One admin reply as Gson reads it from admin_comment and time; AdapterAdminComment shows both
 * strings unchanged.
 */
package com.brariren.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdminComment {

    @SerializedName("admin_comment")
    @Expose
    private String adminComment;
    @SerializedName("time")
    @Expose
    private String time;

    public String getAdminComment() {
        return adminComment;
    }

    public String getTime() {
        return time;
    }
}
