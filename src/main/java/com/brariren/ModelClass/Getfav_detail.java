/*
 * Models one favorite entry decoded from JSON by Gson, pairing the favorite's own id with the user
 * and song it links, plus the song's display and playback data. Unlike the all-songs model, most
 * numeric fields are primitive int, so a missing key leaves 0 instead of null, and only favId is a
 * nullable Long.
 */
package com.brariren.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Getfav_detail
{

    @SerializedName("favorite_id")
    @Expose
    private Long favId;
    @SerializedName("user_id")
    @Expose
    private int userId;
    @SerializedName("song_id")
    @Expose
    private int songId;
    @SerializedName("song_name")
    @Expose
    private String songName;
    /**
     * The JSON key song_artist lands in artist_name, but the getter and setter are named
     * getSongArtist and setSongArtist, so callers read it under the same name as in the all-songs
     * model.
     */
    @SerializedName("song_artist")
    @Expose
    private String artist_name;
    @SerializedName("song_image")
    @Expose
    private String songImage;
    @SerializedName("song_url")
    @Expose
    private String songUrl;
    /**
     * song_file sits beside song_url as a separate string, and this class does not choose between
     * them.
     */
    @SerializedName("song_file")
    @Expose
    private String songFile;
    @SerializedName("song_duration")
    @Expose
    private String songDuration;
    @SerializedName("like_status")
    @Expose
    private int likeStatus;
    /**
     * The JSON key here is like_count, not total_likes as in the all-songs model, yet it is
     * exposed as getTotalLikes.
     */
    @SerializedName("like_count")
    @Expose
    private int totalLikes;

    public Long getFavId() {
        return favId;
    }

    public void setFavId(Long favId) {
        this.favId = favId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSongId() {
        return songId;
    }

    public void setSongId(int songId) {
        this.songId = songId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSongArtist() {
        return artist_name;
    }

    public void setSongArtist(String artist_name) {
        this.artist_name = artist_name;
    }

    public String getSongImage() {
        return songImage;
    }

    public void setSongImage(String songImage) {
        this.songImage = songImage;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public String getSongFile() {
        return songFile;
    }

    public void setSongFile(String songFile) {
        this.songFile = songFile;
    }

    public String getSongDuration() {
        return songDuration;
    }

    public void setSongDuration(String songDuration) {
        this.songDuration = songDuration;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public int getTotalLikes() {
        return totalLikes;
    }

    public void setTotalLikes(int totalLikes) {
        this.totalLikes = totalLikes;
    }
}
