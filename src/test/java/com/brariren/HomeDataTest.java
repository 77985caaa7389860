/*
 * Checks the home screen's startup against the server. The device is registered under its
 * ANDROID_ID with the Firebase token, and the returned user id is stored. The pager gets one page
 * per slider entry and turns on its own until the activity is destroyed. The radio dialog shows
 * the server's radio name. A second test fails registration and the slider list with HTTP 500 and
 * checks that no loading dialog is left showing, including after the play button is tapped.
 */
package com.brariren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.provider.Settings;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brariren.Activities.HomeActivity;
import com.brariren.Helper.BufferData;
import com.brariren.Utility.Prefs;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiServer;

/** Job 2: the home screen registers the device and fills its pager and radio from the server; jobs 2 and 3 on server errors. */
public class HomeDataTest extends Harness {
    @Test
    public void registersDeviceAndLoadsSliderAndRadio() {
        // The controller is kept so that the test can destroy the activity later and check that
        // the pager's timer stopped.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        waitFor(() -> userId() != null);
        String device = Settings.Secure.getString(home.getContentResolver(), Settings.Secure.ANDROID_ID);
        ApiServer.User user;
        // The server's threads write this state, so it is read under the same lock.
        synchronized (server.state()) {
            user = server.state().users.get(device);
        }
        assertNotNull(user);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), user.fcm_id);
        assertEquals(String.valueOf(user.user_id), userId());
        // The device id is also stored under the "androidID" preference key.
        assertEquals(device, Prefs.getPrefInstance().getValue(home, "androidID", null));

        ViewPager pager = home.findViewById(R.id.vp_homelayout);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(server.state().slider.size(), pager.getAdapter().getCount());
        int first = pager.getCurrentItem();
        // The wait uses real time in 20 ms steps, so this passes only when the pager's own timer
        // moves the page.
        waitFor(() -> pager.getCurrentItem() != first); // the pager advances by itself
        assertNotEquals(first, pager.getCurrentItem());

        // The click is repeated on every try because the radio data may not have arrived yet. Each
        // try opens a new dialog, and only the latest one is checked.
        waitFor(() -> {
            home.findViewById(R.id.iv_radio).performClick();
            TextView name = ShadowDialog.getLatestDialog().findViewById(R.id.tv_radio);
            return server.state().radio.name.equals(name.getText().toString());
        });

        controller.destroy(); // the pager's timer ends with the screen
        PlayerTest.idle(100);
        int last = pager.getCurrentItem();
        // A real 3 s pause, during which a running timer would have moved the pager. The page must
        // stay where it was at destruction.
        try { Thread.sleep(3_000); } catch (InterruptedException e) { throw new RuntimeException(e); }
        PlayerTest.idle(100);
        assertEquals(last, pager.getCurrentItem());
    }

    @Test
    public void serverErrorsLeaveNoLoaderOpen() {
        // Both calls answer HTTP 500. The radio still loads, which the next line shows.
        failCalls(false, "appusers", "sliderlist");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RadioCallTest.openRadio(home).dismiss(); // the registration's error still loads the radio
        // All dialogs count here, not only progress dialogs.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)); // nor the pager's loader
        home.findViewById(R.id.iv_homelayout_play).performClick(); // the server knows no such user
        PlayerTest.idle(200);
        // The player's shared loader must also close after the failed play request.
        waitFor(() -> !BufferData.getInstance().getUniversalProgressLoader().isShowing());
    }
}
