/*
 * Pauses song playback and the radio player when a phone-state broadcast reports ringing, and
 * resumes them when it reports idle. Two static flags record what the ringing branch itself
 * paused, so the idle branch resumes only that and not something the user had paused. The radio
 * player is re-read from BufferData on each broadcast and stored into HomeActivity's static field,
 * whose play button and GIF background are updated to match.
 */
package com.brariren.Helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.brariren.Activities.HomeActivity;
import com.brariren.Manager.MediaController;

import pl.droidsonroids.gif.GifDrawable;

public class IncomingCallReceiver extends BroadcastReceiver {

    // Set to 1 when song playback was paused because of a ringing call
    static int songPausedByCall = 0;
    // Set to 1 when the radio was paused because of a ringing call
    static int radioPausedByCall = 0;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Other states, such as offhook, match neither branch, so media stays paused for the whole
        // call until idle arrives.
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {

            Log.d("mytag", "call ringing");

            // Only a song that is actually playing gets paused and flagged; a song the user
            // already paused stays unflagged and is not resumed after the call.
            if (MediaController.getInstance().getPlayingSongDetail() != null && !MediaController.getInstance().isAudioPaused()) {

                songPausedByCall = 1;
                MediaController.getInstance().pauseAudio(MediaController.getInstance().getPlayingSongDetail());

            }

            HomeActivity.radio_player = BufferData.getInstance().getRadioPlayer();
            if (HomeActivity.radio_player != null) {

                Log.d("mtag", " here out ring - " + HomeActivity.radio_player);

                if (HomeActivity.radio_player.isPlaying()) {

                    Log.d("mtag", "already playing");
                    radioPausedByCall = 1;
                    Log.d("mtag", " here in ring - " + radioPausedByCall);
                    HomeActivity.radio_player.pause();
                    HomeActivity.iv_radio_play.setSelected(false);
                    // The cast assumes the view's background is a GifDrawable; stopping it freezes
                    // the animation to match the paused player.
                    GifDrawable gifDrawable = (GifDrawable) HomeActivity.iv_radio_gif.getBackground();
                    gifDrawable.stop();
                } else

                    Log.d("mtag", "already paused");
            }

        }

        if (TelephonyManager.EXTRA_STATE_IDLE.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {

            Log.d("mytag", "call idle");

            // Resuming needs both a paused song and the flag, and the flag is cleared only inside
            // this check.
            if (MediaController.getInstance().getPlayingSongDetail() != null && MediaController.getInstance().isAudioPaused()) {
                Log.d("mytg", "call idle flag -" + songPausedByCall);
                if(songPausedByCall == 1) {
                    songPausedByCall = 0;
                    MediaController.getInstance().playAudio(MediaController.getInstance().getPlayingSongDetail());
                }
            }

            HomeActivity.radio_player = BufferData.getInstance().getRadioPlayer();
            if (HomeActivity.radio_player != null && radioPausedByCall == 1) {
                HomeActivity.radio_player.start();
                HomeActivity.iv_radio_play.setSelected(true);
                ((GifDrawable) HomeActivity.iv_radio_gif.getBackground()).start();
                // Writing the player back keeps BufferData and HomeActivity pointing at the same
                // instance.
                BufferData.getInstance().setRadioPlayer(HomeActivity.radio_player);
            }
        }

        // Cleared once the call is over, so it never carries into the next call.
        if (radioPausedByCall == 1 && TelephonyManager.EXTRA_STATE_IDLE.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {

            radioPausedByCall = 0;
            Log.d("mtag", " here in idle - " + radioPausedByCall);
        }
    }
}
