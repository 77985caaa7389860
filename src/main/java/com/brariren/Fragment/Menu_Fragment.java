/*
 * Lists the device's playlists from the server with Playlist_Adapter and shows the shared header
 * and bottom bar. onCreateView restores host references when needed and reads androidID from
 * preferences before init, because the request is keyed by it. init then enqueues the request, and
 * listener wires the header's Instagram icon. A status-1 response copies each playlist into
 * get_plylst for the adapter and keeps the Instagram link that the icon passes to Insta_Fragment
 * through Loadfragment. onLoadSong lets callers mark the now-playing song in preferences and
 * refresh the list.
 */
package com.brariren.Fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brariren.Activities.HomeActivity;
import com.brariren.Adapter.Playlist_Adapter;
import com.brariren.ModelClass.Get_Playlist;
import com.brariren.ModelClass.Get_Playlist_Response;
import com.brariren.R;
import com.brariren.Remote.APIUtils;
import com.brariren.Utility.CustomHeader;
import com.brariren.Utility.Prefs;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Menu_Fragment extends Fragment {
    /**
     * Static so other classes can reach this screen's counter view; each onCreateView overwrites
     * it with the newest view.
     */
    public static TextView tv_activity_playlist_nos;
    Activity activity;
    LinearLayout rl_fragmentlayout_header;
    View rootview;
    ImageView menu_insta;
    RecyclerView rv_playlist_name;
    FragmentManager supportFragmentManager;
    RecyclerView.LayoutManager layoutManager;
    Playlist_Adapter playlist_adapter;
    /**
     * get_playlists holds the server list, which onLoadSong reads, and get_plylst the copies given
     * to the adapter; both start empty.
     */
    List<Get_Playlist> get_playlists = new ArrayList<>();
    List<Get_Playlist> get_plylst = new ArrayList<>();
    String androidID;
    /**
     * Stays null until a status-1 response arrives, so an earlier tap on the icon passes null to
     * Insta_Fragment.
     */
    String insta_url;
    ProgressDialog pd;

    public Menu_Fragment(Activity activity, LinearLayout rl_fragmentlayout_header, FragmentManager supportFragmentManager) {
        this.activity = activity;
        this.rl_fragmentlayout_header = rl_fragmentlayout_header;
        this.supportFragmentManager = supportFragmentManager;

    }

    public Menu_Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (activity == null) { // restored by the system
            activity = getActivity();
            rl_fragmentlayout_header = HomeActivity.rl_fragmentlayout_header;
            supportFragmentManager = getFragmentManager();
        }
        rootview = inflater.inflate(R.layout.activity_playlistmenu, container, false);
        CustomHeader.setOuterFragment(activity, rl_fragmentlayout_header);
        rv_playlist_name = rootview.findViewById(R.id.rv_playlist_name);
        tv_activity_playlist_nos = rootview.findViewById(R.id.tv_activity_playlist_nos);
        layoutManager = new LinearLayoutManager(activity);
        rv_playlist_name.setLayoutManager(layoutManager);
        // The Instagram icon belongs to the shared header rather than this layout, so it is looked
        // up there; each creation of this screen replaces its click handler.
        menu_insta = rl_fragmentlayout_header.findViewById(R.id.iv_fragmentlayout_insta);
        androidID = Prefs.getPrefInstance().getValue(activity, "androidID", null);
        init();
        listener();

        return rootview;
    }

    private void listener() {
        menu_insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Insta_Fragment fragment = new Insta_Fragment(activity, rl_fragmentlayout_header, supportFragmentManager,insta_url);
                Loadfragment(fragment, "insta", true);
            }
        });

    }

    /**
     * The pop of the whole back stack and the replace are queued and run in that order, so
     * afterwards the stack holds only this one entry under the tag.
     */
    private void Loadfragment(Insta_Fragment fragment, String tag, boolean addtobackstack) {
        FragmentManager fm = supportFragmentManager;
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fram_menu, fragment, tag);
        ft.addToBackStack(tag);
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        ft.commit();
    }

    private void init() {
        HomeActivity.rl_fragmentlayout_header.setVisibility(View.VISIBLE);
        HomeActivity.rl_fragmentlayout_bottombar.setVisibility(View.VISIBLE);
        // The dialog is shown before the request, and each callback path dismisses it.
        pd = new ProgressDialog(activity);
        pd.setMessage("loading");
        pd.show();

        Call<Get_Playlist_Response> get_playlist_responseCall = APIUtils.getAPIService().Getplaylist(androidID);
        get_playlist_responseCall.enqueue(new Callback<Get_Playlist_Response>() {
            @Override
            public void onResponse(Call<Get_Playlist_Response> call, Response<Get_Playlist_Response> response) {
                // Only status 1 fills the list; any other status or an HTTP error just closes the dialog.
                if (response.body() != null && response.body().getStatus() == 1) {
                    // Clearing first keeps a repeated response from adding duplicate rows.
                    get_plylst.clear();
                    get_playlists = response.body().getData();
                    for (int i = 0; i < get_playlists.size(); i++) {

                        // Builds a fresh Get_Playlist from the name, id, track count and song list
                        // of each server item.
                        Get_Playlist get_playlist = new Get_Playlist(get_playlists.get(i).getPlaylistName(), get_playlists.get(i).getPlaylistId(), get_playlists.get(i).getTracksCount(), get_playlists.get(i).getData());
                        get_plylst.add(get_playlist);

                    }
                    playlist_adapter = new Playlist_Adapter(activity, get_plylst, supportFragmentManager);
                    rv_playlist_name.setLayoutManager(layoutManager);
                    rv_playlist_name.setAdapter(playlist_adapter);
                    // Only the first Instagram link is kept; the next tap on the header icon uses
                    // it.
                    insta_url=response.body().getInstagramLink().get(0).getSocialLink();


                    pd.dismiss();
                } else {
                    pd.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Get_Playlist_Response> call, Throwable t) {
                pd.dismiss();
                // The same "timed out" message appears for every failure, whatever its cause.
                Toast.makeText(activity, "timed out", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Stores songId as "nowplaying" when it equals the first song's id of any playlist; an empty
     * playlist has none. The comparison is by string, e.g. id 42 matches "42" but not "042". Until
     * a response arrives, get_playlists is the initial empty list and the loop does nothing.
     */
    public void onLoadSong(final String songId) {
        for (Get_Playlist get_playlist_response : get_playlists) {
            if (!get_playlist_response.getData().isEmpty() && String.valueOf(get_playlist_response.getData().get(0).getSongId()).equals(songId)) {
                Prefs.getPrefInstance().setValue(activity, "nowplaying", songId);
            }
            // Logs the stored value after each playlist is checked, whether or not it changed.
            Log.d("mytg", "onload song now playin : " + Prefs.getPrefInstance().getValue(activity, "nowplaying", ""));
            // playlist_adapter is set in the same callback that fills get_playlists, so this loop
            // never runs while the adapter is still null; the list is refreshed once per playlist.
            playlist_adapter.notifyDataSetChanged();

        }
    }
}
