/*
 * Hosts VideoFromFragment as the whole content of this screen and forwards the static chat and
 * UI-thread calls to it. onCreate adds the fragment once. onStart sets the shared flag and wires
 * the back button, and onStop clears the flag. Back releases the player it finds in the fragment's
 * view, then opens the home screen and finishes.
 */
package com.brariren.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brariren.Fragment.VideoFromFragment;
import com.brariren.R;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

/** The embedded video screen: VideoFromFragment shown on its own, Back going to the home screen. */
public class EmbededVideoActivity extends AppCompatActivity {

    /**
     * True only between this screen's onStart and onStop, so any code can read it to tell whether
     * this screen is the one showing.
     */
    public static boolean isfromEmbededVideoActivity = false;

    /**
     * Both static helpers forward to VideoFromFragment, so callers need no reference to this
     * screen.
     */
    public static void runOnUIThread(Runnable runnable) {
        VideoFromFragment.runOnUIThread(runnable);
    }

    public static void updateChat() {
        VideoFromFragment.updateChat();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) // a recreated screen gets its fragment back from the system
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                    new VideoFromFragment(this, HomeActivity.rl_fragmentlayout_header, getSupportFragmentManager())).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // the fragment's view exists now: this screen's board is the one showing, its back button goes home
        isfromEmbededVideoActivity = true;
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onStop() {
        // Cleared before super.onStop, so it is already false while the rest of the stop runs.
        isfromEmbededVideoActivity = false;
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // The player comes from the PlayerView in the fragment's layout; the view may have none
        // attached, hence the null check.
        Player player = ((PlayerView) findViewById(R.id.video_player)).getPlayer();
        if (player != null) ((ExoPlayer) player).release();
        // Home is started explicitly, then finish removes this screen from the back stack.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
