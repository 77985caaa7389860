/*
 * Fetches the server's notification list and shows it as a vertical list in a RecyclerView.
 * onCreateView restores host references when needed and hides the shared header, divider line and
 * bottom bar. It then inflates the layout and runs initmethod, callnotification and listener in
 * that order. callnotification checks connectivity, shows a progress dialog and enqueues a
 * Retrofit request; its callback builds a Notification_Adapter when the server reports status 1.
 * The back image only makes the home layout in HomeActivity visible again.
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brariren.Activities.HomeActivity;
import com.brariren.Adapter.Notification_Adapter;
import com.brariren.Helper.CheckNetwork;
import com.brariren.ModelClass.Notification;
import com.brariren.ModelClass.NotificationData;
import com.brariren.R;
import com.brariren.Remote.APIUtils;
import com.brariren.Utility.Const;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_Notification extends Fragment {
    /**
     * Stores the host activity, the shared header and the fragment manager. When the system
     * recreates the fragment through the no-argument constructor these stay null, and onCreateView
     * fills them in.
     */
    public Fragment_Notification(HomeActivity activity, LinearLayout rl_fragmentlayout_header, FragmentManager supportFragmentManager) {
        this.activity=activity;
        this.rl_fragmentlayout_header=rl_fragmentlayout_header;
        this.supportFragmentManager=supportFragmentManager;
    }
    /**
     * Required for re-creation by the system; it leaves activity null, which is the signal
     * onCreateView checks.
     */
    public Fragment_Notification() {
    }
    View rootview;
    ImageView iv_fragmentlayout_backimg;
    FragmentManager supportFragmentManager;
    Activity activity;
    LinearLayout rl_fragmentlayout_header;
    RecyclerView rv_notification;
    ProgressDialog pd;
    RecyclerView.LayoutManager layoutManager;
    Notification_Adapter notification_adapter;
    String androidid,Fcm;
    ArrayList<NotificationData> notificationData;
    String insta_url;
    @Override
    public View
    onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        if (activity == null) { // restored by the system
            activity = getActivity();
            rl_fragmentlayout_header = HomeActivity.rl_fragmentlayout_header;
            supportFragmentManager = getFragmentManager();
        }
        // The header, divider and bottom bar are static views shared by every screen, so they stay
        // hidden until another screen, such as Menu_Fragment or Playlist_Fragment, makes them
        // visible again.
        rl_fragmentlayout_header.setVisibility(View.GONE);
        HomeActivity.ll_viewline.setVisibility(View.GONE);
        rootview=inflater.inflate(R.layout.notification,container,false);
        rv_notification=rootview.findViewById(R.id.rv_notification);
        layoutManager=new LinearLayoutManager(activity);
        rv_notification.setLayoutManager(layoutManager);
        HomeActivity.rl_fragmentlayout_bottombar.setVisibility(View.GONE);
        insta_url="https://www.instagram.com/";

        // initmethod must run before listener, because listener attaches a click handler to
        // iv_fragmentlayout_backimg, which is null until initmethod looks it up.
        initmethod();
        callnotification();
        listener();
        return rootview;
    }

    private void initmethod() {
        iv_fragmentlayout_backimg=rootview.findViewById(R.id.iv_fragmentlayout_backimg);

    }

    private void listener() {
        iv_fragmentlayout_backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the home layout is shown again; this fragment is not removed, and the
                // header and bottom bar stay hidden.
                HomeActivity.rl_homelayout.setVisibility(View.VISIBLE);
            }
        });
    }


    private void callnotification() {
        if (CheckNetwork.isInternetAvailable(activity)) {
            pd = new ProgressDialog(activity);
            pd.setMessage("loading");
            pd.show();
            // The request runs in the background and Retrofit delivers the callbacks on the main
            // thread, so onCreateView returns before any data arrives.
            Call<Notification> call = APIUtils.getAPIService().getnotification();
            call.enqueue(new Callback<Notification>() {
                @Override
                public void onResponse(Call<Notification> call, Response<Notification> response) {
                    // The body is null for HTTP errors, and every branch below closes the dialog.
                    if (response != null && response.body() != null) {
                        int mystatus = response.body().getStatus();
                        Log.d("mytag", "my fav status:::" + mystatus);
                        pd.dismiss();
                        // Status 1 is the only success case; any other status leaves the list
                        // without an adapter.
                        if (mystatus == 1) {
                            notificationData = response.body().getData();

                            notification_adapter = new Notification_Adapter(activity,notificationData, supportFragmentManager);
                            rv_notification.setAdapter(notification_adapter);
                            // The adapter is attached even for an empty list, so zero items give
                            // an empty screen plus the toast below.
                            if (notificationData.size() > 0) {

                            } else {

                                Toast.makeText(getActivity(), "Notification not Found", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }
                        }
                    } else {
                        if (pd.isShowing()) {
                            pd.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Notification> call, Throwable t) {
                    // A network failure only closes the dialog; no message is shown.
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            });

        } else {
            // When offline, no dialog or request is made and the list stays empty.
            Const.showToast(activity, "No Internet Connection");
        }

    }
}
