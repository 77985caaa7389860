package com.brariren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.viewpager.widget.ViewPager;

import com.brariren.Activities.HomeActivity;
import com.brariren.Utility.Prefs;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiServer;

/** Job 2: the home screen registers the device and fills its pager and radio from the server. */
public class HomeDataTest extends Harness {
    @Test
    public void registersDeviceAndLoadsSliderAndRadio() {
        HomeActivity home = openHome();
        String device = Settings.Secure.getString(home.getContentResolver(), Settings.Secure.ANDROID_ID);
        ApiServer.User user;
        synchronized (server.state()) {
            user = server.state().users.get(device);
        }
        assertNotNull(user);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), user.fcm_id);
        assertEquals(String.valueOf(user.user_id), userId());
        assertEquals(device, Prefs.getPrefInstance().getValue(home, "androidID", null));

        ViewPager pager = home.findViewById(R.id.vp_homelayout);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(server.state().slider.size(), pager.getAdapter().getCount());
        int first = pager.getCurrentItem();
        waitFor(() -> pager.getCurrentItem() != first); // the pager advances by itself
        assertNotEquals(first, pager.getCurrentItem());

        waitFor(() -> {
            home.findViewById(R.id.iv_radio).performClick();
            TextView name = ShadowDialog.getLatestDialog().findViewById(R.id.tv_radio);
            return server.state().radio.name.equals(name.getText().toString());
        });
    }
}
