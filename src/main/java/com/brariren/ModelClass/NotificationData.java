/*
 * One notification as Gson reads it: its id, message text and date, the date kept as the server's
 * string without parsing.
 */
package com.brariren.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationData {

    /**
     * Boxed Integer, so an absent notifications_id stays null instead of becoming 0.
     */
    @SerializedName("notifications_id")
    @Expose
    private Integer notificationsId;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("date")
    @Expose
    private String date;

    public Integer getNotificationsId() {
        return notificationsId;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }
}
