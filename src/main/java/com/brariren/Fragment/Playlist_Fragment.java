/*
 * Lists the device's playlists from the server with NewPlaylist_Adapter, which also receives the
 * counter view, and shows the shared header, divider and bottom bar. onCreateView restores host
 * references when needed and reads androidID before init, since init's request is keyed by it.
 * listener then wires two buttons: the header's Instagram icon opens Insta_Fragment and
 * addto_playlist opens Djmixes_Fragment, both through Loadfragment. Unlike Menu_Fragment, init
 * first checks connectivity and shows "No Music" when the server status is not 1. onLoadSong also
 * matches a song at any position in a playlist.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brariren.Activities.HomeActivity;
import com.brariren.Adapter.NewPlaylist_Adapter;
import com.brariren.Helper.CheckNetwork;
import com.brariren.ModelClass.Get_Playlist;
import com.brariren.ModelClass.Get_Playlist_Response;
import com.brariren.ModelClass.Items;
import com.brariren.R;
import com.brariren.Remote.APIUtils;
import com.brariren.Utility.Const;
import com.brariren.Utility.CustomHeader;
import com.brariren.Utility.Prefs;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Playlist_Fragment extends Fragment {
    /**
     * Static and overwritten by each onCreateView, so it points at the newest instance's counter;
     * Menu_Fragment keeps a separate field of the same name.
     */
    public static TextView tv_activity_playlist_nos;
    Activity activity;
    LinearLayout rl_fragmentlayout_header;
    View rootview;
    ImageView addto_playlist, menu_insta;
    RecyclerView rv_playlist_name;
    FragmentManager supportFragmentManager;
    RecyclerView.LayoutManager layoutManager;
    NewPlaylist_Adapter newplaylist_adapter;
    List<Items> items = new ArrayList<>();
    List<Get_Playlist> get_playlists = new ArrayList<>();
    String androidID;
    ProgressDialog pd;
    public Playlist_Fragment(Activity activity, LinearLayout rl_fragmentlayout_header, FragmentManager supportFragmentManager) {
        this.activity = activity;
        this.rl_fragmentlayout_header = rl_fragmentlayout_header;
        this.supportFragmentManager = supportFragmentManager;

    }
    public Playlist_Fragment() {
    }

    /**
     * Filled from the first Instagram link of a status-1 response; it is null before that.
     */
    String insta_url;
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
        // addto_playlist is part of this layout, while menu_insta below belongs to the shared
        // header.
        addto_playlist=rootview.findViewById(R.id.addto_playlist);
        // The notification and Instagram screens hide the divider, so it is shown again here.
        HomeActivity.ll_viewline.setVisibility(View.VISIBLE);
        tv_activity_playlist_nos=rootview.findViewById(R.id.tv_activity_playlist_nos);
        layoutManager = new LinearLayoutManager(activity);
        rv_playlist_name.setLayoutManager(layoutManager);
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
        addto_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens in the same fram_menu container under the tag "mixes_music".
                Djmixes_Fragment fragment = new Djmixes_Fragment(activity, rl_fragmentlayout_header,supportFragmentManager);
                Loadfragment(fragment, "mixes_music", true);
            }
        });
    }
    /**
     * Accepts any Fragment, so both the Instagram and mixes screens use it. The pop and the
     * replace are queued in that order, leaving only this entry on the back stack.
     */
    private void Loadfragment(Fragment fragment, String tag, boolean addtobackstack) {
        FragmentManager fm = supportFragmentManager;
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fram_menu, fragment, tag);
        ft.addToBackStack(tag);
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        ft.commit();
    }

    private void init() {
        tv_activity_playlist_nos=rootview.findViewById(R.id.tv_activity_playlist_nos);
        HomeActivity.rl_fragmentlayout_header.setVisibility(View.VISIBLE);
        HomeActivity.rl_fragmentlayout_bottombar.setVisibility(View.VISIBLE);
        // When offline, no dialog or request is made and the list stays without an adapter.
        if (CheckNetwork.isInternetAvailable(activity)) {
            pd = new ProgressDialog(activity);
            pd.setMessage("loading");
            pd.show();
            Call<Get_Playlist_Response> get_playlist_responseCall = APIUtils.getAPIService().Getplaylist(androidID);
            get_playlist_responseCall.enqueue(new Callback<Get_Playlist_Response>() {
                @Override
                public void onResponse(Call<Get_Playlist_Response> call, Response<Get_Playlist_Response> response) {
                    // isSuccessful covers only HTTP 2xx codes; other codes just close the dialog.
                    if (response.isSuccessful()) {
                        long mystatus = response.body().getStatus();
                        pd.dismiss();
                        // Any status other than 1 keeps the current list and writes "No Music"
                        // into the counter view.
                        if (mystatus == 1) {
                            get_playlists= response.body().getData();
                            newplaylist_adapter=new NewPlaylist_Adapter(activity,get_playlists,supportFragmentManager,tv_activity_playlist_nos);
                            rv_playlist_name.setAdapter(newplaylist_adapter);
                            insta_url=response.body().getInstagramLink().get(0).getSocialLink();
                        } else {

                            tv_activity_playlist_nos.setText("No Music");
                        }
                    } else {
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Get_Playlist_Response> call, Throwable t) {
                    // A network failure only closes the dialog, with no message.
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            });
        } else {
            Const.showToast(activity, "No Internet Connection");
        }
    }

    /**
     * Stores songId as "nowplaying" if it equals any song's id in any playlist, compared as
     * strings. Example: for two playlists holding songs 5 and 7 and song 9, songId "7" stores "7",
     * and the log and refresh below run three times, once per song visited. newplaylist_adapter is
     * set in the same callback that fills get_playlists, so it is not null whenever the loop body
     * runs.
     */
    public void onLoadSong(final String songId) {
        for (Get_Playlist get_playlist : get_playlists) {
            for (int i = 0; i < get_playlist.getData().size(); i++) {
                if (String.valueOf(get_playlist.getData().get(i).getSongId()).equals(songId)) {
                    Prefs.getPrefInstance().setValue(activity, "nowplaying", songId);
                }
                Log.d("mytg", "onload song now playin : " + Prefs.getPrefInstance().getValue(activity, "nowplaying", ""));
                newplaylist_adapter.notifyDataSetChanged();
            }
        }
    }

}
