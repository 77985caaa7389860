/*
 * The constructor hands the name and songs to ExpandableGroup and also keeps the same references
 * in its own fields. A playlist built in code therefore answers alike through the group and
 * through the getters here.
 */
package com.brariren.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

/**
 * One playlist with its songs; as an expandable group its title is the name and its items are the
 * songs. Gson fills the keyed fields only, so read a parsed playlist through getData().
 */
public class Get_Playlist extends ExpandableGroup<SongDetail> {

    @SerializedName("playlist_id")
    @Expose
    private int playlistId;
    @SerializedName("playlist_name")
    @Expose
    private String playlistName;
    /**
     * Read from tracks_count, not computed from data, so it can differ from the list's size.
     */
    @SerializedName("tracks_count")
    @Expose
    private int tracksCount;
    @SerializedName("data")
    @Expose
    private List<SongDetail> data;

    public Get_Playlist(String playlistName, int playlistId, int tracksCount, List<SongDetail> data) {
        super(playlistName, data);
        this.playlistName = playlistName;
        this.playlistId = playlistId;
        this.tracksCount = tracksCount;
        this.data = data;
    }

    public int getPlaylistId() {
        return playlistId;
    }

    public String getPlaylistName() {
        return playlistName;
    }

    public int getTracksCount() {
        return tracksCount;
    }

    public List<SongDetail> getData() {
        return data;
    }
}
