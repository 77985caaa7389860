/*
 * Drives the embedded video screen against the test ApiServer: openVideo clicks the home video
 * button, builds the activity that click started and waits for the message board's first rows.
 * Each test then compares the screen with the server's state, always reading that state under a
 * lock on the state object because the server thread changes it. The helpers read row titles, text
 * views and the drawable resource behind an icon, and scrollToEnd pages the board until the
 * adapter stops growing. One test swaps the process-wide ProxySelector to cut off new HTTP clients
 * and must restore it in finally.
 */
package com.brariren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import apistub.ApiServer;
import com.brariren.Activities.EmbededVideoActivity;
import com.brariren.Activities.HomeActivity;
import com.brariren.Utility.Const;
import com.brariren.Utility.Prefs;
import com.brariren.Utility.WebInterface;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/** Job 19: the embedded video screen opened from the home screen's video button. */
@Config(qualifiers = "w360dp-h740dp")
public class EmbededVideoTest extends Harness {

    /**
     * Every call starts from a fresh home screen; waiting for board children means the first page
     * of messages is bound before any caller asserts.
     */
    static EmbededVideoActivity openVideo() {
        HomeActivity home = openHome();
        home.findViewById(R.id.iv_video_main).performClick();
        // Robolectric does not start activities itself, so the intent recorded by the click is
        // used to build the video screen.
        EmbededVideoActivity video = Robolectric.buildActivity(EmbededVideoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView board = video.findViewById(R.id.rv_message_board);
        waitFor(() -> board.getChildCount() > 0);
        return video;
    }

    /**
     * Reads tv_title of an attached child, so row is a child index, not an adapter position, and
     * only rows currently laid out can be read.
     */
    static String text(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_title)).getText().toString();
    }

    static String text(EmbededVideoActivity video, int id) {
        return ((TextView) video.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the shadow recorded when the drawable was created, so icons are
     * compared as R.drawable ids rather than as images.
     */
    static int icon(EmbededVideoActivity video, int id) {
        return shadowOf(((ImageView) video.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Scrolls the board down until no page comes any more; answers how many messages it holds. */
    static int scrollToEnd(RecyclerView board) {
        // Stops once a scroll and a 1.5 s pause add no items; before starts at -1 so the loop runs
        // at least once. For counts 10, 20, 25 it takes three rounds, the last adding nothing.
        for (int before = -1; before != board.getAdapter().getItemCount(); ) {
            before = board.getAdapter().getItemCount();
            // 5000 px is far beyond one screen, so each scroll reaches the bottom and lets the
            // board ask for its next page if one exists.
            board.scrollBy(0, 5000);
            // A fixed pause instead of a condition, because there is nothing to wait for when no
            // further page comes.
            long end = System.currentTimeMillis() + 1500;
            waitFor(() -> System.currentTimeMillis() > end);
        }
        return board.getAdapter().getItemCount();
    }

    @Test
    public void videoBoardLikesSliderShareAndBack() {
        EmbededVideoActivity video = openVideo();
        ApiServer.State state = server.state();
        String link;
        // Link and id are copied under the lock so the later checks compare against one consistent
        // snapshot.
        synchronized (state) {
            link = state.video.embedded_video_link;
            // The screen keeps the video id and link in Prefs; both must match the server's
            // current video.
            assertEquals(String.valueOf(state.video.embedded_video_id), Prefs.getPrefInstance().getValue(video, "video_id", null));
        }
        assertEquals(link, Prefs.getPrefInstance().getValue(video, "embedded_video_link", null));
        ExoPlayer player = (ExoPlayer) ((PlayerView) video.findViewById(R.id.video_player)).getPlayer();
        // The player must be given exactly the embedded link, and the wait below requires it to
        // reach READY before the board is checked.
        assertEquals(link, player.getMediaSource().getUri().toString());
        waitFor(() -> player.getPlaybackState() == Player.STATE_READY);

        RecyclerView board = video.findViewById(R.id.rv_message_board);
        // Only the bound children are compared, by index against state.messages, so the board must
        // show messages in the server's order with the newest first.
        synchronized (state) {
            for (int i = 0; i < board.getChildCount(); i++) {
                ApiServer.Message m = state.messages.get(i);
                assertEquals(m.user_comment, text(board, i));
                RecyclerView replies = board.getChildAt(i).findViewById(R.id.rv_admin_comment);
                // Reply counts must match exactly, including zero rows for a message without admin
                // comments, and the first reply's text must match too.
                assertEquals(m.admin_comment.size(), replies.getChildCount());
                if (!m.admin_comment.isEmpty()) assertEquals(m.admin_comment.get(0).admin_comment, text(replies, 0));
            }
        }

        ViewPager slider = video.findViewById(R.id.customViewPager);
        // Waits until the slider has turned once by itself, to page 1, which shows its timer is
        // running.
        waitFor(() -> slider.getAdapter() != null && slider.getCurrentItem() == 1);
        synchronized (state) {
            // Every sponsor slide in the state must become one page.
            assertEquals(state.sponsor_slides.size(), slider.getAdapter().getCount());
        }

        int likes = Integer.parseInt(text(video, R.id.tv_like)), dislikes = Integer.parseInt(text(video, R.id.tv_dislike));
        video.findViewById(R.id.iv_like).performClick();
        // A like adds one to the shown count and swaps the icon to the red drawable.
        waitFor(() -> text(video, R.id.tv_like).equals(String.valueOf(likes + 1)));
        assertEquals(R.drawable.like_red, icon(video, R.id.iv_like));
        // Disliking after a like moves the vote: the dislike count rises by one, the like count
        // drops back to its start and the like icon returns to its plain drawable.
        video.findViewById(R.id.iv_dislike).performClick();
        waitFor(() -> text(video, R.id.tv_dislike).equals(String.valueOf(dislikes + 1)));
        assertEquals(String.valueOf(likes), text(video, R.id.tv_like));
        assertEquals(R.drawable.video_like, icon(video, R.id.iv_like));
        assertEquals(R.drawable.dislike_red, icon(video, R.id.iv_dislike));

        video.findViewById(R.id.btn_send).performClick();
        // An empty message is refused on the screen with this toast.
        assertEquals("Please Enter Some Text", ShadowToast.getTextOfLatestToast());
        EditText message = video.findViewById(R.id.edt_msg);
        message.setText("Great set!");
        video.findViewById(R.id.btn_send).performClick();
        // After a send the field clears and the new message heads the board; the server stores it
        // first, under the name User followed by the user id.
        waitFor(() -> message.length() == 0 && board.getChildCount() > 0 && text(board, 0).equals("Great set!"));
        synchronized (state) {
            assertEquals("Great set!", state.messages.get(0).user_comment);
            assertEquals("User " + userId(), state.messages.get(0).user_name);
        }

        video.findViewById(R.id.rl_share).performClick();
        // The share click starts a chooser; the real ACTION_SEND intent sits in its EXTRA_INTENT,
        // and its text must contain the video link.
        Intent share = shadowOf(video).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(link));

        video.findViewById(R.id.btn_back).performClick();
        // Back explicitly starts HomeActivity, finishes this screen and releases playback, leaving
        // the player IDLE.
        assertEquals(HomeActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
        assertTrue(video.isFinishing());
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
    }

    @Test
    public void boardPagesEachMessageOnceUpToLastPageAlsoAfterASend() {
        EmbededVideoActivity video = openVideo();
        RecyclerView board = video.findViewById(R.id.rv_message_board);
        int all;
        synchronized (server.state()) {
            all = server.state().messages.size();
        }
        // Scrolling to the end must yield exactly the server's message count, so no page is
        // skipped or loaded twice and paging stops at last_page.
        assertEquals(all, scrollToEnd(board));

        ((EditText) video.findViewById(R.id.edt_msg)).setText("Hello again");
        video.findViewById(R.id.btn_send).performClick();
        waitFor(() -> board.getChildCount() > 0 && text(board, 0).equals("Hello again"));
        // After a send the total grows by exactly one, so posting neither resets the paging nor
        // repeats pages already shown.
        assertEquals(all + 1, scrollToEnd(board));
    }

    /**
     * Calls WebInterface directly with a hand-built JSON body holding é and è; the server must
     * store the comment unchanged, so the accented letters must survive the request encoding.
     */
    @Test
    public void aJsonPostSendsAccentedLettersWhole() {
        openHome();
        String video;
        synchronized (server.state()) {
            video = String.valueOf(server.state().video.embedded_video_id);
        }
        WebInterface.getInstance().doGetPost(Const.ADDCOMMENT, "POST",
                "{\"user_id\":\"" + userId() + "\",\"embedded_video_id\":\"" + video + "\",\"user_comment\":\"Caf\u00e9 cr\u00e8me\"}");
        // The check follows with no wait, so doGetPost must have completed the request by the time
        // it returns.
        synchronized (server.state()) {
            assertEquals("Caf\u00e9 cr\u00e8me", server.state().messages.get(0).user_comment);
        }
    }

    @Test
    public void aFurtherPageIsInsertedBelowTheShownMessages() {
        RecyclerView board = openVideo().findViewById(R.id.rv_message_board);
        // Records adapter notifications while one more page loads after this count.
        int shown = board.getAdapter().getItemCount();
        List<String> inserted = new ArrayList<>();
        board.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeChanged(int start, int count) { inserted.add("changed " + start + "+" + count); }
            @Override public void onItemRangeInserted(int start, int count) { inserted.add(start + "+" + count); }
        });
        board.scrollBy(0, 5000);
        waitFor(() -> board.getAdapter().getItemCount() > shown);
        // Exactly one insert range starting at the old count is allowed and no change
        // notification, so rows already shown are not rebound; with 10 shown and a page of 10 the
        // only entry must be 10+10.
        assertEquals(List.of(shown + "+" + (board.getAdapter().getItemCount() - shown)), inserted);
    }

    /** Clients made from now on reach nothing, as without a network; Retrofit's client, made before, keeps its way. */
    private static final ProxySelector NO_NETWORK = new ProxySelector() {
        @Override public List<Proxy> select(URI uri) {
            return List.of(uri.getScheme().startsWith("http") ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)) : Proxy.NO_PROXY);
        }
        // Failures are only reported to the client as its own IOException; nothing is recorded
        // here.
        @Override public void connectFailed(URI uri, SocketAddress sa, IOException e) { }
    };

    @Test
    public void likeAndDislikeWithoutAnAnswerCloseTheDialogAndSaySo() {
        EmbededVideoActivity video = openVideo();
        String likes = text(video, R.id.tv_like), dislikes = text(video, R.id.tv_dislike);
        // The previous default is saved so finally can put it back; leaving NO_NETWORK in place
        // would break every later test in the same process.
        ProxySelector direct = ProxySelector.getDefault();
        ProxySelector.setDefault(NO_NETWORK); // the like calls make their own clients
        try {
            for (int button : new int[]{R.id.iv_like, R.id.iv_dislike}) {
                // The toast count is taken before each click so an older toast cannot satisfy the
                // wait.
                int toasts = ShadowToast.shownToastCount();
                video.findViewById(button).performClick();
                waitFor(() -> ShadowToast.shownToastCount() > toasts);
                // With no answer the screen reports Response is null and must also have closed its
                // loading dialog.
                assertEquals("Response is null", ShadowToast.getTextOfLatestToast());
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
        } finally {
            ProxySelector.setDefault(direct);
        }
        // Failed calls leave both counts exactly as they were.
        assertEquals(likes, text(video, R.id.tv_like));
        assertEquals(dislikes, text(video, R.id.tv_dislike));
    }

    @Test
    public void recreatedScreenShowsTheVideoAgainAndTheOldPlayerAndSliderStop() {
        HomeActivity home = openHome();
        home.findViewById(R.id.iv_video_main).performClick();
        // The controller is kept so this same activity can be recreated later, as on a
        // configuration change.
        ActivityController<EmbededVideoActivity> controller = Robolectric.buildActivity(EmbededVideoActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        PlayerView view = controller.get().findViewById(R.id.video_player);
        ViewPager slider = controller.get().findViewById(R.id.customViewPager);
        waitFor(() -> view.getPlayer() != null && slider.getAdapter() != null);
        ExoPlayer player = (ExoPlayer) view.getPlayer();
        waitFor(() -> player.getPlaybackState() == Player.STATE_READY);

        // recreate destroys the first instance and builds a new one; player and slider still point
        // at the first instance's objects.
        RecyclerView board = controller.recreate().get().findViewById(R.id.rv_message_board);
        waitFor(() -> board.getChildCount() > 0);
        // The first instance's player must have been released to IDLE.
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
        int shown = slider.getCurrentItem();
        // 4.5 s covers one slider turn, so an unchanged page proves the first slider's timer
        // stopped.
        long end = System.currentTimeMillis() + 4500; // the slider turns every 4 s
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(shown, slider.getCurrentItem());
        // Exactly one page of messages shows the new instance loaded the board once, not once per
        // instance.
        assertEquals(server.state().page_size, board.getAdapter().getItemCount()); // the first page, once
    }
}
