/*
 * One song entry, parsed by Gson from snake_case keys into camelCase fields. Only totalLikes and
 * likeStatus have setters, so they are the only values here that can change after parsing.
 */
package com.brariren.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category_song_detail {

    /**
     * Primitive ints keep 0 when their key is missing or null.
     */
    @SerializedName("song_id")
    @Expose
    private int songId;
    @SerializedName("song_name")
    @Expose
    private String songName;
    @SerializedName("song_artist")
    @Expose
    private String songArtist;
    @SerializedName("song_image")
    @Expose
    private String songImage;
    @SerializedName("song_url")
    @Expose
    private String songUrl;
    /**
     * Kept as the string the server sends, not as a number.
     */
    @SerializedName("song_duration")
    @Expose
    private String songDuration;
    @SerializedName("total_likes")
    @Expose
    private int totalLikes;
    @SerializedName("like_status")
    @Expose
    private int likeStatus;

    public int getSongId() {
        return songId;
    }

    public String getSongName() {
        return songName;
    }

    public String getSongArtist() {
        return songArtist;
    }

    public String getSongImage() {
        return songImage;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public String getSongDuration() {
        return songDuration;
    }

    public int getTotalLikes() {
        return totalLikes;
    }

    /**
     * The value is taken as given, with no check against the like status.
     */
    public void setTotalLikes(int totalLikes) {
        this.totalLikes = totalLikes;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }
}
