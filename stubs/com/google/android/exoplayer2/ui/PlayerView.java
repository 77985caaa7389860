// Stand-in for ExoPlayer 2.11's PlayerView: a black video frame holding its player.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    private Player player;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * Ignored here; PlayerView applies the resize mode.
     */
    public void setResizeMode(int resizeMode) {
    }

    /**
     * Ignored here; PlayerView shows or hides its controls.
     */
    public void setUseController(boolean useController) {
    }

    public void onResume() {
        invalidate();
    }
}
