/*
 * Checks that the Instagram icon in the header of the music, favourites and playlist screens
 * replaces the fram_menu fragment with Insta_Fragment. The web view must load the instagram_link
 * that the server currently returns, and the back icon must restore the previous fragment. The
 * first test gives each screen a different link by rewriting the shared server state, and restores
 * the old link in finally so later tests see the usual value. The second test checks that the
 * Instagram fragment and its link survive an activity recreation.
 */
package com.brariren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import apistub.ApiServer;
import com.brariren.Activities.HomeActivity;
import com.brariren.Fragment.Insta_Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 18: the header's Instagram icon opens the screen's link in the web view; its back icon goes back. */
public class InstagramTest extends Harness {
    @Test
    public void eachScreenOpensTheLinkOfItsResponse() {
        HomeActivity home = openHome();
        ApiServer.State s = server.state();
        // The server is shared by all tests, so the link is saved here and written back in finally
        // even if an assertion fails.
        String kept = s.instagram_link;
        synchronized (s) { // a favourite and a playlist, so those screens get a list answer too
            ApiServer.Favourite f = new ApiServer.Favourite();
            ApiServer.Playlist p = new ApiServer.Playlist();
            // Both records belong to this test's user. Their ids are 100000 plus the user id, so
            // user 7 gets 100007, and each new device's records get their own keys.
            f.user_id = p.user_id = Integer.parseInt(userId());
            f.favorite_id = p.playlist_id = 100_000 + f.user_id;
            f.song_id = 1;
            p.playlist_name = "Road";
            s.favourites.put(f.favorite_id, f);
            s.playlists.put(p.playlist_id, p);
        }
        FragmentManager fm = home.getSupportFragmentManager();
        try {
            for (int screen : new int[]{R.id.iv_homelayout_music, R.id.iv_homelayout_fav, R.id.iv_homelayout_playlist_menu}) {
                // The link ends with the button's resource id, so each screen gets a different
                // link. Finding it in the web view proves that this screen's own answer was used.
                String link = "https://www.instagram.com/brariren" + screen;
                synchronized (s) { s.instagram_link = link; }
                home.findViewById(screen).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // The loading dialog closing means the screen's list answer, which carries the
                // link, has arrived.
                waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
                // The fragment is kept so the test can check that back returns to a fragment of
                // the same class.
                Fragment list = fm.findFragmentById(R.id.fram_menu);
                home.findViewById(R.id.iv_fragmentlayout_insta).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(fm.findFragmentById(R.id.fram_menu) instanceof Insta_Fragment);
                WebView web = home.findViewById(R.id.wv_webvw);
                assertEquals(link, shadowOf(web).getLastLoadedUrl());
                home.findViewById(R.id.iv_instaback).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertSame(list.getClass(), fm.findFragmentById(R.id.fram_menu).getClass());
            }
        } finally {
            synchronized (s) { s.instagram_link = kept; }
        }
    }

    @Test
    public void screenKeepsItsLinkWhenTheActivityIsRecreated() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> userId() != null);
        controller.get().findViewById(R.id.iv_homelayout_music).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        controller.get().findViewById(R.id.iv_fragmentlayout_insta).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() destroys and rebuilds the activity, so the fragment and its web view come
        // back from saved state.
        HomeActivity home = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fram_menu) instanceof Insta_Fragment);
        synchronized (server.state()) {
            // The link is compared with the server's current value under the state lock, since
            // this test does not change it.
            assertEquals(server.state().instagram_link, shadowOf((WebView) home.findViewById(R.id.wv_webvw)).getLastLoadedUrl());
        }
    }
}
