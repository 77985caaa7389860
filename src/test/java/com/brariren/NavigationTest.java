/*
 * Drives HomeActivity under Robolectric to check how it moves between the home layout and the
 * screen layout. It covers back presses, the exit question, the header's back image and vertical
 * swipes. Each test opens home with openHome, then clicks or sends touch events. It then drains
 * the main looper, so posted work has run before any visibility is asserted. The swipe helper is
 * shared by the swipe test and builds a three-event gesture.
 */
package com.brariren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brariren.Activities.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** Job 22: back, the exit question, the header's back image and the swipes between a screen and home. */
public class NavigationTest extends Harness {
    @Test
    public void backReturnsHomeThenAsksBeforeExit() {
        HomeActivity home = openHome();
        View homeLayout = home.findViewById(R.id.rl_homelayout), screen = home.findViewById(R.id.rl_fragmentlayout);
        home.findViewById(R.id.iv_notification).performClick();
        // Drains the main looper so the screen switch posted by the click has run before the home
        // layout is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, homeLayout.getVisibility());
        home.onBackPressed();
        assertEquals(View.VISIBLE, homeLayout.getVisibility());
        assertEquals(View.GONE, screen.getVisibility());

        // A back press while the home layout already shows no longer switches layouts; it raises
        // the exit question, so the latest dialog is the one to answer.
        home.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(ask).getMessage().toString());
        // The negative answer must leave the activity running, and only the later positive answer
        // finishes it, so the order of the two answers matters.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void headerBackImageShowsHome() {
        HomeActivity home = openHome();
        home.findViewById(R.id.iv_homelayout_fav).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.findViewById(R.id.rl_homelayout).getVisibility());
        // No looper idle follows this click, so the switch back to home must happen inside the
        // click itself for the next assertion to pass.
        home.findViewById(R.id.iv_fragmentlayout_backimg).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_homelayout).getVisibility());
    }

    @Test
    public void swipesSwitchBetweenScreenAndHomeOnceAScreenWasOpened() {
        HomeActivity home = openHome();
        View homeLayout = home.findViewById(R.id.rl_homelayout), screen = home.findViewById(R.id.rl_fragmentlayout);
        View bar = home.findViewById(R.id.rl_fragmentlayout_bottombar), header = home.findViewById(R.id.rl_homelayout_header);
        // Before any screen has been opened, neither an upward swipe on the bottom bar nor a
        // downward swipe on the header may reveal the screen layout.
        swipe(bar, 600, 100);
        swipe(header, 100, 600);
        assertEquals(View.GONE, screen.getVisibility());

        home.findViewById(R.id.iv_homelayout_fav).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With a screen opened, swiping the bottom bar from y 600 up to 100 brings home back and
        // hides the screen.
        swipe(bar, 600, 100);
        assertEquals(View.VISIBLE, homeLayout.getVisibility());
        assertEquals(View.GONE, screen.getVisibility());
        // Swiping the header down from 100 to 600 restores the screen with no vertical offset left
        // over and hides home again.
        swipe(header, 100, 600);
        assertEquals(View.VISIBLE, screen.getVisibility());
        assertEquals(0f, screen.getTranslationY(), 0);
        assertEquals(View.GONE, homeLayout.getVisibility());
    }

    /**
     * Sends down, move and up at x 100, 50 ms apart, with the move halfway between the two points
     * (600 to 100 passes 350). It then advances the looper 600 ms so any delayed switch or
     * animation finishes before the caller asserts.
     */
    private static void swipe(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
