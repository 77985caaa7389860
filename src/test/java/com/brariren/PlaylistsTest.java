/*
 * Checks the playlists screen opened from the home menu. It covers listing playlists with their
 * track counts, expanding one to show its songs, playing, removing and deleting, and the like,
 * comment and favourite actions on a song row. Playlists are created directly through APIService
 * before the screen opens. Results are confirmed by reading the server state under its lock. The
 * row, open, text, song and uid helpers come from FavouritesTest. The last two tests call
 * failCalls on named server calls before acting, then use loaderCloses and the unchanged state to
 * check that nothing was lost.
 */
package com.brariren;

import static com.brariren.FavouritesTest.open;
import static com.brariren.FavouritesTest.row;
import static com.brariren.FavouritesTest.song;
import static com.brariren.FavouritesTest.text;
import static com.brariren.FavouritesTest.uid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brariren.Activities.HomeActivity;
import com.brariren.Fragment.Djmixes_Fragment;
import com.brariren.Fragment.Playlist_Fragment;
import com.brariren.Manager.MediaController;
import com.brariren.ModelClass.Get_Playlist;
import com.brariren.Remote.APIService;
import com.brariren.Remote.APIUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 16: the playlists screen, and jobs 10, 11, 12 from its song rows. */
public class PlaylistsTest extends Harness {

    /**
     * Creates the playlist, then finds its id by listing the user's playlists and matching the
     * name. With duplicate names the last match wins, and with no match the id stays 0. Songs are
     * then added by id string, one call each, in the given order.
     */
    private static int playlist(String name, String... songs) throws Exception {
        APIService api = APIUtils.getAPIService();
        api.Createplaylist(uid(), name).execute();
        int id = 0;
        for (Get_Playlist p : api.Getplaylist(uid()).execute().body().getData()) if (p.getPlaylistName().equals(name)) id = p.getPlaylistId();
        for (String s : songs) api.Addsongstoplaylist(uid(), String.valueOf(id), s).execute();
        return id;
    }

    /**
     * Copies the song ids under the server lock so they can be read after the lock is released; a
     * playlist id missing from the map leads to a NullPointerException on songs.
     */
    private static List<Integer> songsOf(int playlist) {
        List<Integer> songs = new ArrayList<>();
        synchronized (server.state()) {
            server.state().playlists.get(playlist).songs.forEach(e -> songs.add(e.song_id));
        }
        return songs;
    }

    private static boolean exists(int playlist) {
        synchronized (server.state()) {
            return server.state().playlists.containsKey(playlist);
        }
    }

    /**
     * Reads the static TextView on Playlist_Fragment, so the text is whatever the fragment that
     * set it last left there.
     */
    private static String header() {
        return Playlist_Fragment.tv_activity_playlist_nos.getText().toString();
    }

    @Test
    public void listsOpensPlaysRemovesAndDeletes() throws Exception {
        HomeActivity home = openHome();
        // Playlists are made after home opens but before the screen opens, so the screen's first
        // load already includes them.
        int road = playlist("Road", "1", "3", "5");
        int gym = playlist("Gym", "6");
        RecyclerView rv = open(home, R.id.iv_homelayout_playlist_menu, R.id.rv_playlist_name);
        // Road holds songs 1, 3 and 5, so its count reads 3; Gym holds song 6 and reads 1.
        assertEquals(2, rv.getAdapter().getItemCount());
        View r0 = row(rv, 0);
        assertEquals("Road", text(r0, R.id.tv_playlistname));
        assertEquals("3", text(r0, R.id.tv_trackno));
        assertEquals("1", text(row(rv, 1), R.id.tv_trackno));

        RecyclerView songs = r0.findViewById(R.id.rv_playlist_songs);
        // Tapping the row expands its song list and changes the button text to Close.
        r0.findViewById(R.id.rl_mylaylistrow).performClick();
        assertEquals(View.VISIBLE, songs.getVisibility());
        assertEquals("Close", text(r0, R.id.btn_open));
        // Row 1 of the expanded list is song 3.
        assertEquals("Summer Mix", text(row(songs, 1), R.id.tv_mixes_songname));

        row(songs, 1).findViewById(R.id.rl_mixes_row).performClick();
        // 1.1 s of idling lets the player start the tapped song and mark its row with the playing
        // image.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("Summer Mix", MediaController.getInstance().getPlayingSongDetail().getSongName());
        assertEquals(View.VISIBLE, row(songs, 1).findViewById(R.id.iv_mixes_gif).getVisibility());
        // Next follows the playlist, so after song 3 comes song 5 rather than song 4.
        MediaController.getInstance().playNextSong();
        assertEquals("City Lights", MediaController.getInstance().getPlayingSongDetail().getSongName());

        row(songs, 0).findViewById(R.id.iv_mixes_option).performClick();
        // Removing row 0 deletes song 1, so the server keeps 3 and 5 and the row's count drops to
        // 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlgbtn_remove_playlist).performClick();
        waitFor(() -> songs.getAdapter().getItemCount() == 2);
        assertEquals(List.of(3, 5), songsOf(road));
        assertEquals("2", text(row(rv, 0), R.id.tv_trackno));

        row(rv, 0).findViewById(R.id.rl_mylaylistrow).performClick();
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.rv_playlist_songs).getVisibility());
        assertEquals("Open", text(row(rv, 0), R.id.btn_open));

        // Confirming the delete of Gym removes it on the server and leaves one playlist, which the
        // header then counts.
        row(rv, 1).findViewById(R.id.iv_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(!exists(gym));
        assertEquals("Current Playlist  #1", header());

        // The add button leads to the mixes screen.
        home.findViewById(R.id.addto_playlist).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fram_menu) instanceof Djmixes_Fragment);
    }

    @Test
    public void deleteAsksAndEmptyScreen() throws Exception {
        HomeActivity home = openHome();
        int only = playlist("Only");
        RecyclerView rv = open(home, R.id.iv_homelayout_playlist_menu, R.id.rv_playlist_name);
        row(rv, 0).findViewById(R.id.iv_delete).performClick();
        // Declining keeps both the playlist on the server and its row.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exists(only));
        assertEquals(1, rv.getAdapter().getItemCount());

        row(rv, 0).findViewById(R.id.iv_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
        // After the last delete the header reads with two spaces, while reopening the screen with
        // no playlists gives one space, so the two paths set different texts.
        assertEquals("No  Music", header());
        assertTrue(!exists(only));

        home.findViewById(R.id.iv_homelayout_playlist_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> header().equals("No Music"));
    }

    @Test
    public void songRowLikesCommentsAndFavourites() throws Exception {
        HomeActivity home = openHome();
        playlist("Club", "6");
        RecyclerView rv = open(home, R.id.iv_homelayout_playlist_menu, R.id.rv_playlist_name);
        row(rv, 0).findViewById(R.id.rl_mylaylistrow).performClick();
        RecyclerView songs = row(rv, 0).findViewById(R.id.rv_playlist_songs);
        // The user id string is parsed to an int because the server keeps likes and favourites as
        // int ids.
        int user = Integer.parseInt(userId());

        row(songs, 0).findViewById(R.id.iv_mixes_fav).performClick();
        // The like is checked under the lock against both the server's likes and the row's count,
        // so the two must agree.
        waitFor(() -> { synchronized (server.state()) {
            return song(6).likes.contains(user) && String.valueOf(song(6).likes.size()).equals(text(row(songs, 0), R.id.tv_mixes_totalllikes)); } });

        row(songs, 0).findViewById(R.id.iv_mixes_chat).performClick();
        Dialog chat = ShadowDialog.getLatestDialog();
        RecyclerView comments = chat.findViewById(R.id.rv_chat);
        waitFor(() -> comments.getAdapter() != null);
        // Sending a comment must grow the list by exactly one, with the new text in the last row.
        int before = comments.getAdapter().getItemCount();
        ((EditText) chat.findViewById(R.id.ed_chat_typehere)).setText("Playlist pick");
        chat.findViewById(R.id.btn_send).performClick();
        waitFor(() -> comments.getAdapter().getItemCount() == before + 1);
        assertEquals("Playlist pick", text(row(comments, before), R.id.tv_chatmsg));
        chat.findViewById(R.id.iv_back).performClick();

        row(songs, 0).findViewById(R.id.iv_mixes_option).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        // Adding to favourites from the options dialog must close it, show the toast and record
        // the pair of this user and song 6 on the server.
        options.findViewById(R.id.dlgbtn_playlist_fav).performClick();
        waitFor(() -> !options.isShowing());
        assertEquals("Song added to favourites", ShadowToast.getTextOfLatestToast());
        synchronized (server.state()) {
            assertTrue(server.state().favourites.values().stream().anyMatch(f -> f.user_id == user && f.song_id == 6));
        }
    }

    @Test
    public void deleteRefusedByTheServerKeepsThePlaylist() throws Exception {
        HomeActivity home = openHome();
        int kept = playlist("Kept");
        RecyclerView rv = open(home, R.id.iv_homelayout_playlist_menu, R.id.rv_playlist_name);
        // Only removeplaylist is switched, after the screen has loaded, so the listing still
        // works.
        failCalls(false, "removeplaylist");
        row(rv, 0).findViewById(R.id.iv_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The loader must close, and the playlist must stay both in the list and on the server.
        loaderCloses();
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(exists(kept));
    }

    @Test
    public void songRowServerAndNetworkErrorsCloseTheLoader() throws Exception {
        HomeActivity home = openHome();
        int club = playlist("Club", "6");
        RecyclerView rv = open(home, R.id.iv_homelayout_playlist_menu, R.id.rv_playlist_name);
        row(rv, 0).findViewById(R.id.rl_mylaylistrow).performClick();
        RecyclerView songs = row(rv, 0).findViewById(R.id.rv_playlist_songs);
        // Like, remove and comment are all switched; each action must still close the loader, and
        // the failed remove leaves song 6 in place.
        failCalls(false, "likesong", "removesongfromplaylist", "addcomment");
        row(songs, 0).findViewById(R.id.iv_mixes_fav).performClick();
        loaderCloses();
        row(songs, 0).findViewById(R.id.iv_mixes_option).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlgbtn_remove_playlist).performClick();
        loaderCloses();
        assertEquals(List.of(6), songsOf(club));

        row(songs, 0).findViewById(R.id.iv_mixes_chat).performClick();
        Dialog chat = ShadowDialog.getLatestDialog();
        waitFor(() -> ((RecyclerView) chat.findViewById(R.id.rv_chat)).getAdapter() != null);
        ((EditText) chat.findViewById(R.id.ed_chat_typehere)).setText("Playlist pick");
        chat.findViewById(R.id.btn_send).performClick();
        loaderCloses();
        // The second send uses the other failCalls mode; the chat dialog must stay open in both
        // cases.
        failCalls(true, "addcomment");
        chat.findViewById(R.id.btn_send).performClick();
        loaderCloses();
        assertTrue(chat.isShowing());
    }
}
