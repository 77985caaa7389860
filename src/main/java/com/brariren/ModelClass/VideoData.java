/*
 * One embedded video as Gson reads it: id, name and link as strings, with the viewer's like status
 * and the like and dislike counts.
 */
package com.brariren.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoData {

    @SerializedName("embedded_video_id")
    @Expose
    private String embeddedVideoId;
    @SerializedName("embedded_video_name")
    @Expose
    private String embeddedVideoName;
    @SerializedName("embedded_video_link")
    @Expose
    private String embeddedVideoLink;
    /**
     * A string here, unlike the int like_status in Likes and SongDetail.
     */
    @SerializedName("like_status")
    @Expose
    private String likeStatus;
    /**
     * Both counts are ints and stay 0 when their key is absent.
     */
    @SerializedName("like_count")
    @Expose
    private int likeCount;
    /**
     * The JSON key is unlike_count; the field and its getter call it dislike.
     */
    @SerializedName("unlike_count")
    @Expose
    private int dislikeCount;

    public String getEmbeddedVideoId() {
        return embeddedVideoId;
    }

    public String getEmbeddedVideoName() {
        return embeddedVideoName;
    }

    public String getEmbeddedVideoLink() {
        return embeddedVideoLink;
    }

    public String getLikeStatus() {
        return likeStatus;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getDislikeCount() {
        return dislikeCount;
    }
}
