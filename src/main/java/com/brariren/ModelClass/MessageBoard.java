/*
 * Gson target for one page of the message board: a status and message, the page's MessageBoardData
 * entries under data, and last_page, which marks the page after which no further page is fetched.
 */
package com.brariren.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MessageBoard {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private ArrayList<MessageBoardData> data;
    /**
     * Boxed, so a missing last_page parses as null rather than 0.
     */
    @SerializedName("last_page")
    @Expose
    private Integer lastPage;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<MessageBoardData> getData() {
        return data;
    }

    public Integer getLastPage() {
        return lastPage;
    }
}
