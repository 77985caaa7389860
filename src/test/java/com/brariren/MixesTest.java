/*
 * Drives the mixes screen opened from the home screen's music button. A Gallery of categories
 * selects which songs fill the RecyclerView, after a debounce that the tests skip by advancing the
 * looper clock. The tests check the like toggle, the comment chat, adding to favourites and to new
 * or existing playlists, input checks, sharing, recreation, and server or network failures. Every
 * result is checked both in the UI rows and in the server's state, which is read under its lock.
 * openMixes() must run first in most tests, because it sets the home field that gallery() and the
 * helpers read. row() lays the list out before it looks up a view holder.
 */
package com.brariren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apistub.ApiServer;
import com.brariren.Activities.HomeActivity;
import com.brariren.Manager.MediaController;
import com.brariren.Manager.MusicPreferance;
import com.brariren.Remote.APIUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Jobs 9 to 14: the mixes screen that the home screen's music button opens. */
public class MixesTest extends Harness {
    /**
     * Set by openMixes() or by a test directly. gallery() reads its views from it, so it must be
     * assigned before any gallery lookup.
     */
    private HomeActivity home;

    /** Opens the mixes screen and waits until the first category's songs are listed. */
    private RecyclerView openMixes() {
        home = openHome();
        home.findViewById(R.id.iv_homelayout_music).performClick();
        waitFor(() -> gallery() != null && gallery().getAdapter() != null);
        idle(1600); // the selection's debounce
        RecyclerView list = home.findViewById(R.id.rv_coverflowadjmixessong);
        waitFor(() -> list.getAdapter() != null);
        // the gallery may report its first selection twice: wait until the list is no longer replaced
        for (Object shown = null; shown != list.getAdapter(); waitFor(() -> true)) {
            // Samples the adapter, sleeps 400 ms, idles once through waitFor(() -> true), and
            // stops only when two samples are the same object.
            shown = list.getAdapter();
            try { Thread.sleep(400); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        return list;
    }

    private Gallery gallery() {
        return home.findViewById(R.id.gv_coverflowartistimg);
    }

    private static View row(RecyclerView list, int i) {
        // Without measure and layout no view holders exist, and findViewHolderForAdapterPosition
        // returns null. The 1000 by 2000 area is enough for every row these tests read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void idle(long ms) {
        // idleFor advances the looper's clock and runs tasks due in that span, so delays such as
        // the 180000 ms song pass without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static ApiServer.State state() {
        return server.state();
    }

    private static int comments(int song) {
        synchronized (state()) {
            return state().songs.get(song).comments.size();
        }
    }

    /**
     * Parses the stored user id, so this works only after registration has finished.
     */
    private static int me() {
        return Integer.parseInt(userId());
    }

    private List<Integer> playlistSongs(String name) {
        List<Integer> ids = new ArrayList<>();
        synchronized (state()) {
            // Collects song ids from every playlist of this user with that name, in their stored
            // order.
            for (ApiServer.Playlist p : state().playlists.values())
                if (p.user_id == me() && p.playlist_name.equals(name)) for (ApiServer.Entry e : p.songs) ids.add(e.song_id);
        }
        return ids;
    }

    @Test
    public void categoryListsItsSongsAndATapPlaysTheCategoryFromIt() {
        RecyclerView list = openMixes();
        // The server's data has three categories, and the first one, selected on opening, lists
        // three songs.
        assertEquals(3, gallery().getCount());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Morning Drive", text(row(list, 0), R.id.tv_mixes_songname));

        gallery().setSelection(1); // "Chill"
        idle(1600);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Summer Mix", text(row(list, 0), R.id.tv_mixes_songname));
        assertEquals("Brari", text(row(list, 1), R.id.tv_mixes_artistname));

        // Tapping the second row of "Chill" plays "Deep Blue" with the category as the queue.
        row(list, 1).performClick();
        idle(1000);
        assertEquals("Deep Blue", MusicPreferance.playingSongDetail.getSongName());
        assertEquals("Deep Blue", HomeActivity.tv_fragment_songname.getText().toString());
        assertFalse(MediaController.isPaused);
        // Only the playing row shows its animation. The other row keeps it invisible.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_mixes_gif).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.iv_mixes_gif).getVisibility());

        // The 180000 ms matches the length that Harness gives every source, so the song reaches
        // its end here.
        idle(180_000); // the last song of the category ends: the queue is the category, so it stops
        assertEquals("Deep Blue", MusicPreferance.playingSongDetail.getSongName());
        assertTrue(MediaController.isPaused);
    }

    @Test
    public void heartLikesAndUnlikesTheSong() {
        RecyclerView list = openMixes();
        // The count before the tap, for example "4", is expected to become "5" and then return to
        // "4".
        int likes = Integer.parseInt(text(row(list, 0), R.id.tv_mixes_totalllikes));
        row(list, 0).findViewById(R.id.iv_mixes_fav).performClick();
        waitFor(() -> text(row(list, 0), R.id.tv_mixes_totalllikes).equals(String.valueOf(likes + 1)));
        synchronized (state()) { assertTrue(state().songs.get(0).likes.contains(me())); }
        // The row is fetched again because the adapter rebinds it after the answer arrives. The
        // heart must now show the liked drawable.
        View r = row(list, 0);
        assertEquals(R.drawable.myfav, shadowOf(((ImageView) r.findViewById(R.id.iv_mixes_fav)).getDrawable()).getCreatedFromResId());

        // The second tap goes to the view fetched above, and it undoes the like both on the server
        // and in the count.
        r.findViewById(R.id.iv_mixes_fav).performClick();
        waitFor(() -> text(row(list, 0), R.id.tv_mixes_totalllikes).equals(String.valueOf(likes)));
        synchronized (state()) { assertFalse(state().songs.get(0).likes.contains(me())); }
        r = row(list, 0);
        assertEquals(R.drawable.newfav, shadowOf(((ImageView) r.findViewById(R.id.iv_mixes_fav)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void chatShowsTheCommentsAndSendsOne() {
        RecyclerView list = openMixes();
        row(list, 0).findViewById(R.id.iv_mixes_chat).performClick();
        Dialog chat = dialog();
        RecyclerView comments = chat.findViewById(R.id.rv_chat);
        waitFor(() -> comments.getAdapter() != null);
        // The server's comment count for song 0 is the number of rows the chat list must show.
        int n = comments(0);
        assertEquals(n, comments.getAdapter().getItemCount());
        assertEquals("Great opener!", text(row(comments, 0), R.id.tv_chatmsg));

        EditText field = chat.findViewById(R.id.ed_chat_typehere);
        field.setText("Nice one");
        chat.findViewById(R.id.btn_send).performClick();
        // The new comment is appended, so it sits at position n, after the n comments already
        // there.
        waitFor(() -> comments.getAdapter().getItemCount() == n + 1);
        assertEquals(n + 1, comments(0));
        assertEquals("Nice one", text(row(comments, n), R.id.tv_chatmsg));
        assertEquals("User " + me(), text(row(comments, n), R.id.tv_chatuser));
        // The input is emptied after a successful send.
        assertEquals("", field.getText().toString());
    }

    @Test
    public void optionsAddTheSongToFavourites() {
        RecyclerView list = openMixes();
        row(list, 1).findViewById(R.id.iv_mixes_option).performClick();
        Dialog options = dialog();
        options.findViewById(R.id.dlgbtn_fav).performClick();
        waitFor(() -> !options.isShowing());
        synchronized (state()) {
            // Row 1 holds song id 2, so this user's only favourite must be song 2.
            assertEquals(List.of(2), state().favourites.values().stream().filter(f -> f.user_id == me()).map(f -> f.song_id).toList());
        }
        home.findViewById(R.id.iv_homelayout_fav).performClick();
        waitFor(() -> home.findViewById(R.id.rv_Favourite_Fragment) != null
                && ((RecyclerView) home.findViewById(R.id.rv_Favourite_Fragment)).getAdapter() != null);
        // The favourites screen then lists exactly that one song.
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.rv_Favourite_Fragment)).getAdapter().getItemCount());
    }

    @Test
    public void optionsAddTheSongToANewAndToAnExistingPlaylist() {
        RecyclerView list = openMixes();
        row(list, 0).findViewById(R.id.iv_mixes_option).performClick();
        // dialog() is read again after each click, because every step opens a new dialog on top.
        dialog().findViewById(R.id.dlgbtn_playlist).performClick();
        dialog().findViewById(R.id.dlgbtn_new_playlist).performClick();
        Dialog create = dialog();
        ((EditText) create.findViewById(R.id.edt_create_plylist)).setText("Road trip");
        create.findViewById(R.id.btn_createplaylist).performClick();
        Dialog choose = dialog();
        RecyclerView playlists = choose.findViewById(R.id.rv_getplaylist);
        waitFor(() -> playlists.getAdapter() != null);
        // The playlist just created is shown first in the choice list. Tapping it adds row 0's
        // song.
        assertEquals("Road trip", text(row(playlists, 0), R.id.tv_playlistname_holder));
        row(playlists, 0).performClick();
        waitFor(() -> playlistSongs("Road trip").size() == 1);
        // Row 0 is song 1, and row 2 below is song 5, so the playlist ends as [1, 5] in the order
        // they were added.
        assertEquals(List.of(1), playlistSongs("Road trip"));

        row(list, 2).findViewById(R.id.iv_mixes_option).performClick();
        dialog().findViewById(R.id.dlgbtn_playlist).performClick();
        dialog().findViewById(R.id.dlgbtn_existingplaylist).performClick();
        RecyclerView existing = dialog().findViewById(R.id.rv_getplaylist);
        waitFor(() -> existing.getAdapter() != null);
        assertEquals(1, existing.getAdapter().getItemCount());
        row(existing, 0).performClick();
        waitFor(() -> playlistSongs("Road trip").size() == 2);
        assertEquals(List.of(1, 5), playlistSongs("Road trip"));
    }

    @Test
    public void emptyCommentAndEmptyPlaylistNameAreRefused() {
        RecyclerView list = openMixes();
        row(list, 0).findViewById(R.id.iv_mixes_chat).performClick();
        Dialog chat = dialog();
        waitFor(() -> ((RecyclerView) chat.findViewById(R.id.rv_chat)).getAdapter() != null);
        int n = comments(0);
        chat.findViewById(R.id.btn_send).performClick();
        // Sending an empty comment sets an error on the field and leaves the dialog open.
        assertEquals("Please enter comment", ((EditText) chat.findViewById(R.id.ed_chat_typehere)).getError().toString());
        assertTrue(chat.isShowing());
        chat.findViewById(R.id.iv_back).performClick();

        row(list, 0).findViewById(R.id.iv_mixes_option).performClick();
        dialog().findViewById(R.id.dlgbtn_playlist).performClick();
        dialog().findViewById(R.id.dlgbtn_new_playlist).performClick();
        Dialog create = dialog();
        create.findViewById(R.id.btn_createplaylist).performClick();
        assertEquals("Please Enter Playlist Name", ((EditText) create.findViewById(R.id.edt_create_plylist)).getError().toString());
        assertTrue(create.isShowing());
        // One second of looper time, so any request the refused inputs had queued would have
        // reached the server before the checks.
        idle(1000);
        synchronized (state()) {
            assertEquals(n, state().songs.get(0).comments.size());
            // No playlist exists for this user, and the comment count is unchanged.
            assertTrue(state().playlists.values().stream().noneMatch(p -> p.user_id == me()));
        }
    }

    @Test
    public void shareSendsTheSongThroughAChooser() {
        RecyclerView list = openMixes();
        row(list, 1).findViewById(R.id.iv_mixes_share).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must contain the song name, the artist, and the song's media URL. That
        // URL is derived from the API base URL by replacing "/demoartist/api/" with
        // "/media/song2.mp3". The full text is the failure message.
        assertTrue(text, text.contains("Night Shift") && text.contains(server.baseUrl().replace("/demoartist/api/", "/media/song2.mp3"))
                && text.contains("DJ Ren"));
    }

    @Test
    public void addingToAPlaylistFailsWithAServerErrorOrNoNetwork() throws Exception {
        RecyclerView list = openMixes();
        // The playlist is created synchronously through the API, so the existing-playlist list has
        // one entry to tap.
        APIUtils.getAPIService().Createplaylist(FavouritesTest.uid(), "Road trip").execute();
        // The first pass makes addsong answer HTTP 500, and the second makes it fail with no
        // network.
        for (boolean network : new boolean[] {false, true}) {
            failCalls(network, "addsong");
            row(list, 0).findViewById(R.id.iv_mixes_option).performClick();
            dialog().findViewById(R.id.dlgbtn_playlist).performClick();
            dialog().findViewById(R.id.dlgbtn_existingplaylist).performClick();
            RecyclerView existing = dialog().findViewById(R.id.rv_getplaylist);
            waitFor(() -> existing.getAdapter() != null);
            row(existing, 0).performClick();
            // Each failure must still close the loading dialog before the next pass opens the
            // options.
            loaderCloses();
        }
        // Neither failed call added a song.
        assertEquals(List.of(), playlistSongs("Road trip"));
    }

    @Test
    public void serverErrorsCloseTheLoaderWithoutACrash() {
        RecyclerView list = openMixes();
        // The three calls answer HTTP 500 from here on. Opening the mixes screen has already
        // succeeded.
        failCalls(false, "likesong", "addcomment", "getplaylist");
        String likes = text(row(list, 0), R.id.tv_mixes_totalllikes);
        row(list, 0).findViewById(R.id.iv_mixes_fav).performClick();
        loaderCloses();
        // A failed like leaves the shown count unchanged.
        assertEquals(likes, text(row(list, 0), R.id.tv_mixes_totalllikes));

        row(list, 0).findViewById(R.id.iv_mixes_chat).performClick();
        Dialog chat = dialog();
        waitFor(() -> ((RecyclerView) chat.findViewById(R.id.rv_chat)).getAdapter() != null);
        ((EditText) chat.findViewById(R.id.ed_chat_typehere)).setText("Nice one");
        chat.findViewById(R.id.btn_send).performClick();
        loaderCloses();
        // A failed comment shows this toast.
        assertEquals("Response null", ShadowToast.getTextOfLatestToast());
        chat.findViewById(R.id.iv_back).performClick();

        row(list, 0).findViewById(R.id.iv_mixes_option).performClick();
        dialog().findViewById(R.id.dlgbtn_playlist).performClick();
        dialog().findViewById(R.id.dlgbtn_existingplaylist).performClick();
        // A failing getplaylist must still close its loader.
        loaderCloses();
    }

    @Test
    public void mixesScreenComesBackWhenTheActivityIsRecreated() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        waitFor(() -> userId() != null);
        home.findViewById(R.id.iv_homelayout_music).performClick();
        waitFor(() -> gallery() != null && gallery().getAdapter() != null);
        // The recreated activity must show the mixes screen again and reload the three categories.
        home = controller.recreate().get();
        waitFor(() -> gallery() != null && gallery().getAdapter() != null);
        assertEquals(3, gallery().getCount());
    }

    @Test
    public void serverErrorForTheSongsClosesTheLoadingDialog() {
        // Only the songs call fails. The categories still load, so the gallery fills.
        failCalls(false, "mixessong");
        home = openHome();
        home.findViewById(R.id.iv_homelayout_music).performClick();
        waitFor(() -> gallery() != null && gallery().getAdapter() != null);
        idle(1600); // the selection's debounce: the songs are asked for
        // The latest dialog is the songs' loader, and it must close after the HTTP 500.
        waitFor(() -> !dialog().isShowing());
    }
}
