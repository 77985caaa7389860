/*
 * Shows one slider image per SliderSong and, when a page is tapped, plays that song with the whole
 * slider list as the MediaController playlist. instantiateItem inflates a row, loads the song
 * image with Glide, rebuilds songDetails and attaches a click listener bound to the page position.
 * The click makes the static loader on first use, sets the playlist, stores "nowplaying" as "0"
 * and updates HomeActivity's static play/pause state, GIF, title and artist. destroyItem only
 * removes the page view.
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
import com.brariren.Manager.MediaController;
import com.brariren.ModelClass.SliderSong;
import com.brariren.ModelClass.SongDetail;
import com.brariren.PhoneMedia.PhoneMediaControl;
import com.brariren.R;
import com.brariren.Utility.Prefs;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

public class Viewpageradapter extends PagerAdapter {


    ArrayList<SongDetail> songDetails = new ArrayList<>();
    /**
     * Replaced by the constructor's list; getCount and instantiateItem both read it, so page count
     * equals song count.
     */
    List<SliderSong> slider_songs_data = new ArrayList<>();
    Activity activity;
    View itemView;
    FragmentManager supportfragmentManager;

    public Viewpageradapter(Activity activity, List<SliderSong> slider_songs_data, FragmentManager supportfragmentManager) {
        this.activity = activity;
        this.slider_songs_data = slider_songs_data;
        this.supportfragmentManager = supportfragmentManager;
    }

    @Override
    public int getCount() {
        return slider_songs_data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        itemView = LayoutInflater.from(activity).inflate(R.layout.row_viewpager_image, container, false);
        ImageView imageView = itemView.findViewById(R.id.iv_vwpgr_img);

        SliderSong detail = slider_songs_data.get(position);

        // The app logo stays in the image view until the song image has loaded.
        Glide.with(activity).load(detail.getSongImage()).placeholder(R.drawable.app_logo).into(imageView);

        // One SongDetail per slider entry in list order, refilled on each page, so pager position
        // i maps to entry i.
        songDetails.clear();
        for (int i = 0; i < slider_songs_data.size(); i++) {

            // Uses the four-argument SongDetail constructor, so these entries carry no id.
            SongDetail songDetail = new SongDetail(
                    slider_songs_data.get(i).getSongName(),
                    slider_songs_data.get(i).getSongDuration(),
                    slider_songs_data.get(i).getSong(),
                    slider_songs_data.get(i).getSongArtist()
            );

            songDetails.add(songDetail);

        }


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // pd is static, so the dialog is built and shown only on the first click; later
                // clicks find it non-null and skip this block, including show().
                if (pd == null) {
                    pd = new ProgressDialog(activity);
                    pd.setMessage("Loading");
                    pd.setCanceledOnTouchOutside(false);
                    pd.show();
                }

                Log.d("mytag","clicked " +position);


                // position is captured per page, so page 3 always starts songDetails entry 3.
                SongDetail mdetail = songDetails.get(position);

                MediaController.getInstance().setPlaylist(songDetails,mdetail,PhoneMediaControl.SonLoadFor.All.ordinal(),-1);
                Prefs.getPrefInstance().setValue(activity, "nowplaying", "0");

                HomeActivity.setplayPause();

                // The cast needs the GIF view's background to be a GifDrawable, otherwise it
                // throws ClassCastException.
                GifDrawable gifDrawable = (GifDrawable) HomeActivity.iv_homelayout_gif.getBackground();
                gifDrawable.start();

                HomeActivity.tv_homelayout_songname.setText(mdetail.getSongName());
                HomeActivity.tv_homelayout_artistname.setText(mdetail.getArtistName());

                Handler handler = new Handler();
                // Closes the loader after 5000 ms, guarded so a dialog already closed or never
                // made is left alone.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                    }
                }, 5000);

                // Runs at the end of every click, so the delayed runnable usually finds the dialog
                // no longer showing.
                pd.dismiss();
            }
        });


        container.addView(itemView, 0);

        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast requires the inflated row's root to be a LinearLayout.
        container.removeView((LinearLayout) object);
    }

    /**
     * Static, so one dialog is shared by every instance of this adapter.
     */
    public static ProgressDialog pd;
}
