/*
 * Checks the notifications screen that the bell opens, once with the server's notifications and
 * once with none. The list fills asynchronously, so both tests wait until the RecyclerView has an
 * adapter before reading it.
 */
package com.brariren;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apistub.ApiServer;
import com.brariren.Activities.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Job 17: the bell opens the notifications screen with the stand-in's notifications. */
public class NotificationTest extends Harness {
    @Test
    public void bellListsNotifications() {
        HomeActivity home = openHome();
        home.findViewById(R.id.iv_notification).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = home.findViewById(R.id.rv_notification);
        waitFor(() -> list.getAdapter() != null);
        // Idling again after the adapter appears lets the RecyclerView lay out its rows, so
        // getChildCount counts bound rows.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getChildCount());
        // The second row is read, so two laid-out children are needed before these fields can be
        // checked.
        TextView date = list.getChildAt(1).findViewById(R.id.tv_date), msg = list.getChildAt(1).findViewById(R.id.tv_chatmsg);
        assertEquals("2021-06-05", date.getText().toString());
        assertEquals("Live on the radio tonight at 9", msg.getText().toString());
    }

    @Test
    public void noNotificationsShowsToast() {
        ApiServer.State s = server.state();
        List<ApiServer.Note> kept;
        // The server state is shared with the server's threads, so it is copied and cleared under
        // its lock. The finally block puts the copied notifications back even when an assertion
        // fails, so later tests still see them.
        synchronized (s) {
            kept = new ArrayList<>(s.notifications);
            s.notifications.clear();
        }
        try {
            HomeActivity home = openHome();
            home.findViewById(R.id.iv_notification).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = home.findViewById(R.id.rv_notification);
            waitFor(() -> list.getAdapter() != null);
            assertEquals(0, list.getAdapter().getItemCount());
            // An empty list must still get an adapter, with no items, and the toast text is
            // matched exactly, including its capitals.
            assertEquals("Notification not Found", ShadowToast.getTextOfLatestToast());
        } finally {
            synchronized (s) {
                s.notifications.addAll(kept);
            }
        }
    }
}
