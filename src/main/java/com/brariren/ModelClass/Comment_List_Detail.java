/*
 * One comment with its author: Gson reads user_name into user and comment_name into comment.
 */
package com.brariren.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Comment_List_Detail {

    @SerializedName("user_name")
    @Expose
    private String user;
    @SerializedName("comment_name")
    @Expose
    private String comment;

    public String getUser() {
        return user;
    }

    public String getComment() {
        return comment;
    }
}
