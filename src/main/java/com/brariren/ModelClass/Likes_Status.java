/*
 * Outer envelope of a like answer: a Long status that stays null when absent, wrapping the Likes
 * counts under the data key.
 */
package com.brariren.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Likes_Status {

    @SerializedName("status")
    @Expose
    private Long status;
    @SerializedName("data")
    @Expose
    private Likes data;

    public Long getStatus() {
        return status;
    }

    public Likes getData() {
        return data;
    }
}
