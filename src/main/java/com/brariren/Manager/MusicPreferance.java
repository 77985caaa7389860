/*
 * Keeps the playing song in a static field for the process's lifetime, and saves the last started
 * song as Gson JSON in Prefs so it can be read back after a restart. A missing value reads as
 * null, and every read builds a new object.
 */
package com.brariren.Manager;

import android.content.Context;
import android.text.TextUtils;

import com.brariren.ModelClass.SongDetail;
import com.brariren.Utility.Prefs;
import com.google.gson.Gson;

/**
 * The playing song, and the song kept from the last playback across starts.
 */
public class MusicPreferance {

    private static final String LAST_SONG = "lastsong";

    public static SongDetail playingSongDetail;

    public static void saveLastSong(Context context, SongDetail song) {
        Prefs.getPrefInstance().setValue(context, LAST_SONG, new Gson().toJson(song));
    }

    public static SongDetail getLastSong(Context context) {
        String json = Prefs.getPrefInstance().getValue(context, LAST_SONG, "");
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, SongDetail.class);
    }
}
