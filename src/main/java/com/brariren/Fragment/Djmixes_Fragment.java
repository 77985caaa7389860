/*
 * Drives a two-part screen: a Gallery of categories on top and a RecyclerView of the selected
 * category's songs below. onCreateView wires the views and HomeActivity's shared header and bottom
 * bar. init then fetches the coverflow list and selects item 0. The gallery's selection listener
 * waits out rapid scrolling and calls callApi for the category it settles on. Both requests share
 * the ProgressDialog created in init, so callApi relies on init having run with a network
 * connection.
 */
package com.brariren.Fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brariren.Activities.HomeActivity;
import com.brariren.Adapter.Djmixes_Gallery_Adapter;
import com.brariren.Adapter.Mixes_recycle_Adapter;
import com.brariren.Helper.CheckNetwork;
import com.brariren.ModelClass.Category_song_detail;
import com.brariren.ModelClass.Get_Category_Songs;
import com.brariren.ModelClass.Get_Coverflow_Detail;
import com.brariren.ModelClass.Get_Coverflow_Response;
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

/**
 * Shows a coverflow gallery of mix categories. Settling on one loads that category's songs into
 * the list below. The activity, header and fragment manager come through the constructor, or
 * from the host when the system restores the fragment through the no-argument one.
 */
public class Djmixes_Fragment extends Fragment {




    /**
     * Coverflow of categories; its adapter is set only after the coverflow request succeeds with
     * status 1.
     */
    Gallery gv_coverflowartistimg;
    /**
     * Replaced wholesale by the response list; setHandeler indexes it by gallery position.
     */
    List<Get_Coverflow_Detail> coverflow_details = new ArrayList<>();
    List<Category_song_detail> category_song_details = new ArrayList<>();
    Djmixes_Gallery_Adapter cover_gallery;
    /**
     * Latest gallery position; delayed runnables compare against it to drop selections the user
     * has already moved past.
     */
    int pos;
    /**
     * One dialog, shown by both init and callApi.
     */
    ProgressDialog pd;
    /**
     * Sent with the song request; read from secure settings in onCreateView, then overwritten from
     * prefs on each selection.
     */
    String androidID;
    View rootview;
    Mixes_recycle_Adapter dj_mixes_recycle_adapter;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView rv_coverflowadjmixessong;
    Activity activity;
    ImageView iv_insta;
    LinearLayout rl_fragmentlayout_header;

    /**
     * Used for fragment swaps and handed on to the song adapter and Insta_Fragment.
     */
    FragmentManager supportfragmentManager;
    /**
     * Null until a status 1 coverflow reply arrives; a tap before that passes null to
     * Insta_Fragment.
     */
    String insta_url;
    /**
     * Used when the screen is opened from code; onCreateView uses the header directly, so it must
     * be non-null here.
     */
    public Djmixes_Fragment(Activity activity,LinearLayout rl_fragmentlayout_header, FragmentManager supportfragmentManager) {
        this.activity = activity;
        this.supportfragmentManager = supportfragmentManager;
        this.rl_fragmentlayout_header = rl_fragmentlayout_header;
    }
    /**
     * Lets the system recreate the fragment; onCreateView then fills the fields from the host.
     */
    public Djmixes_Fragment() {
    }
    /**
     * Holds what the adapter's setSelectedItem returns; it is read only in log output.
     */
    int selected_item;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A null activity means the no-arg constructor ran, so every field comes from the host,
        // and the header comes from HomeActivity's static field.
        if (activity == null) { // restored by the system
            activity = getActivity();
            rl_fragmentlayout_header = HomeActivity.rl_fragmentlayout_header;
            supportfragmentManager = getFragmentManager();
        }
        rootview = inflater.inflate(R.layout.mixescoverflow,container,false);


        /*Inflate the custom view for header AKA Action Bar (HeaderUI)*/
        CustomHeader.setOuterFragment(activity, rl_fragmentlayout_header);

        // The divider under the header is hidden on this screen, while Favourite_Fragment shows
        // it.
        if (HomeActivity.ll_viewline.getVisibility() == View.VISIBLE) {
            HomeActivity.ll_viewline.setVisibility(View.GONE);
        }

        androidID = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);


        gv_coverflowartistimg = rootview.findViewById(R.id.gv_coverflowartistimg);
        rv_coverflowadjmixessong = rootview.findViewById(R.id.rv_coverflowadjmixessong);

        layoutManager = new LinearLayoutManager(activity);
        rv_coverflowadjmixessong.setLayoutManager(layoutManager);


        // Forces the header and bottom bar visible, whatever state the previous screen left them
        // in.
        HomeActivity.rl_fragmentlayout_header.setVisibility(View.VISIBLE);
        HomeActivity.rl_fragmentlayout_bottombar.setVisibility(View.VISIBLE);

        // The Instagram icon lives in the shared header, not in this layout, so this screen and
        // Favourite_Fragment each set a listener on it, and the last one created owns the click.
        iv_insta = rl_fragmentlayout_header.findViewById(R.id.iv_fragmentlayout_insta);

        init();
        listener();


        return rootview;
    }

    /**
     * Second debounce stage: 500 ms after the 1000 ms wait in onItemSelected, songs load only if
     * the gallery still sits on position. Example: selecting 2 and then 3 within 1.5 s leaves pos
     * at 3, so the runnable for 2 does nothing and only position 3's category is requested.
     */
    private void setHandeler(final int position) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The category id is read before the check, so coverflow_details must still cover
                // this position.
                int categoryId= coverflow_details.get(position).getCategoryId();
                if (pos == position) {
                    callApi(categoryId);
                }
            }
        },500);
    }

    /**
     * Fetches the coverflow asynchronously, so the gallery fills later, when onResponse runs on
     * the main thread.
     */
    public void init(){
        if (CheckNetwork.isInternetAvailable(activity)) {
            pd = new ProgressDialog(activity);
            pd.setMessage("loading");
            pd.setCanceledOnTouchOutside(false);
            pd.show();

            APIUtils.getAPIService().getCoverflow().enqueue(new Callback<Get_Coverflow_Response>() {
                @Override
                public void onResponse(@NonNull Call<Get_Coverflow_Response> call, @NonNull Response<Get_Coverflow_Response> response) {
                    Log.d("mytag", "my response code is::" + response.code());
                    if (response.isSuccessful()) {
                        long status = response.body().getStatus();
                        // The dialog closes before the status is checked, so a status other than 1
                        // just leaves the gallery empty.
                        if (pd.isShowing() && pd != null) {
                            pd.dismiss();
                        }
                        if (status == 1){
                            // The adapter built next receives this same list object.
                            coverflow_details = response.body().getData();

                            cover_gallery = new Djmixes_Gallery_Adapter(activity, coverflow_details);
                            Log.d("tag", "the image is" + coverflow_details.size());

                            gv_coverflowartistimg.setAdapter(cover_gallery);
                            gv_coverflowartistimg.setSpacing(1);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                gv_coverflowartistimg.setNestedScrollingEnabled(false);
                            }
                            // Selecting position 0 lets the selection listener start loading the
                            // first category's songs.
                            gv_coverflowartistimg.setSelection(0);
                            // Only the first social link in the reply is kept.
                            insta_url = response.body().getInstagramLink().get(0).getSocialLink();


                        }

                    }
                    else {
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                        // HTTP 429 (too many requests) re-runs init at once, with a new dialog and
                        // a new request and no delay; other error codes stop here.
                        if (response.code() == 429){
                            init();
                            Log.d("mytag","api call again");
                        }
                    }
                }


                @Override
                public void onFailure(Call<Get_Coverflow_Response> call, Throwable t) {
                    // On a network failure the dialog closes and nothing is retried.
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            });


        } else {
            // When offline nothing is fetched, so the gallery stays empty and pd stays null.
            Const.showToast(activity, "No Internet Connection");
        }
    }

    private void listener() {
        gv_coverflowartistimg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long l) {
                // Saved so that runnables queued for earlier positions can see the selection has
                // moved on.
                pos = position;

                // The song request uses the id stored in prefs, or an empty string if none was
                // saved.
                androidID = Prefs.getPrefInstance().getValue(activity, "androidID", "");
                Log.d("tag", "my user id" + Prefs.getPrefInstance().getValue(activity, androidID, ""));

                selected_item = cover_gallery.setSelectedItem(position);


                // First debounce stage; setHandeler adds the second.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setHandeler(position);
                    }
                }, 1000);


                Log.d("mytag","my current position"+position+"  selecte position  "+selected_item);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        iv_insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Insta_Fragment insta_fragment = new Insta_Fragment(activity,rl_fragmentlayout_header,supportfragmentManager,insta_url);
                Loadfragment(insta_fragment, "insta", true);
            }
        });
    }

    private void getsongs(int id) {
        Log.d("mytag","id is : "+id);

                callApi(id);
    }

    /**
     * Loads one category's songs and rebuilds the list adapter; it calls show on the pd that init
     * created, so init must have created it first.
     */
    private void callApi(int id) {

        pd.show();
        APIUtils.getAPIService().getCategorySongs(androidID,id).enqueue(new Callback<Get_Category_Songs>() {
            @Override
            public void onResponse(@NonNull Call<Get_Category_Songs> call, @NonNull Response<Get_Category_Songs> response) {
                if (response.isSuccessful()) {
                    long status = response.body().getStatus();
                    // Stored before the status check, so both branches display whatever list the
                    // body carried.
                    category_song_details = response.body().getData();

                    // Status 1 and any other status both install a new adapter with the returned
                    // list; they differ only in logging and in how the dialog is closed.
                    if (status == 1) {
                        Log.d("mytag","status 1");

                        dj_mixes_recycle_adapter = new Mixes_recycle_Adapter(activity, category_song_details,supportfragmentManager, id);
                        rv_coverflowadjmixessong.setAdapter(dj_mixes_recycle_adapter);
                        dj_mixes_recycle_adapter.notifyDataSetChanged();

                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                    }else {
                        Log.d("mytag","status 0");
                        Log.d("mytag", "my position wise rsponse else:::" + id+ " -- " + selected_item);
                        dj_mixes_recycle_adapter = new Mixes_recycle_Adapter(activity, category_song_details,supportfragmentManager, id);
                        rv_coverflowadjmixessong.setAdapter(dj_mixes_recycle_adapter);
                        dj_mixes_recycle_adapter.notifyDataSetChanged();
                        pd.dismiss();
                    }
                } else if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Get_Category_Songs> call, @NonNull Throwable t) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }
        });
    }

    /**
     * The pop is queued ahead of this commit, so every earlier back stack entry is undone before
     * the replace into fram_menu. Only the new entry, tagged tag, is left.
     */
    private void Loadfragment(Insta_Fragment fragment, String tag, boolean addtobackstack) {
        FragmentTransaction transaction = supportfragmentManager.beginTransaction();
        transaction.replace(R.id.fram_menu, fragment, tag);
        transaction.addToBackStack(tag);
        supportfragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        transaction.commit();
    }

    /**
     * songId is compared as a string. On a match it is stored as "nowplaying", and the adapter is
     * refreshed so the list can show it.
     */
    public void onLoadSong(String songId) {
        Log.d("mytg", "onload song url : " + songId);
        // Before any song list has loaded, the list is the empty one from the field initializer,
        // so nothing happens.
        if(category_song_details != null) {
            for (Category_song_detail category_song_detail : category_song_details) {
                if (String.valueOf(category_song_detail.getSongId()).equals(songId)) {
                    Prefs.getPrefInstance().setValue(activity, "nowplaying", songId);
                }
                Log.d("mytg", "onload song now playin : " + Prefs.getPrefInstance().getValue(activity, "nowplaying", ""));
                // Runs once per list entry, whether it matched or not, and uses the adapter that
                // callApi creates.
                dj_mixes_recycle_adapter.notifyDataSetChanged();
            }
        }
    }

}
