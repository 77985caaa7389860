/*
 * Exercises the favourites list against the test ApiServer: each test seeds favourites through the
 * Retrofit service, opens the list from the home screen and acts on its rows through clicks and
 * the dialogs they open. Server state is read under a lock on the state object, and favourites
 * filters it down to the current user's song ids. row forces a measure and layout at a fixed size
 * so view holders exist before they are looked up, and the tests check the server's lists as well
 * as the screen.
 */
package com.brariren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apistub.ApiServer;
import com.brariren.Activities.HomeActivity;
import com.brariren.Fragment.Djmixes_Fragment;
import com.brariren.Fragment.Favourite_Fragment;
import com.brariren.Manager.MediaController;
import com.brariren.Remote.APIUtils;
import com.brariren.Utility.Prefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 15: the favourites screen, and jobs 10, 11, 13 from its rows. */
public class FavouritesTest extends Harness {

    /**
     * The device id the app stored in Prefs under androidID, passed as the user key to the
     * favourite calls.
     */
    static String uid() {
        return Prefs.getPrefInstance().getValue(RuntimeEnvironment.getApplication(), "androidID", null);
    }

    static View row(RecyclerView rv, int i) {
        // Without a layout pass the RecyclerView creates no holders; 1080 by 1920 px gives every
        // row in these tests one, otherwise findViewHolderForAdapterPosition would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static ApiServer.Song song(int id) {
        // Throws NoSuchElementException when no song has that id, failing the test at once.
        return server.state().songs.stream().filter(x -> x.song_id == id).findFirst().get();
    }

    static RecyclerView open(HomeActivity home, int button, int list) {
        home.findViewById(button).performClick();
        // Idling the main looper runs the work the click posted, so the list view exists before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = home.findViewById(list);
        // The adapter is only set once the favourites answer has arrived.
        waitFor(() -> rv.getAdapter() != null);
        return rv;
    }

    private List<Integer> favourites() {
        List<Integer> songs = new ArrayList<>();
        synchronized (server.state()) {
            // Favourites of every user share one map; only entries whose user_id, as a string,
            // equals this user's id are kept.
            server.state().favourites.values().forEach(f -> { if (String.valueOf(f.user_id).equals(userId())) songs.add(f.song_id); });
        }
        return songs;
    }

    @Test
    public void listsPlaysRemovesAndAdds() throws Exception {
        HomeActivity home = openHome();
        // execute runs each call synchronously, so both favourites exist on the server before the
        // screen asks for them.
        APIUtils.getAPIService().PutFavotitesong(uid(), "2").execute();
        APIUtils.getAPIService().PutFavotitesong(uid(), "4").execute();
        RecyclerView rv = open(home, R.id.iv_homelayout_fav, R.id.rv_Favourite_Fragment);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Night Shift", text(row(rv, 0), R.id.tv_mixes_songname));
        assertEquals("Deep Blue", text(row(rv, 1), R.id.tv_mixes_songname));
        // Two favourites give two rows, and the header counts them as #2.
        assertEquals("Current Favorites List  #2", Favourite_Fragment.tv_total_favsongs.getText().toString());

        row(rv, 1).findViewById(R.id.rl_mixes_row).performClick();
        // Advances the paused looper 1.1 s so work the row click posted with a delay has run
        // before the player is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("Deep Blue", MediaController.getInstance().getPlayingSongDetail().getSongName());
        // The playing row shows its gif view.
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.iv_mixes_gif).getVisibility());
        // Next from the last row wraps round to the first, so the list order is also the play
        // order.
        MediaController.getInstance().playNextSong();
        assertEquals("Night Shift", MediaController.getInstance().getPlayingSongDetail().getSongName());

        // Removing through the option dialog deletes the favourite on the server, drops the row
        // and lowers the header count.
        row(rv, 0).findViewById(R.id.iv_mixes_option).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlgbtn_removefrom_playlst).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(List.of(4), favourites());
        assertEquals("Deep Blue", text(row(rv, 0), R.id.tv_mixes_songname));
        assertEquals("Current Favorites List  #1", Favourite_Fragment.tv_total_favsongs.getText().toString());

        home.findViewById(R.id.addtofav).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The home add button switches the menu frame to Djmixes_Fragment.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fram_menu) instanceof Djmixes_Fragment);
    }

    @Test
    public void removingTheLastAndOpeningEmpty() throws Exception {
        HomeActivity home = openHome();
        APIUtils.getAPIService().PutFavotitesong(uid(), "5").execute();
        RecyclerView rv = open(home, R.id.iv_homelayout_fav, R.id.rv_Favourite_Fragment);
        row(rv, 0).findViewById(R.id.iv_mixes_option).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlgbtn_removefrom_playlst).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
        // Removing the last row in place sets the header text with three spaces between No and
        // Music.
        assertEquals("No   Music", Favourite_Fragment.tv_total_favsongs.getText().toString());
        assertEquals(List.of(), favourites());

        // Reopening with no favourites takes another path: the header reads No Music with a single
        // space and the list gets no adapter at all.
        home.findViewById(R.id.iv_homelayout_fav).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> Favourite_Fragment.tv_total_favsongs.getText().toString().equals("No Music"));
        assertNull(((RecyclerView) home.findViewById(R.id.rv_Favourite_Fragment)).getAdapter());
    }

    @Test
    public void rowLikesCommentsAndAddsToPlaylists() throws Exception {
        HomeActivity home = openHome();
        APIUtils.getAPIService().PutFavotitesong(uid(), "3").execute();
        RecyclerView rv = open(home, R.id.iv_homelayout_fav, R.id.rv_Favourite_Fragment);
        // The server stores likes as int user ids, so the string id is parsed for the contains
        // check.
        int user = Integer.parseInt(userId());

        row(rv, 0).findViewById(R.id.iv_mixes_fav).performClick();
        // Waits until the like is stored and the row's count equals the stored total, both read
        // under the state lock.
        waitFor(() -> { synchronized (server.state()) {
            return song(3).likes.contains(user) && String.valueOf(song(3).likes.size()).equals(text(row(rv, 0), R.id.tv_mixes_totalllikes)); } });

        row(rv, 0).findViewById(R.id.iv_mixes_chat).performClick();
        Dialog chat = ShadowDialog.getLatestDialog();
        RecyclerView comments = chat.findViewById(R.id.rv_chat);
        waitFor(() -> comments.getAdapter() != null);
        int before = comments.getAdapter().getItemCount();
        EditText field = chat.findViewById(R.id.ed_chat_typehere);
        chat.findViewById(R.id.btn_send).performClick();
        // An empty comment is refused with an error on the field.
        assertEquals("Please enter comment", field.getError().toString());
        field.setText("Fav of the week");
        chat.findViewById(R.id.btn_send).performClick();
        waitFor(() -> comments.getAdapter().getItemCount() == before + 1);
        // The new comment is appended at the end, at the old item count.
        assertEquals("Fav of the week", text(row(comments, before), R.id.tv_chatmsg));
        chat.findViewById(R.id.iv_back).performClick();

        row(rv, 0).findViewById(R.id.iv_mixes_option).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlgbtn_addtoplaylist).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlgbtn_new_playlist).performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        EditText name = create.findViewById(R.id.edt_create_plylist);
        create.findViewById(R.id.btn_createplaylist).performClick();
        // An empty playlist name is refused first with a field error.
        assertEquals("Please Enter Playlist Name", name.getError().toString());
        name.setText("Faves");
        create.findViewById(R.id.btn_createplaylist).performClick();
        waitFor(() -> { // the picker opens once the server has created the playlist
            RecyclerView shown = ShadowDialog.getLatestDialog().findViewById(R.id.rv_getplaylist);
            return shown != null && shown.getAdapter() != null; });
        RecyclerView lists = ShadowDialog.getLatestDialog().findViewById(R.id.rv_getplaylist);
        // The new playlist is expected as the first row of the picker.
        assertEquals("Faves", text(row(lists, 0), R.id.tv_playlistname_holder));
        row(lists, 0).findViewById(R.id.rl_playlist_holder).performClick();
        waitFor(() -> "Song added to playlist".equals(ShadowToast.getTextOfLatestToast()));
        // The server must hold one Faves playlist for this user with song 3 as its single entry.
        synchronized (server.state()) {
            assertTrue(server.state().playlists.values().stream().anyMatch(p -> p.user_id == user
                    && p.playlist_name.equals("Faves") && p.songs.size() == 1 && p.songs.get(0).song_id == 3));
        }

        row(rv, 0).findViewById(R.id.iv_mixes_option).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlgbtn_addtoplaylist).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlgbtn_existingplaylist).performClick();
        RecyclerView existing = ShadowDialog.getLatestDialog().findViewById(R.id.rv_getplaylist);
        waitFor(() -> existing.getAdapter() != null);
        row(existing, 0).findViewById(R.id.rl_playlist_holder).performClick();
        // Adding the same song again to the existing playlist is answered with its own toast.
        waitFor(() -> "Song already in playlist".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void serverErrorsCloseTheLoaderWithoutACrash() throws Exception {
        HomeActivity home = openHome();
        APIUtils.getAPIService().PutFavotitesong(uid(), "3").execute();
        RecyclerView rv = open(home, R.id.iv_homelayout_fav, R.id.rv_Favourite_Fragment);
        // From here the server fails the like, comment and remove-favourite calls.
        failCalls(false, "likesong", "addcomment", "removefavorits");
        row(rv, 0).findViewById(R.id.iv_mixes_fav).performClick();
        // Each failure must still close the loading dialog without crashing the screen.
        loaderCloses();

        row(rv, 0).findViewById(R.id.iv_mixes_chat).performClick();
        Dialog chat = ShadowDialog.getLatestDialog();
        waitFor(() -> ((RecyclerView) chat.findViewById(R.id.rv_chat)).getAdapter() != null);
        ((EditText) chat.findViewById(R.id.ed_chat_typehere)).setText("Fav of the week");
        chat.findViewById(R.id.btn_send).performClick();
        loaderCloses();
        chat.findViewById(R.id.iv_back).performClick();

        row(rv, 0).findViewById(R.id.iv_mixes_option).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlgbtn_removefrom_playlst).performClick();
        loaderCloses();
        // The failed remove leaves song 3 as the user's only favourite.
        assertEquals(List.of(3), favourites());
    }
}
