/*
 * One message on the board as Gson parses it: the poster's name, image, comment text and time, all
 * strings, plus the admin replies nested under admin_comment.
 */
package com.brariren.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MessageBoardData {

    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("user_image")
    @Expose
    private String userImage;
    @SerializedName("user_comment")
    @Expose
    private String userComment;
    @SerializedName("time")
    @Expose
    private String time;
    /**
     * Null when the JSON has no admin_comment key, while an empty array gives an empty list; the
     * board shows one reply row per entry, so an empty list means no replies.
     */
    @SerializedName("admin_comment")
    @Expose
    private ArrayList<AdminComment> adminComment;

    public String getUserName() {
        return userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserComment() {
        return userComment;
    }

    public String getTime() {
        return time;
    }

    public ArrayList<AdminComment> getAdminComment() {
        return adminComment;
    }
}
