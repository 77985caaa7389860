/*
 * Holds one song record decoded from JSON by Gson, where each @SerializedName key such as song_id
 * or total_played is copied into the matching private field and read back through plain getters
 * and setters. Numeric fields use the Long wrapper, so a key missing from the JSON leaves the
 * field null rather than 0, and callers must check before unboxing. The duration and the image and
 * audio locations stay as the raw strings the server sends.
 */
package com.brariren.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Get_All_Songs_Detail
{

    /**
     * Long rather than int keeps the full 64-bit range, but the favorites model declares its song
     * id as int, so moving ids between the two needs a conversion.
     */
    @SerializedName("song_id")
    @Expose
    private Long songId;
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
     * Kept as text exactly as received; nothing here parses it into a number of seconds.
     */
    @SerializedName("song_duration")
    @Expose
    private String songDuration;
    @SerializedName("song_status")
    @Expose
    private Long songStatus;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("total_played")
    @Expose
    private Long totalPlayed;
    @SerializedName("total_shared")
    @Expose
    private Long totalShared;
    @SerializedName("total_likes")
    @Expose
    private Long totalLikes;
    /**
     * like_status arrives as a number, not a boolean, and this class does not decode what its
     * values mean.
     */
    @SerializedName("like_status")
    @Expose
    private Long likeStatus;

    public Long getSongId() {
        return songId;
    }

    public void setSongId(Long songId) {
        this.songId = songId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSongArtist() {
        return songArtist;
    }

    public void setSongArtist(String songArtist) {
        this.songArtist = songArtist;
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

    public String getSongDuration() {
        return songDuration;
    }

    public void setSongDuration(String songDuration) {
        this.songDuration = songDuration;
    }

    public Long getSongStatus() {
        return songStatus;
    }

    public void setSongStatus(Long songStatus) {
        this.songStatus = songStatus;
    }


    public Long getTotalPlayed() {
        return totalPlayed;
    }

    public void setTotalPlayed(Long totalPlayed) {
        this.totalPlayed = totalPlayed;
    }

    public Long getTotalShared() {
        return totalShared;
    }

    public void setTotalShared(Long totalShared) {
        this.totalShared = totalShared;
    }

    public Long getTotalLikes() {
        return totalLikes;
    }

    public void setTotalLikes(Long totalLikes) {
        this.totalLikes = totalLikes;
    }

    public Long getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(Long likeStatus) {
        this.likeStatus = likeStatus;
    }

}
