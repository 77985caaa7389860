/*
 * Child view holder for one song inside an expandable playlist group. The constructor looks up the
 * row's views once. setSubTitletName takes the SongDetail at childIndex in the group and fills in
 * the song name, artist, like count, duration and cover image. It also stores the activity, image
 * URL and song id in fields, so those always describe the song bound most recently to this holder.
 */
package com.brariren;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brariren.Adapter.Chat_RecyclerAdapter;
import com.brariren.ModelClass.SongDetail;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import pl.droidsonroids.gif.GifImageView;

public class Playlist_song_holder extends ChildViewHolder {

    ImageView iv_mixes_img;
    ImageView iv_mixes_fav;
    ImageView iv_mixes_share;
    ImageView iv_mixes_chat;
    ImageView iv_mixes_option;
    TextView tv_mixes_songname;
    TextView tv_mixes_totalllikes;
    TextView tv_mixes_artistname;
    TextView tv_mixes_duration;
    Activity activity1;
    String image, songid,androidID;
    Button dlgbtn_Addto_fav,dlgbtn_playlist_fav,dlgbtn_removefrom_playlst,dlgbtn_remove_playlist;
    AppCompatDialog playlist_option_dialog,chatdialog,removesonglistdialog;
    View rootview;
    GifImageView gif;
    ProgressDialog pd;
    EditText ed_chat_typehere;
    View rl_mixes_click;
    RecyclerView rv_chat;
    RecyclerView.LayoutManager layoutManager;
    Chat_RecyclerAdapter chat_recyclerAdapter;
    Button btn_send;
    ImageView iv_back;

    /**
     * Runs once per inflated row, so later binds reuse these view references.
     */
    public Playlist_song_holder(View itemView) {
        super(itemView);
        tv_mixes_songname=itemView.findViewById(R.id.tv_mixes_songname);
        tv_mixes_totalllikes=itemView.findViewById(R.id.tv_mixes_totalllikes);
        tv_mixes_artistname=itemView.findViewById(R.id.tv_mixes_artistname);
        tv_mixes_duration=itemView.findViewById(R.id.tv_mixes_duration);
        iv_mixes_img=itemView.findViewById(R.id.iv_mixes_img);
        iv_mixes_fav=itemView.findViewById(R.id.iv_mixes_fav);
        iv_mixes_share=itemView.findViewById(R.id.iv_mixes_share);
        iv_mixes_chat=itemView.findViewById(R.id.iv_mixes_chat);
        iv_mixes_option=itemView.findViewById(R.id.iv_mixes_option);
        rl_mixes_click=itemView.findViewById(R.id.rl_mixes_click);
    }

    public void setSubTitletName(Activity activity, int flatPosition, ExpandableGroup group, int childIndex) {
        activity1=activity;
        // The cast assumes the group's items are SongDetail objects; any other type throws
        // ClassCastException.
        SongDetail detail = (SongDetail) group.getItems().get(childIndex);
        String name = detail.getSongName();
        String time = detail.getSongTime();
        image = detail.getImage();
        String artistname= detail.getArtistName();
        int totallikes= detail.getTotalLikes();
        Log.d("mytag","artist name"+artistname);
        Log.d("mytag","Image loaded"+image);
        // The song id is kept as a String in a field so it outlives this bind.
        songid=String.valueOf(detail.getSongId());
        tv_mixes_songname.setText(name);
        tv_mixes_artistname.setText(artistname);
        // String.valueOf is needed because setText(int) would treat the number as a resource ID.
        tv_mixes_totalllikes.setText(String.valueOf(totallikes));
        tv_mixes_duration.setText(time);
        // The app logo is shown while the cover image loads. The image is loaded in the scope of
        // the passed activity.
        Glide.with(activity).load(detail.getImage()).placeholder(R.drawable.app_logo).into(iv_mixes_img);


    }
    public void removeAt(int position) {
    }


}
