/*
 * Shows one slider image per entry in view_pager_details and, when a page is tapped, plays that
 * entry's song with every entry as the MediaController playlist. instantiateItem inflates a page,
 * loads its image with Glide, rebuilds vplist from the whole detail list and attaches a click
 * listener bound to the page position. The click shows the loader from BufferData, then after 500
 * ms sets the playlist and updates HomeActivity's static play/pause state, GIF and title. A second
 * 500 ms delay closes the loader if playback has advanced, and destroyItem removes the page and
 * dismisses the static pd.
 */
package com.brariren.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.brariren.Activities.HomeActivity;
import com.brariren.Helper.BufferData;
import com.brariren.Manager.MediaController;
import com.brariren.Manager.MusicPreferance;
import com.brariren.ModelClass.SongDetail;
import com.brariren.ModelClass.View_Pager_Detail;
import com.brariren.ModelClass.Viewpager_Audio;
import com.brariren.PhoneMedia.PhoneMediaControl;
import com.brariren.R;
import com.brariren.Utility.Prefs;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

public class Viewpager_adapter extends PagerAdapter {


    /**
     * Playlist passed to MediaController, refilled by instantiateItem, so pager position i maps
     * to entry i.
     */
    ArrayList<SongDetail> vplist = new ArrayList<>();

    /**
     * Each entry supplies both a page image and one playlist song, so getCount and vplist share
     * this size and any page position indexes both.
     */
    List<View_Pager_Detail> view_pager_details;
    Activity activity;
    /**
     * Overwritten by every instantiateItem call, so it only refers to the most recently inflated
     * page.
     */
    View itemView;
    List<Viewpager_Audio> viewpager_audios;

    String audioname, songtime, songurl;

    FragmentManager supportfragmentManager;
    /**
     * Shared by all pages, so the delayed runnables act on whichever loader the latest click
     * fetched.
     */
    ProgressDialog progressDialog;

    public Viewpager_adapter(Activity activity, List<View_Pager_Detail> view_pager_details, List<Viewpager_Audio> viewpager_audios, FragmentManager supportfragmentManager) {
        this.activity = activity;
        this.view_pager_details = view_pager_details;
        this.supportfragmentManager = supportfragmentManager;
        this.viewpager_audios = viewpager_audios;
    }



    @Override
    public int getCount() {
        return view_pager_details.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // A page is its own key, because instantiateItem returns the inflated view itself.
        return view == o;
    }

    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        itemView = LayoutInflater.from(activity).inflate(R.layout.viewpager_image_row, container, false);
        ImageView imageView = itemView.findViewById(R.id.iv_vwpgr_img);

        View_Pager_Detail detail = view_pager_details.get(position);

        Glide.with(activity).load(detail.getSliderImage()).into(imageView);


        // Clearing first keeps vplist from growing as pages are created, e.g. three details leave
        // three entries however many pages are built.
        vplist.clear();
        for (int i = 0; i < view_pager_details.size(); i++) {

            // The slider id goes through String and parseInt, so an id whose text is not a decimal
            // integer throws NumberFormatException here.
            SongDetail songDetail = new SongDetail(Integer.parseInt(String.valueOf(view_pager_details.get(i).getSliderId())),
                    view_pager_details.get(i).getSong_name(),
                    view_pager_details.get(i).getSong_url(),
                    view_pager_details.get(i).getSong_duration(),
                    view_pager_details.get(i).getArtist_name());

            vplist.add(songDetail);

        }


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("mytag", "clicked " + position);

                // position is captured per page, so tapping page 2 always starts vplist entry 2.
                final SongDetail mdetail = vplist.get(position);
                progressDialog = BufferData.getInstance().getUniversalProgressLoader();
                if(mdetail != null ){
                    // Playback is only started inside this branch, so a click does nothing more
                    // when BufferData has no loader.
                    if( progressDialog != null){
                        progressDialog.show();

                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                MediaController.getInstance().setPlaylist(vplist, mdetail, PhoneMediaControl.SonLoadFor.All.ordinal(), -1);
                                HomeActivity.setplayPause();
                                Prefs.getPrefInstance().setValue(activity, "nowplaying", "0");

                                // The cast needs the GIF view's background to be a GifDrawable,
                                // otherwise it throws ClassCastException.
                                GifDrawable gifDrawable = (GifDrawable) HomeActivity.iv_homelayout_gif.getBackground();
                                gifDrawable.start();


                                HomeActivity.tv_homelayout_songname.setText(mdetail.getSongName());

                                if (progressDialog != null && progressDialog.isShowing()) {



                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            // Dismiss the loader once playback has moved past the first second
                                            String timeget = HomeActivity.tv_fragmentlayout_botomstarttime.getText().toString();
                                            // Reads the last two characters of the start-time text
                                            // as seconds, e.g. "0:05" gives 5; text not ending in
                                            // two digits makes parseInt throw.
                                            int last2digit = Integer.parseInt(timeget.substring(timeget.length()-2));

                                            // Seconds within the current minute, e.g. 65 gives 5.
                                            int sec = MusicPreferance.playingSongDetail.audioProgressSec % 60;

                                            // This check runs once per click, so if either value
                                            // is 1 or less the loader is left as is.
                                            if(last2digit>1 && sec >1){
                                                progressDialog.dismiss();
                                            }

                                        }
                                    },500);


                                }

                            }
                        },500);

                    }
                }



            }
        });



        container.addView(itemView, 0);

        return itemView;
    }




    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        // The cast requires the inflated row's root to be a LinearLayout.
        container.removeView((LinearLayout) object);
    }

    /**
     * Static, so one value is shared by every instance of this adapter.
     */
    public static ProgressDialog pd;
}
