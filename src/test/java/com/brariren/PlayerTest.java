/*
 * Exercises the music player from HomeActivity: play all, pause and resume, next and previous,
 * shuffle and repeat, seeking, slider pages, exit clean-up and replay from a file link. Time moves
 * only as the main looper idles, and ShadowMediaPlayer advances playback with it. State is read
 * both from the views and from the static MediaController.audioPlayer and
 * MusicPreferance.playingSongDetail, which the activity and every test share. Most tests start
 * with playAll, then tap controls, idling 600 ms after each so posted UI updates have landed.
 */
package com.brariren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brariren.Activities.HomeActivity;
import com.brariren.Helper.BufferData;
import com.brariren.Manager.MediaController;
import com.brariren.Manager.MusicPlayerService;
import com.brariren.Manager.MusicPreferance;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** Jobs 3-7, 22 (exit clean-up), 24, then the player's rules. */
public class PlayerTest extends Harness {
    /**
     * Moves the main looper's clock forward by ms and runs every task that falls due in that span.
     */
    static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }
    static String text(HomeActivity h, int id) { return ((TextView) h.findViewById(id)).getText().toString(); }
    static boolean sel(HomeActivity h, int id) { return h.findViewById(id).isSelected(); }
    static String song() { return MusicPreferance.playingSongDetail.getSongName(); }
    static boolean playing() { return MediaController.audioPlayer.isPlaying(); }
    /**
     * Clicks the view, then idles 600 ms so the player change and the UI refresh have both run
     * before the caller asserts.
     */
    static void tap(HomeActivity h, int id) { h.findViewById(id).performClick(); idle(600); }

    /** Home opened, all songs playing from the home play button. */
    static HomeActivity playAll() {
        HomeActivity h = openHome();
        h.findViewById(R.id.iv_homelayout_play).performClick();
        // The progress loader must already show right after the click, before any looper time
        // passes.
        assertTrue(BufferData.getInstance().getUniversalProgressLoader().isShowing());
        idle(200);
        // Polls until a song has been chosen, because the song list arrives asynchronously.
        waitFor(() -> MusicPreferance.playingSongDetail != null);
        return h;
    }

    static void drag(SeekBar bar, float fraction) {
        long t = SystemClock.uptimeMillis();
        // Maps the fraction to an x inside the padded track: with paddings of 10 and 10 on a 200
        // pixel bar, 0.5 lands at 10 + 0.5 * 180 = 100. A down and an up at the same point act as
        // a tap on the track.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    @Test
    public void playButtonPlaysAllSongsAndTogglesPause() {
        HomeActivity h = playAll();
        // After 10.6 s of idling, both elapsed-time fields read 00:10.
        idle(10_600);
        assertEquals("Morning Drive", text(h, R.id.tv_homelayout_songname));
        assertEquals("DJ Ren", text(h, R.id.tv_fragmentlayout_bottomartistname));
        assertEquals("03:25", text(h, R.id.tv_homelayout_stoptime));
        assertEquals("00:10", text(h, R.id.tv_homelayout_starttime));
        assertEquals("00:10", text(h, R.id.tv_fragmentlayout_botomstarttime));
        assertEquals(5, ((SeekBar) h.findViewById(R.id.seek_framlayout)).getProgress()); // 10 s of 180
        assertTrue(sel(h, R.id.iv_homelayout_play) && sel(h, R.id.iv_fragmentlayout_botomplay));
        assertFalse(BufferData.getInstance().getUniversalProgressLoader().isShowing());

        tap(h, R.id.iv_fragmentlayout_botomplay);
        // Pausing must freeze the position: after five more seconds it has to equal the value
        // captured here.
        int at = MediaController.audioPlayer.getCurrentPosition();
        idle(5_000);
        assertFalse(playing());
        assertEquals(at, MediaController.audioPlayer.getCurrentPosition());
        assertFalse(sel(h, R.id.iv_homelayout_play) || sel(h, R.id.iv_fragmentlayout_botomplay));

        tap(h, R.id.iv_homelayout_play);
        idle(5_600);
        assertTrue(playing() && sel(h, R.id.iv_fragmentlayout_botomplay));
        // Paused at about 10.6 s, then 0.6 s from this tap and 5.6 s of idling give 16.8 s, shown
        // as 00:16.
        assertEquals("00:16", text(h, R.id.tv_homelayout_starttime));
    }

    @Test
    public void nextAndPreviousFromHomeAndBottomBar() {
        HomeActivity h = playAll();
        // Next and previous are used from both the home controls and the bottom bar; two steps
        // forward and two back lead to the first song again.
        tap(h, R.id.iv_homelayout_next);
        assertEquals("Night Shift", text(h, R.id.tv_homelayout_songname));
        assertEquals("04:10", text(h, R.id.tv_botom_stoptime));
        tap(h, R.id.iv_fragmentlayout_botomnext);
        assertEquals("Summer Mix", song());
        tap(h, R.id.iv_fragmentlayout_botomprv);
        tap(h, R.id.iv_homelayout_previous);
        idle(3_500);
        assertEquals("Morning Drive", text(h, R.id.tv_fragment_songname));
        // Going back starts the song over, so the elapsed time counts only the idling since then.
        assertEquals("00:03", text(h, R.id.tv_homelayout_starttime));
        assertTrue(playing() && sel(h, R.id.iv_homelayout_play));
        assertFalse(BufferData.getInstance().getUniversalProgressLoader().isShowing());
    }

    @Test
    public void shuffleAndRepeatTogglesAreKeptAndHonoured() {
        HomeActivity h = playAll();
        tap(h, R.id.iv_homelayout_repeat);
        tap(h, R.id.iv_fragmentlayout_botomshuffle);
        assertTrue(sel(h, R.id.iv_fragmentlayout_botomrepeat) && sel(h, R.id.iv_homelayout_shuffle));
        // A new HomeActivity must show the toggles set on the first one, so the shuffle and repeat
        // choice outlives the activity.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(sel(again, R.id.iv_homelayout_repeat) && sel(again, R.id.iv_fragmentlayout_botomshuffle));

        for (int i = 0; i < 5; i++) { // shuffle: another song each time
            String before = song();
            tap(again, R.id.iv_homelayout_next);
            assertNotEquals(before, song());
        }
        // Each toggle is turned off with the other screen's button, so home and bottom-bar buttons
        // must share one state.
        tap(again, R.id.iv_homelayout_shuffle);
        tap(again, R.id.iv_fragmentlayout_botomrepeat);
        assertFalse(sel(again, R.id.iv_homelayout_repeat) || sel(again, R.id.iv_fragmentlayout_botomshuffle));
        tap(again, R.id.iv_homelayout_previous);
        String before = song();
        tap(again, R.id.iv_homelayout_next);
        tap(again, R.id.iv_homelayout_previous);
        assertEquals(before, song()); // shuffle off: next and previous are neighbours again
    }

    @Test
    public void seekWithEitherBar() {
        HomeActivity h = playAll();
        // A tap at mid-track seeks to half the song; after 1.6 s of idling the player must sit in
        // its 91st second.
        drag(h.findViewById(R.id.seek_homelayout), 0.5f);
        idle(1_600);
        assertEquals("01:31", text(h, R.id.tv_homelayout_starttime));
        assertEquals(91, MediaController.audioPlayer.getCurrentPosition() / 1000);

        tap(h, R.id.iv_homelayout_music); // the mixes screen shows the bottom bar
        // Pausing first keeps the position fixed, so after the bottom-bar tap it must be exactly
        // 45 000 ms, progress 25, and still paused.
        tap(h, R.id.iv_fragmentlayout_botomplay);
        SeekBar bottom = h.findViewById(R.id.seek_framlayout);
        assertTrue(bottom.isShown());
        drag(bottom, 0.25f);
        idle(2_100);
        assertEquals(25, bottom.getProgress());
        assertEquals("00:45", text(h, R.id.tv_fragmentlayout_botomstarttime));
        assertEquals(45_000, MediaController.audioPlayer.getCurrentPosition());
        assertFalse(playing());
    }

    @Test
    public void sliderPagePlaysItsSongWithTheSliderList() {
        HomeActivity h = openHome();
        ViewGroup pager = h.findViewById(R.id.vp_homelayout);
        // Pages are added asynchronously; more than one child means the second page exists.
        waitFor(() -> pager.getChildCount() > 1);
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getWidth()) pager.getChildAt(i).performClick(); // page 2
        idle(600);
        assertEquals("City Lights", text(h, R.id.tv_homelayout_songname));
        assertTrue(playing() && sel(h, R.id.iv_homelayout_play));
        tap(h, R.id.iv_homelayout_next);
        assertEquals("Morning Drive", song());
        idle(181_000); // the slider's last song ends: the list is over
        assertEquals("Morning Drive", song());
        assertFalse(playing() || sel(h, R.id.iv_homelayout_play));
        assertEquals("00:00", text(h, R.id.tv_homelayout_starttime));
        // Once playback has stopped at the end of the list, next still moves on, from Morning
        // Drive to Summer Mix.
        tap(h, R.id.iv_homelayout_next);
        assertEquals("Summer Mix", song());
    }

    @Test
    public void exitFromHomeCleansUpAPausedSong() {
        HomeActivity h = playAll();
        idle(5_000);
        tap(h, R.id.iv_homelayout_play);
        forgetStoppedServices(); // the home screen's start stopped it once already
        h.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(h.isFinishing());
        // Confirming exit releases the shared audio player, resets the elapsed time and seek bar,
        // and stops MusicPlayerService, which must be the next stopped service recorded.
        assertNull(BufferData.getInstance().getAudioplayer());
        assertEquals("00:00", text(h, R.id.tv_homelayout_starttime));
        assertEquals(0, ((SeekBar) h.findViewById(R.id.seek_homelayout)).getProgress());
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(MusicPlayerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void exitQuestionAnsweredNoKeepsTheSongPlaying() {
        HomeActivity h = playAll();
        idle(2_000);
        h.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Answering no must not pause playback; a further second of idling shows the song is still
        // running.
        idle(1_000);
        assertTrue(playing() && sel(h, R.id.iv_homelayout_play));
    }

    @Test
    public void fileUriReplaysTheStoredSong() {
        HomeActivity h = playAll();
        tap(h, R.id.iv_homelayout_next);
        h.finish();
        MediaController.getInstance().cleanupPlayer(h, false, false); // the app process ends
        // With the playing song cleared, the song shown afterwards cannot come from memory.
        MusicPreferance.playingSongDetail = null;

        // An ACTION_VIEW intent with a file URI is handed to the new activity.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/Music/mix.mp3"));
        HomeActivity opened = Robolectric.buildActivity(HomeActivity.class, view).setup().get();
        idle(2_600);
        assertEquals("Night Shift", text(opened, R.id.tv_homelayout_songname));
        assertEquals("00:02", text(opened, R.id.tv_homelayout_starttime));
        assertTrue(playing() && sel(opened, R.id.iv_homelayout_play));
    }

    @Test
    public void endOfListRepeatAndPreviousAtTheFirstSong() {
        // Every source now reports a 10 s length, so songs end within the test's idling.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
        HomeActivity h = playAll();
        tap(h, R.id.iv_homelayout_previous); // from the first song to the last
        assertEquals("Last Call", song());
        // 10.5 s lets the last song end; without repeat the player stops on that song at position
        // 0.
        idle(10_500);
        assertEquals("Last Call", song()); // without repeat the list stops
        assertFalse(playing() || sel(h, R.id.iv_fragmentlayout_botomplay));
        assertEquals(0, MediaController.audioPlayer.getCurrentPosition());
        tap(h, R.id.iv_homelayout_play);
        idle(3_000);
        assertTrue(playing());
        // Play then starts from zero: 0.6 s from the tap and 3 s of idling show 00:03.
        assertEquals("00:03", text(h, R.id.tv_homelayout_starttime));

        // Repeat is set about 3.6 s into the last song; 7.5 s more ends it and the list wraps to
        // the first song.
        tap(h, R.id.iv_homelayout_repeat);
        idle(7_500);
        assertEquals("Morning Drive", song()); // with repeat it starts over
        // Another 10 s covers the first song's whole length, so playback moves to the second.
        idle(10_000);
        assertEquals("Night Shift", song()); // a song mid-list goes on to the next
        assertTrue(playing());
    }

    @Test
    public void shuffleChoosesTheSongThatFollowsAnEnd() {
        // Songs last 5 s, so each 5 s idle ends one song and another must be chosen.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5_000, 0));
        HomeActivity h = playAll();
        tap(h, R.id.iv_homelayout_shuffle);
        boolean jumped = false;
        for (int i = 0; i < 10; i++) {
            int before = MediaController.getInstance().getPlayingSongDetail().getSongId();
            idle(5_000);
            int after = MediaController.getInstance().getPlayingSongDetail().getSongId();
            assertNotEquals(before, after);
            // When ids run 1 to 6, before % 6 + 1 is the plain next id (6 gives 1, 3 gives 4); any
            // other id shows that shuffle picked the song.
            jumped |= after != before % 6 + 1;
            assertTrue(playing());
        }
        // At least one of the ten ends must move somewhere other than the plain next id.
        assertTrue(jumped);
    }
}
