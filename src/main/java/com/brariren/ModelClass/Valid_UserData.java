/*
 * The two user ids from the data object, both kept as strings: user_id fills userId and u_id fills
 * uId.
 */
package com.brariren.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Valid_UserData {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("u_id")
    @Expose
    private String uId;

    public String getUserId() {
        return userId;
    }

    public String getUId() {
        return uId;
    }
}
