/*
 * Describes one live radio station decoded from JSON by Gson, with the short server keys name,
 * image and link mapped onto liveradio-prefixed fields and exposed through getters and setters.
 */
package com.brariren.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RadioDetail {

    /**
     * Integer wrapper, so a reply without liveradio_id leaves null here, and unboxing it to int
     * would throw a NullPointerException.
     */
    @SerializedName("liveradio_id")
    @Expose
    private Integer liveradioId;
    @SerializedName("name")
    @Expose
    private String liveradioName;
    @SerializedName("image")
    @Expose
    private String liveradioImage;
    @SerializedName("link")
    @Expose
    private String liveradioLink;
    /**
     * Stored as the raw server string, with no date parsing in this class.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public Integer getLiveradioId() {
        return liveradioId;
    }

    public void setLiveradioId(Integer liveradioId) {
        this.liveradioId = liveradioId;
    }

    public String getLiveradioName() {
        return liveradioName;
    }

    public void setLiveradioName(String liveradioName) {
        this.liveradioName = liveradioName;
    }

    public String getLiveradioImage() {
        return liveradioImage;
    }

    public void setLiveradioImage(String liveradioImage) {
        this.liveradioImage = liveradioImage;
    }

    public String getLiveradioLink() {
        return liveradioLink;
    }

    public void setLiveradioLink(String liveradioLink) {
        this.liveradioLink = liveradioLink;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

}
