/*
 * Gson envelope for the notification list: a boxed status and message, and the NotificationData
 * entries under data.
 */
package com.brariren.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Notification {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null, not an empty list, when the response lacks the data key.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<NotificationData> data;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<NotificationData> getData() {
        return data;
    }
}
