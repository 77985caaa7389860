/*
 * One process-wide instance, created on the first getInstance call, through which MediaController
 * and the screens reach the same loader, players and seek bars. The accessors only store and
 * return references. The one exception is clearing the radio player, which can also end
 * MusicPlayerService.
 */
package com.brariren.Helper;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.SeekBar;

import com.brariren.Manager.MediaController;
import com.brariren.Manager.MusicPlayerService;
import com.brariren.Utility.BrariRen;

/**
 * Objects the screens and the player share: the loader, the song player, the radio player and
 * the home screen's seek bars.
 */
public class BufferData {

    private static BufferData instance;
    /**
     * MediaController dismisses this loader when a song fails to start.
     */
    private ProgressDialog universalProgressLoader;
    /**
     * MediaController stores its current player here and clears it on release; a mismatch tells
     * MediaController that the player was released elsewhere.
     */
    private MediaPlayer audioplayer, radioPlayer;
    private SeekBar sb_progress, sb_progress_single;

    public static BufferData getInstance() {
        if (instance == null)
            instance = new BufferData();
        return instance;
    }

    public ProgressDialog getUniversalProgressLoader() {
        return universalProgressLoader;
    }

    public void setUniversalProgressLoader(ProgressDialog universalProgressLoader) {
        this.universalProgressLoader = universalProgressLoader;
    }

    public MediaPlayer getAudioplayer() {
        return audioplayer;
    }

    public void setAudioplayer(MediaPlayer audioplayer) {
        this.audioplayer = audioplayer;
    }

    public MediaPlayer getRadioPlayer() {
        return radioPlayer;
    }

    public void setRadioPlayer(MediaPlayer radioPlayer) {
        this.radioPlayer = radioPlayer;
        // the radio is off: with no song playing, the player service and its notification end
        if (radioPlayer == null && MediaController.getInstance().isAudioPaused()) {
            // Uses the application context, so this works with no screen open.
            BrariRen.applicationContext.stopService(new Intent(BrariRen.applicationContext, MusicPlayerService.class));
        }
    }

    public void setSb_progress(SeekBar sb_progress) {
        this.sb_progress = sb_progress;
    }

    public void setSb_progress_single(SeekBar sb_progress_single) {
        this.sb_progress_single = sb_progress_single;
    }
}
