/*
 * Gson target for one slider song: name, artist, image and duration keep their JSON names, while
 * song_url is read into the field song.
 */
package com.brariren.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SliderSong {

    @SerializedName("song_name")
    @Expose
    private String songName;
    @SerializedName("song_artist")
    @Expose
    private String songArtist;
    @SerializedName("song_image")
    @Expose
    private String songImage;
    /**
     * The JSON key is song_url, so getSong returns the song's URL, not a song object.
     */
    @SerializedName("song_url")
    @Expose
    private String song;
    /**
     * Duration stays the string the server sent; nothing here turns it into seconds.
     */
    @SerializedName("song_duration")
    @Expose
    private String songDuration;

    public String getSongName() {
        return songName;
    }

    public String getSongArtist() {
        return songArtist;
    }

    public String getSongImage() {
        return songImage;
    }

    public String getSong() {
        return song;
    }

    public String getSongDuration() {
        return songDuration;
    }
}
