/*
 * Touch listener that turns vertical flings into onSwipeUp or onSwipeDown calls: onTouch feeds
 * every event to a GestureDetector, whose onFling measures the fling and picks the direction.
 */
package com.brariren.Utility;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {

    private static final int SWIPE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;
    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the rest of the gesture coming to this listener;
                // returning false would mean no later events and so no onFling.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float diffY = e2.getY() - e1.getY();
                // Rejects flings that are more horizontal than vertical, shorter than 100 px
                // vertically or slower than 100 px/s; for example dy -150, dx 40, vy -800 passes
                // and counts as an upward swipe.
                if (Math.abs(diffY) <= Math.abs(e2.getX() - e1.getX()) || Math.abs(diffY) < SWIPE_THRESHOLD || Math.abs(velocityY) < SWIPE_VELOCITY_THRESHOLD) {
                    return false;
                }
                // Screen y grows downward, so a positive diffY means the finger moved down.
                if (diffY > 0) {
                    onSwipeDown();
                } else {
                    onSwipeUp();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    // Overridden by the screens that react to a swipe.
    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }
}
