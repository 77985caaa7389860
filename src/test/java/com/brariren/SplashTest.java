/*
 * Resolves the launch intent from the package manager to confirm Splash is the launcher activity.
 * It then advances the main looper in two steps around the 3 s mark. Nothing may start at 2.9 s;
 * at 3.0 s HomeActivity must be started and Splash must be finishing. The started intent then
 * builds HomeActivity, which must open on the home layout with the fragment layout hidden.
 */
package com.brariren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brariren.Activities.HomeActivity;
import com.brariren.Activities.Splash;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job 1: the launcher opens the home screen after its 3 seconds. */
public class SplashTest extends Harness {
    @Test
    public void splashOpensHomeAfterThreeSeconds() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.brariren");
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        // 2900 ms stops 100 ms short of the delay, so a start that fires early is caught here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_homelayout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_fragmentlayout).getVisibility());
        assertNotNull(home.findViewById(R.id.iv_homelayout_play));
        assertNotNull(home.findViewById(R.id.vp_homelayout));
    }
}
