/*
 * Exercises the radio dialog, phone-call handling and connectivity handling of the home screen
 * under Robolectric. Helpers open the radio dialog, toggle its play button and send phone-state
 * broadcasts, each followed by PlayerTest.idle. The song helpers playAll, tap, playing and sel
 * also come from PlayerTest. After each event, tests check which of the radio stream and the song
 * is playing, the state of the shadow MediaPlayer, and the service that runs while the radio
 * plays.
 */
package com.brariren;

import static com.brariren.PlayerTest.idle;
import static com.brariren.PlayerTest.playAll;
import static com.brariren.PlayerTest.playing;
import static com.brariren.PlayerTest.sel;
import static com.brariren.PlayerTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.brariren.Activities.HomeActivity;
import com.brariren.Helper.BufferData;
import com.brariren.Manager.MediaController;
import com.brariren.Manager.MusicPlayerService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

/** Jobs 8, 21 and 25: the radio, phone calls and connectivity. */
public class RadioCallTest extends Harness {
    static final Application app = RuntimeEnvironment.getApplication();

    /** Opens the radio dialog once the station from the radio call is known. */
    static Dialog openRadio(HomeActivity h) {
        // Clicking inside the polling condition reopens the dialog on every try. The dialog
        // returned is therefore the last one opened, the first whose station name is not empty.
        waitFor(() -> {
            h.findViewById(R.id.iv_radio).performClick();
            return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_radio)).length() > 0;
        });
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Returns whatever player BufferData holds after the click, so null means no stream is kept,
     * whether it was stopped or never opened.
     */
    static MediaPlayer toggleRadio(Dialog radio) {
        radio.findViewById(R.id.iv_radio_play).performClick();
        idle(100);
        return BufferData.getInstance().getRadioPlayer();
    }

    /**
     * Sends the same broadcast as a real phone-state change and allows 100 ms for receivers to
     * react. State is one of the TelephonyManager EXTRA_STATE_* values.
     */
    static void call(String state) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state));
        idle(100);
    }

    @Test
    public void radioPlaysTheStationPausesTheSongAndStops() {
        HomeActivity h = playAll();
        Dialog radio = openRadio(h);
        assertEquals("Ren Radio Live", ((TextView) radio.findViewById(R.id.tv_radio)).getText().toString());
        forgetStoppedServices();
        MediaPlayer stream = toggleRadio(radio);
        assertTrue(stream.isPlaying() && radio.findViewById(R.id.iv_radio_play).isSelected());
        synchronized (server.state()) {
            // The expected source is the link the stub server serves for its radio call, read
            // under the lock its request handler uses.
            assertEquals(DataSource.toDataSource(server.state().radio.link), shadowOf(stream).getDataSource());
        }
        // Starting the radio must pause the song and clear both song play buttons.
        assertFalse(playing() || sel(h, R.id.iv_homelayout_play) || sel(h, R.id.iv_fragmentlayout_botomplay));
        // job 25: the radio hands playback to the service, which the system runs while the radio plays
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MusicPlayerService.class.getName(), started.getComponent().getClassName());
        // Robolectric records started services but never creates them, so the test builds the
        // service from the recorded intent to see its notification.
        ServiceController<MusicPlayerService> service = Robolectric.buildService(MusicPlayerService.class, started).create().startCommand(0, 1);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertEquals("Playing", shadowOf(notifications).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNull(shadowOf(app).getNextStoppedService());

        assertNull(toggleRadio(radio)); // the second tap stops it, and the service with it
        // END is the shadow state after release(), so the stream must be released, not just
        // paused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(stream).getState());
        assertFalse(radio.findViewById(R.id.iv_radio_play).isSelected());
        assertEquals(MusicPlayerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The service is destroyed by hand, as the system would after the stop request, before
        // checking that its notification is gone.
        service.destroy();
        assertEquals(0, shadowOf(notifications).size());

        stream = toggleRadio(radio);
        assertTrue(stream.isPlaying());
        // Loss of audio focus is fed straight to the activity's listener. The radio must then be
        // released and its service stopped, with the song left idle.
        h.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertNull(BufferData.getInstance().getRadioPlayer());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(stream).getState());
        assertFalse(radio.findViewById(R.id.iv_radio_play).isSelected() || playing());
        assertEquals(MusicPlayerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void aStreamThatCannotOpenLeavesNoLoaderOpen() {
        Dialog radio = openRadio(openHome());
        synchronized (server.state()) {
            // Robolectric's player throws this IOException when given this data source, so the
            // radio cannot open the stream.
            ShadowMediaPlayer.addException(DataSource.toDataSource(server.state().radio.link), new IOException("unreachable"));
        }
        assertNull(toggleRadio(radio));
        // The loader shown while the stream opens must be dismissed on failure as well.
        assertFalse(BufferData.getInstance().getUniversalProgressLoader().isShowing());
    }

    @Test
    public void aSongStartedDuringTheRadioPausesIt() {
        HomeActivity h = openHome();
        Dialog radio = openRadio(h);
        MediaPlayer stream = toggleRadio(radio);
        h.findViewById(R.id.iv_homelayout_play).performClick();
        idle(200);
        // The song may be prepared asynchronously, so the test waits until MediaController holds a
        // playing song before checking the buttons.
        waitFor(() -> MediaController.getInstance().getPlayingSongDetail() != null);
        assertTrue(playing() && sel(h, R.id.iv_homelayout_play));
        assertFalse(stream.isPlaying() || radio.findViewById(R.id.iv_radio_play).isSelected());
    }

    @Test
    public void ringingPausesThePlayingSongAndIdleResumesIt() {
        HomeActivity h = playAll();
        idle(3_000);
        call(TelephonyManager.EXTRA_STATE_RINGING);
        // The position read at ringing must be unchanged 5 s later, proving that playback itself
        // stopped and not only the buttons.
        int at = MediaController.audioPlayer.getCurrentPosition();
        idle(5_000);
        assertEquals(at, MediaController.audioPlayer.getCurrentPosition());
        assertFalse(playing() || sel(h, R.id.iv_homelayout_play));
        call(TelephonyManager.EXTRA_STATE_IDLE);
        assertTrue(playing() && sel(h, R.id.iv_homelayout_play));
    }

    @Test
    public void aCallPausesAndResumesTheRadioAndLeavesAPausedSongPaused() {
        HomeActivity h = playAll();
        // The song is paused by hand first, so the call ending must resume only what the call
        // paused: the radio, not the song.
        tap(h, R.id.iv_homelayout_play);
        Dialog radio = openRadio(h);
        MediaPlayer stream = toggleRadio(radio);
        call(TelephonyManager.EXTRA_STATE_RINGING);
        assertFalse(stream.isPlaying() || radio.findViewById(R.id.iv_radio_play).isSelected());
        call(TelephonyManager.EXTRA_STATE_IDLE);
        assertFalse(playing() || sel(h, R.id.iv_homelayout_play));
        assertTrue(stream.isPlaying() && radio.findViewById(R.id.iv_radio_play).isSelected());
    }

    @Test
    public void connectivityChangesReachThePlayerReceiver() {
        HomeActivity h = playAll();
        // EXTRA_NO_CONNECTIVITY set to true marks the loss. The later broadcast without it counts
        // as the network returning.
        Intent lost = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true);
        app.sendBroadcast(lost);
        idle(100);
        assertFalse(playing() || sel(h, R.id.iv_fragmentlayout_botomplay));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(100);
        assertTrue(playing() && sel(h, R.id.iv_fragmentlayout_botomplay));

        tap(h, R.id.iv_homelayout_play); // paused by the user: the network's return leaves it paused
        app.sendBroadcast(lost);
        // Both broadcasts are sent before a single idle, so the receiver sees loss and return back
        // to back.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(100);
        assertFalse(playing());
    }
}
