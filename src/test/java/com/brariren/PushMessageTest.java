/*
 * Starts the messaging service directly with a MESSAGING_EVENT intent that carries a notiType and
 * a body, then reads the posted notification back from Robolectric's shadow NotificationManager.
 * One test adds a reply to the first message in the stub server's state before pushing. It then
 * waits until the open video screen's board shows that reply. The other test clears the static
 * flags of the video and home screens, so the push finds nothing open and must still post exactly
 * one notification.
 */
package com.brariren;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import apistub.ApiServer;
import com.brariren.Activities.EmbededVideoActivity;
import com.brariren.Activities.HomeActivity;
import com.brariren.Activities.Splash;
import com.brariren.FCM.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 20: a push message posts a notification and refreshes the message board that is showing. */
@Config(qualifiers = "w360dp-h740dp")
public class PushMessageTest extends Harness {

    /**
     * Builds and starts the service through Robolectric and checks the notification under id 1.
     * Its title must be fixed whatever the body is, and tapping it must start Splash.
     */
    static Notification push(String notiType, String body) {
        Bundle data = new Bundle();
        data.putString("notiType", notiType);
        data.putString("body", body);
        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(data)).create().startCommand(0, 1);
        Notification n = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("DJ Big TY", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(body, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Splash.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        return n;
    }

    /**
     * Counts the reply rows laid out inside the board's first row. RecyclerView.getChildCount
     * counts attached views, not adapter items, and the board must already have a row here.
     */
    static int replies(RecyclerView board) {
        return ((RecyclerView) board.getChildAt(0).findViewById(R.id.rv_admin_comment)).getChildCount();
    }

    @Test
    public void pushNotifiesAndRefreshesTheShownBoard() {
        EmbededVideoActivity video = EmbededVideoTest.openVideo();
        RecyclerView board = video.findViewById(R.id.rv_message_board);
        ApiServer.Reply reply = new ApiServer.Reply();
        reply.admin_comment = "Doors open at nine";
        // Read before the stub state changes, so the wait can demand exactly one more reply: 2
        // shown before means 3 after.
        int shown = replies(board);
        // The stub server answers requests under this same lock, so this edit cannot interleave
        // with a request being served.
        synchronized (server.state()) {
            server.state().messages.get(0).admin_comment.add(reply);
        }
        push("1", "The artist replied");
        // The board row must exist before replies() reads child 0, hence the first condition.
        waitFor(() -> board.getChildCount() > 0 && replies(board) == shown + 1);
        RecyclerView row = board.getChildAt(0).findViewById(R.id.rv_admin_comment);
        // The new reply is expected at index shown, right after the replies that were already
        // there.
        assertEquals("Doors open at nine", EmbededVideoTest.text(row, shown));
    }

    @Test
    public void pushWithNoScreenOpenOnlyNotifies() {
        // a fresh process: no video screen showing, no screen ever loaded into the home screen
        boolean fromVideo = EmbededVideoActivity.isfromEmbededVideoActivity;
        FragmentManager fragments = HomeActivity.supportfragmentManager;
        // Both fields are static and outlive this test in the same JVM, so their values are saved
        // above and put back in the finally block.
        EmbededVideoActivity.isfromEmbededVideoActivity = false;
        HomeActivity.supportfragmentManager = null;
        try {
            push("1", "New video online");
            // size() counts every notification the app has posted, so 1 also proves the push
            // posted nothing besides its own.
            assertEquals(1, shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).size());
        } finally {
            EmbededVideoActivity.isfromEmbededVideoActivity = fromVideo;
            HomeActivity.supportfragmentManager = fragments;
        }
    }
}
