/*
 * Gson target for one home slider page: the slider's id and image, plus the song the page plays,
 * given by its name, URL, duration and artist.
 */
package com.brariren.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class View_Pager_Detail {

    /**
     * Boxed, so a missing slider_id reads as null rather than 0.
     */
    @SerializedName("slider_id")
    @Expose
    private Integer sliderId;
    @SerializedName("slider_image")
    @Expose
    private String sliderImage;
    @SerializedName("song_name")
    @Expose
    private String song_name;
    @SerializedName("song_url")
    @Expose
    private String song_url;
    /**
     * Duration is kept as the server's string, not converted to a number.
     */
    @SerializedName("song_duration")
    @Expose
    private String song_duration;
    @SerializedName("artist_name")
    @Expose
    private String artist_name;

    public Integer getSliderId() {
        return sliderId;
    }

    public String getSliderImage() {
        return sliderImage;
    }

    public String getSong_name() {
        return song_name;
    }

    public String getSong_url() {
        return song_url;
    }

    public String getSong_duration() {
        return song_duration;
    }

    public String getArtist_name() {
        return artist_name;
    }
}
