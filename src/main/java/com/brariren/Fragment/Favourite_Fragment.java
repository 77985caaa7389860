/*
 * Shows the device's favourite songs in a RecyclerView, fetched with the device id stored in prefs
 * when the view is created. onCreateView takes the activity, header and fragment manager from the
 * constructor or, after a system restore, from the host. init then requests the list, and listener
 * wires the header's Instagram icon and an add button that opens Djmixes_Fragment. The count and
 * track TextViews are public statics, reassigned on every view creation and passed to
 * Favorite_Adapter along with the list. onLoadSong records which listed song is now playing and
 * refreshes the adapter.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brariren.Activities.HomeActivity;
import com.brariren.Adapter.Favorite_Adapter;
import com.brariren.Helper.CheckNetwork;
import com.brariren.ModelClass.Get_Fav;
import com.brariren.ModelClass.Getfav_detail;
import com.brariren.R;
import com.brariren.Remote.APIService;
import com.brariren.Remote.APIUtils;
import com.brariren.Utility.Const;
import com.brariren.Utility.CustomHeader;
import com.brariren.Utility.Prefs;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Favourite_Fragment extends Fragment {

    /**
     * Cleared on each successful reply and then replaced by the response list; onLoadSong scans
     * it.
     */
    List<Getfav_detail> getfav_details = new ArrayList<>();
    ImageView favlogo, addtofav, faviv_insta;
    Activity activity;
    ProgressDialog pd;
    Favorite_Adapter favorite_adapter;
    /**
     * androidid comes from prefs and is null if never stored; favinsta_url stays null until a
     * status 1 reply arrives.
     */
    String androidid, favinsta_url;
    LinearLayout rl_fragmentlayout_header;
    RecyclerView rv_Favourite_Fragment;
    RecyclerView.LayoutManager layoutManager;
    View rootview;
    FragmentManager supportFragmentManager;


    /**
     * Static, so they point at the views from the most recent view creation; the adapter receives
     * them as well.
     */
    public static TextView tv_total_favsongs, tv_activity_fav_tracks;


    /**
     * Used when opening the screen from code; the header must be non-null because onCreateView
     * looks up the Instagram icon in it directly.
     */
    public Favourite_Fragment(Activity activity, LinearLayout rl_fragmentlayout_header, FragmentManager supportFragmentManager) {
        this.activity = activity;
        this.rl_fragmentlayout_header = rl_fragmentlayout_header;
        this.supportFragmentManager = supportFragmentManager;
    }

    /**
     * Lets the system recreate the fragment; onCreateView then fills the fields from the host.
     */
    public Favourite_Fragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null activity means the no-arg constructor ran, so every field comes from the host,
        // and the header comes from HomeActivity's static field.
        if (activity == null) { // restored by the system
            activity = getActivity();
            rl_fragmentlayout_header = HomeActivity.rl_fragmentlayout_header;
            supportFragmentManager = getFragmentManager();
        }
        rootview = inflater.inflate(R.layout.activity_fav, container, false);

        /*Inflate the custom view for header AKA Action Bar (HeaderUI)*/
        CustomHeader.setOuterFragment(activity, rl_fragmentlayout_header);

        faviv_insta = rl_fragmentlayout_header.findViewById(R.id.iv_fragmentlayout_insta);
        // The default here is null, where Djmixes_Fragment uses an empty string; a null id is
        // still sent with the request.
        androidid = Prefs.getPrefInstance().getValue(activity, "androidID", null);

        // The divider under the header is shown here, while Djmixes_Fragment hides it.
        HomeActivity.ll_viewline.setVisibility(View.VISIBLE);

        init();
        listener();

        return rootview;
    }

    private void init() {

        HomeActivity.rl_fragmentlayout_header.setVisibility(View.VISIBLE);
        HomeActivity.rl_fragmentlayout_bottombar.setVisibility(View.VISIBLE);

        rv_Favourite_Fragment = rootview.findViewById(R.id.rv_Favourite_Fragment);
        addtofav = rootview.findViewById(R.id.addtofav);
        layoutManager = new LinearLayoutManager(activity);
        rv_Favourite_Fragment.setLayoutManager(layoutManager);

        // Looked up on every init, replacing the static references left by any earlier view.
        tv_total_favsongs = rootview.findViewById(R.id.tv_total_favsongs);
        tv_activity_fav_tracks = rootview.findViewById(R.id.tv_activity_fav_tracks);

        if (CheckNetwork.isInternetAvailable(activity)) {
            pd = new ProgressDialog(activity);
            pd.setMessage("loading");
            pd.show();

            APIService apiService = APIUtils.getAPIService();
            Log.d("mytag", "my device id is____::::" + androidid);
            apiService.Getfav(androidid).enqueue(new Callback<Get_Fav>() {
                @Override
                public void onResponse(Call<Get_Fav> call, Response<Get_Fav> response) {
                    if (response.isSuccessful()) {
                        long status = response.body().getStatus();
                        Log.d("mytag", "my fav status:::" + status);
                        // The dialog is dismissed without a check, because this branch only runs
                        // after the dialog was shown just before the request.
                        pd.dismiss();
                        // Cleared first, so a status other than 1 leaves an empty list for
                        // onLoadSong.
                        getfav_details.clear();
                        if (status == 1) {
                            getfav_details = response.body().getData();
                            // Only the first social link in the reply is kept.
                            favinsta_url = response.body().getInstagramLink().get(0).getSocialLink();
                            Log.d("mytag", "my instaurl:::" + favinsta_url);
                            favorite_adapter = new Favorite_Adapter(activity, getfav_details,supportFragmentManager,tv_total_favsongs,tv_activity_fav_tracks);

                            rv_Favourite_Fragment.setAdapter(favorite_adapter);

                        } else {
                            // With a status other than 1 no adapter is installed; only the count
                            // text changes, to "No Music".
                            tv_total_favsongs.setText("No Music");
                        }
                    } else {
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                    }

                }

                @Override
                public void onFailure(Call<Get_Fav> call, Throwable t) {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            });


        } else {
            // When offline nothing is fetched and no adapter is set.
            Const.showToast(activity, "No Internet Connection");
        }
    }

    private void listener() {

        faviv_insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Insta_Fragment insta_fragment = new Insta_Fragment(activity, rl_fragmentlayout_header,supportFragmentManager,favinsta_url);
                Loadfragment(insta_fragment, "insta", true);
            }
        });

        // The add button leads to the mixes screen, replacing this one.
        addtofav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Djmixes_Fragment djmixes_fragment = new Djmixes_Fragment(activity, rl_fragmentlayout_header,supportFragmentManager);
                Loadfragment(djmixes_fragment, "mixes_music", true);
            }
        });

    }

    /**
     * The pop is queued ahead of this commit, so every earlier back stack entry is undone before
     * the replace into fram_menu. Only the new entry, tagged tag, is left.
     */
    private void Loadfragment(Fragment fragment, String tag, boolean addtobackstack) {
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.fram_menu, fragment, tag);
        transaction.addToBackStack(tag);
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        transaction.commit();
    }

    /**
     * Stores songId as "nowplaying" when it matches, as a string, any listed song id. On an empty
     * list nothing is stored and the adapter is not refreshed.
     */
    public void onLoadSong(String songId) {
        for (Getfav_detail getfav_detail : getfav_details) {
            if (String.valueOf(getfav_detail.getSongId()).equals(songId)) {
                Prefs.getPrefInstance().setValue(activity, "nowplaying", songId);
            }
            Log.d("mytg", "onload song now playin : " + Prefs.getPrefInstance().getValue(activity, "nowplaying", ""));
            // Runs once per entry, match or not, and uses favorite_adapter, which exists only
            // after a status 1 reply.
            favorite_adapter.notifyDataSetChanged();
        }
    }
}
