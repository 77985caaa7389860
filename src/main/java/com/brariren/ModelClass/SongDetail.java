/*
 * Filled either by Gson from the JSON keys or by the chained constructors, where each form sets
 * only what it adds and passes the rest down. The like count and like status are the only Gson
 * fields with setters, so they are the values a like answer can change after loading.
 */
package com.brariren.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A song as the server lists it (all songs, playlist songs with their sip_id) or as the adapters
 * build it for the player, which keeps the playback progress in audioProgress (0..1) and
 * audioProgressSec.
 */
public class SongDetail {

    @SerializedName("song_id")
    @Expose
    private int id;
    @SerializedName("song_name")
    @Expose
    private String title;
    @SerializedName("song_artist")
    @Expose
    private String artist;
    @SerializedName("song_image")
    @Expose
    private String image;
    @SerializedName("song_url")
    @Expose
    private String path;
    @SerializedName("song_duration")
    @Expose
    private String duration;
    @SerializedName("total_likes")
    @Expose
    private int totalLikes;
    @SerializedName("like_status")
    @Expose
    private int likeStatus;
    /**
     * Set only when the JSON carries sip_id; songs built through the constructors keep 0.
     */
    @SerializedName("sip_id")
    @Expose
    private int sip_id;

    public float audioProgress;
    public int audioProgressSec;

    /**
     * Argument order differs from the five-argument form: here duration comes before path, and the
     * delegation swaps them back into place before the image is added.
     */
    public SongDetail(int id, String title, String duration, String path, String image, String artist) {
        this(id, title, path, duration, artist);
        this.image = image;
    }

    /**
     * Passes title, duration, path and artist to the four-argument form, then sets the id; image
     * stays null.
     */
    public SongDetail(int id, String title, String path, String duration, String artist) {
        this(title, duration, path, artist);
        this.id = id;
    }

    /**
     * Leaves id, sip_id and both like fields at 0 and image null.
     */
    public SongDetail(String title, String duration, String path, String artist) {
        this.title = title;
        this.duration = duration;
        this.path = path;
        this.artist = artist;
    }

    public int getSongId() {
        return id;
    }

    public String getSongName() {
        return title;
    }

    public String getArtistName() {
        return artist;
    }

    public String getImage() {
        return image;
    }

    public String getSongUrl() {
        return path;
    }

    public String getSongTime() {
        return duration;
    }

    public int getTotalLikes() {
        return totalLikes;
    }

    /**
     * Counts and status written here replace the values Gson loaded, so a song object shown in a
     * list can reflect a new like without being parsed again.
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

    public int getSip_id() {
        return sip_id;
    }
}
