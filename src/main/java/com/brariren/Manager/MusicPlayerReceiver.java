/*
 * Turns connectivity broadcasts into pause and resume calls on MediaController. A static flag
 * records whether the pause came from here, and it outlives any single receiver instance.
 */
package com.brariren.Manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.brariren.ModelClass.SongDetail;

/**
 * Connectivity changes: losing the network pauses the playing song (its stream needs it), and
 * getting it back resumes only the song this receiver paused.
 */
public class MusicPlayerReceiver extends BroadcastReceiver {

    private static boolean pausedByReceiver;

    @Override
    public void onReceive(Context context, Intent intent) {
        MediaController controller = MediaController.getInstance();
        SongDetail song = controller.getPlayingSongDetail();
        if (song == null) {
            return;
        }
        // A broadcast without this extra counts as connected.
        if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
            if (!controller.isAudioPaused()) {
                pausedByReceiver = true;
                controller.pauseAudio(song);
            }
        } else if (pausedByReceiver) {
            // The flag is cleared either way; if a song is already playing again, nothing is
            // resumed.
            pausedByReceiver = false;
            if (controller.isAudioPaused()) {
                controller.playAudio(song);
            }
        }
    }
}
