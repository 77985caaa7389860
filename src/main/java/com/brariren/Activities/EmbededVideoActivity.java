package com.brariren.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.brariren.Fragment.VideoFromFragment;
import com.brariren.R;

/**
 * The embedded video screen: VideoFromFragment (layout activity_embeded_video) shown on its own.
 */
public class EmbededVideoActivity extends AppCompatActivity {

    public static boolean isfromEmbededVideoActivity = false;

    public static void runOnUIThread(Runnable runnable) {
        VideoFromFragment.runOnUIThread(runnable);
    }

    public static void updateChat() {
        VideoFromFragment.updateChat();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout fram_menu = new FrameLayout(this);
        fram_menu.setId(R.id.fram_menu);
        setContentView(fram_menu);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fram_menu, new VideoFromFragment(this, HomeActivity.rl_fragmentlayout_header, getSupportFragmentManager()))
                .commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The fragment's view now exists; it cleared the flag, this screen is the one showing.
        isfromEmbededVideoActivity = true;
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onStop() {
        isfromEmbededVideoActivity = false;
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
