/*
 * Gson target for a like answer: like_status and total_likes fill two ints, which stay 0 when the
 * JSON leaves a key out.
 */
package com.brariren.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Likes {

    @SerializedName("like_status")
    @Expose
    private int status;
    @SerializedName("total_likes")
    @Expose
    private int totalLikes;

    public int getStatus() {
        return status;
    }

    public int getTotalLikes() {
        return totalLikes;
    }
}
