/*
 * Gson target for a response that carries one social link under the JSON key social_link; nothing
 * changes it after parsing.
 */
package com.brariren.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InstagramLink {

    @SerializedName("social_link")
    @Expose
    private String socialLink;

    public String getSocialLink() {
        return socialLink;
    }
}
