/*
 * Binds a list of Category_song_detail rows to a RecyclerView and wires each row's controls to
 * playback, sharing, likes, comments, favourites and playlists. onBindViewHolder fills the row
 * views and installs click listeners. Those listeners open AppCompatDialogs and call APIService
 * endpoints through Retrofit's enqueue, and the callbacks then update the model, the row and the
 * open dialogs. All rows share one ProgressDialog field pd, one rootview field and one set of
 * dialog fields, so each new request or dialog replaces the previous reference. Creating a
 * playlist runs as a chain: the name dialog, then Createplaylistapi, then GetPlaylist filling
 * getplaylistdialog once the server has replied.
 */
package com.brariren.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brariren.Activities.HomeActivity;
import com.brariren.Helper.BufferData;
import com.brariren.Manager.MediaController;
import com.brariren.Manager.MusicPreferance;
import com.brariren.ModelClass.Add_Comment;
import com.brariren.ModelClass.Category_song_detail;
import com.brariren.ModelClass.Comment_List;
import com.brariren.ModelClass.Comment_List_Detail;
import com.brariren.ModelClass.Create_Playlist;
import com.brariren.ModelClass.Get_Playlist;
import com.brariren.ModelClass.Get_Playlist_Response;
import com.brariren.ModelClass.Likes;
import com.brariren.ModelClass.Likes_Status;
import com.brariren.ModelClass.Post_Favourite;
import com.brariren.ModelClass.Put_Favouritsong;
import com.brariren.ModelClass.SongDetail;
import com.brariren.PhoneMedia.PhoneMediaControl;
import com.brariren.R;
import com.brariren.Remote.APIService;
import com.brariren.Remote.APIUtils;
import com.brariren.Utility.Prefs;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rows are read from category_song_details, and like replies edit that list in place. The
 * constructor keeps the caller's list by reference rather than copying it, so the caller sees
 * those edits too.
 */
public class Mixes_recycle_Adapter extends RecyclerView.Adapter<Mixes_recycle_Adapter.Mixes_holder> {
    /**
     * Holds only the most recently inflated row view; each onCreateViewHolder call overwrites it.
     */
    private View djmixessongsvw;
    private Activity activity;
    private FragmentManager supportfragmentManager;
    /**
     * Re-read from preferences on every bind, with "" when nothing is stored. It is passed to
     * every request except the comment-list fetch.
     */
    private String androidID;
    private List<Category_song_detail> category_song_details;
    List<Put_Favouritsong> put_favouritsongs = new ArrayList<>();
    /**
     * Data part of the latest successful like reply.
     */
    private Likes mylikestatus;
    private RecyclerView rv_chat, rv_getplaylist;
    /**
     * Layout of whichever dialog was inflated last. The chat, options, playlist-choice, create and
     * list dialogs all write it, and loadchatdetail and GetPlaylist read it when they run.
     */
    private View rootview;
    private ImageView iv_back;
    private EditText ed_chat_typehere, edt_create_plylist;
    private TextView btn_send;
    private Button btn_createplaylist;
    private Button dlgbtn_fav, dlgbtn_playlist, dlgbtn_new_playlist, dlgbtn_existingplaylist;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * pd is the loader of the request started last; starting a request replaces it, so a callback
     * dismisses whatever pd points to when it runs. progressDialog is the shared loader from
     * BufferData used while playback starts.
     */
    private ProgressDialog pd,progressDialog;
    /**
     * Each field keeps only the latest dialog of its kind; opening that dialog again replaces the
     * reference.
     */
    private AppCompatDialog chat_dialog, addto_playlist_dialog, create_newplalist_dialog, create_playlist_dialog, existing_playlist_dialog, getplaylistdialog;

    /**
     * SongDetail copies of all category rows in the same order, handed to MediaController as the
     * playback queue.
     */
    private ArrayList<SongDetail> mixexlist = new ArrayList<>();
    private Chat_RecyclerAdapter chat_recyclerAdapter;
    /**
     * Replaced by the data of each successful comment-list reply.
     */
    private List<Comment_List_Detail> comment_detail = new ArrayList<>();
    private List<Get_Playlist> get_playlists = new ArrayList<>();
    int position;
    private GetPlaylist_Adapter getPlaylist_adapter;
    /**
     * Banner inside the chat layout; a new ad request is loaded every time the chat dialog opens.
     */
    public AdView vw_advw;
    /**
     * activity serves as the context for inflation, dialogs, toasts and starting the share
     * chooser; supportfragmentManager is passed on to Chat_RecyclerAdapter.
     */
    public Mixes_recycle_Adapter(Activity activity, List<Category_song_detail> category_song_details, FragmentManager supportfragmentManager, int position) {
        this.activity = activity;
        this.supportfragmentManager = supportfragmentManager;
        this.category_song_details = category_song_details;
        this.position = position;
    }

    @NonNull
    @Override
    public Mixes_holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches row views itself; parent only
        // supplies the layout params.
        djmixessongsvw = LayoutInflater.from(activity).inflate(R.layout.djmixes_recycler_row, parent, false);
        return new Mixes_holder(djmixessongsvw);
    }

    @Override
    public void onBindViewHolder(@NonNull Mixes_holder holder, int position) {
        Category_song_detail category_song_detaild = category_song_details.get(position);
        // Reading here means listeners created in this bind send the value stored at bind time.
        androidID = Prefs.getPrefInstance().getValue(activity, "androidID", "");
        // setSelected(true) lets a TextView with marquee ellipsizing scroll its text; without it
        // long names stay cut off.
        holder.tv_mixes_songname.setSelected(true);
        HomeActivity.tv_fragment_songname.setSelected(true);
        holder.tv_mixes_artistname.setSelected(true);

        // Final so the click listeners below can capture the row's id as a string.
        final String mixessongid = String.valueOf(category_song_detaild.getSongId());
        holder.tv_mixes_songname.setText(category_song_detaild.getSongName());
        holder. tv_mixes_artistname.setText(category_song_detaild.getSongArtist());
        holder.tv_mixes_duration.setText(category_song_detaild.getSongDuration());
        String totallike = String.valueOf(category_song_detaild.getTotalLikes());
        holder. tv_mixes_totalllikes.setText(totallike);
        String songid = String.valueOf(category_song_details.get(position).getSongId());
        // The "nowplaying" preference holds the playing song's id as a string and is compared with
        // this row's id in string form.
        String nowplayingid = Prefs.getPrefInstance().getValue(activity, "nowplaying", "");
        Log.d("mytg", "Song url from pref_________" + nowplayingid + "    "+ songid);
        // With id 42, songid is "42", so a stored "42" shows the animation. INVISIBLE rather than
        // GONE keeps its space, so rows do not shift when playback changes.
        if (songid.equals(nowplayingid)) {
            holder.gif.setVisibility(View.VISIBLE);
        } else {
            holder.gif.setVisibility(View.INVISIBLE);
        }
        // 0 means not liked; any other value shows the filled icon.
        if (category_song_detaild.getLikeStatus() == 0){
            holder. iv_mixes_fav.setImageResource(R.drawable.newfav);
        }
        else
        {
            holder. iv_mixes_fav.setImageResource(R.drawable.myfav);
        }
        DisplayImageOptions options;
        // The app logo stands in while loading, for an empty URI and on failure. Images are cached
        // in memory and on disk, and RGB_565 uses 2 bytes per pixel instead of 4 with no alpha
        // channel.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.app_logo) // resource or drawable
                .showImageForEmptyUri(R.drawable.app_logo) // resource or drawable
                .showImageOnFail(R.drawable.app_logo) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageLoader.getInstance().displayImage(category_song_detaild.getSongImage(), holder. iv_mixes_img, options);
        // Cleared before refilling so repeated binds do not append duplicates. Each bind copies
        // the whole category list, so with 3 rows every bind rebuilds 3 SongDetail objects.
        mixexlist.clear();
        for (int i = 0; i < category_song_details.size(); i++) {
            SongDetail songDetail = new SongDetail(category_song_details.get(i).getSongId(), category_song_details.get(i).getSongName(), category_song_details.get(i).getSongDuration(),
                    category_song_details.get(i).getSongUrl(), category_song_details.get(i).getSongImage(), category_song_details.get(i).getSongArtist());
            mixexlist.add(songDetail);
        }
        holder. iv_mixes_chat.setImageResource(R.drawable.chat);
        holder. iv_mixes_option.setImageResource(R.drawable.option);
        holder. iv_mixes_share.setImageResource(R.drawable.share);
        // The model's current like status is read at click time, not at bind time.
        holder. iv_mixes_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both like states send the same request; the server reply supplies the new status
                // and total that the row then shows.
                int likestatus = category_song_detaild.getLikeStatus();
                if (likestatus == 0) {
                    GetLikestatus(mixessongid, holder. iv_mixes_fav, position, holder. tv_mixes_totalllikes);
                }
                else
                {
                    GetLikestatus(mixessongid, holder. iv_mixes_fav, position, holder. tv_mixes_totalllikes);
                }
            }
        });

        holder. rl_mixes_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every bind refills mixexlist with the category in order, so get(position)
                // returns this row's song.
                final SongDetail mdetail = mixexlist.get(position);
                Log.d("mytag", "my mixes detail______" + mixexlist.get(position).getSongId());
                  // If BufferData has no loader, the click does nothing and playback is not
                  // started.
                  progressDialog= BufferData.getInstance().getUniversalProgressLoader();
                if (mdetail != null && progressDialog != null) {
                    if(progressDialog != null){
                        progressDialog.show();
                    }
                    // The 500 ms delay lets the loader appear before the queue is swapped;
                    // Handler() posts to the looper of the thread running this click, the UI
                    // thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Hands over the whole category list with the tapped song as the
                            // starting item; the SonLoadFor.All ordinal and -1 are passed as
                            // given.
                            MediaController.getInstance().setPlaylist(mixexlist, mdetail, PhoneMediaControl.SonLoadFor.All.ordinal(), -1);
                            Log.d("mytag", "my final list__" + mixexlist.size());
                            // Updates the shared bottom player controls and title in HomeActivity
                            // to the new song.
                            HomeActivity.setplayPause();
                            HomeActivity.tv_fragment_songname.setText(mdetail.getSongName());
                            HomeActivity.tv_fragment_songname.setSelected(true);
                            if (progressDialog != null && progressDialog.isShowing()) {
                                // Checks once, 500 ms after the queue change, whether playback has
                                // moved past its first seconds.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Example: a start time of "00:05" gives "05", so 5; with
                                        // audioProgressSec 65, 65 % 60 is 5. Both exceed 1, so the
                                        // loader closes.
                                        String starttime = HomeActivity.tv_fragmentlayout_botomstarttime.getText().toString();
                                        String subStringstarttime = "";
                                        // The text must be at least two characters long and end in
                                        // two digits; otherwise substring or parseInt throws.
                                        subStringstarttime = starttime.substring(starttime.length() - 2);
                                        int seconds = MusicPreferance.playingSongDetail.audioProgressSec % 60;
                                        // At "00:01" or with 61 seconds of progress the check
                                        // fails, and this code does not try again, so the loader
                                        // stays until something else closes it.
                                        if (Integer.parseInt(subStringstarttime) > 1 && seconds > 1) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                }, 500);

                            }

                        }
                    }, 500);
                }
            }
        });

        holder. iv_mixes_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the model at click time, so edits made after binding are shared.
                Category_song_detail category_song_detail =category_song_details.get(position);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // FLAG_ACTIVITY_NEW_DOCUMENT lets the target open as its own task in the
                // recent-apps list.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                // Each field goes on its own line with a blank line between fields.
                intent.putExtra(Intent.EXTRA_TEXT, "Song Name: " + category_song_detail.getSongName() + "\n" + "\n" + "Song Url: " + category_song_detail.getSongUrl() + "\n" + "\n" + "Artist Name: " + category_song_detail.getSongArtist() + "\n" + "\n" + "App Name: Beat Corner");
                // createChooser always shows the app picker, even when a default share target
                // exists.
                activity.startActivity(Intent.createChooser(intent, "Share song!"));

            }
        });

        holder. iv_mixes_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat icon stays unclickable while the dialog is open, so repeated taps
                // cannot stack dialogs. Closing the dialog in any way turns it back on.
                holder. iv_mixes_chat.setClickable(false);
                // A fresh dialog is built on each tap, replacing the chat_dialog reference.
                chat_dialog = new AppCompatDialog(activity, R.style.DialogStyle);
                chat_dialog.setOnDismissListener(dialog -> holder. iv_mixes_chat.setClickable(true));
                // Both the platform and AppCompat no-title requests are made; they must come
                // before setContentView, which loadchatdetail calls.
                chat_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                chat_dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
                rootview = View.inflate(activity, R.layout.activity_chat, null);

                vw_advw = rootview.findViewById(R.id.vw_advw);
                AdRequest adRequest = new AdRequest.Builder().build();
                vw_advw.loadAd(adRequest);

                iv_back = rootview.findViewById(R.id.iv_back);
                iv_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing also runs the dismiss listener, so both paths turn the icon
                        // back on.
                        holder. iv_mixes_chat.setClickable(true);
                        chat_dialog.dismiss();
                    }
                });

                btn_send = rootview.findViewById(R.id.btn_send);
                ed_chat_typehere = rootview.findViewById(R.id.ed_chat_typehere);
                rv_chat = rootview.findViewById(R.id.rv_chat);
                // The chat list stacks comments vertically.
                layoutManager = new LinearLayoutManager(activity);
                rv_chat.setLayoutManager(layoutManager);

                // loadchatdetail starts the fetch and also sets rootview as this dialog's content
                // and shows it, so rootview must still hold the chat layout at that moment.
                loadchatdetail(mixessongid);
                btn_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String chat = ed_chat_typehere.getText().toString();
                        // Only a fully empty field is rejected; text of just spaces is sent.
                        if (chat.isEmpty()) {
                            ed_chat_typehere.setError("Please enter comment");
                        } else {
                            pd = new ProgressDialog(activity);
                            pd.setMessage("loading");
                            pd.show();
                            APIService Service = APIUtils.getAPIService();
                            Log.d("mytag", "userid is::::::::::" + androidID);
                            // Sends the device id, the song id and the comment text.
                            Service.Putcomment(androidID, mixessongid, chat).enqueue(new Callback<Add_Comment>() {
                                @Override
                                public void onResponse(Call<Add_Comment> call, Response<Add_Comment> response) {
                                    // Retrofit gives a null body for non-2xx replies or an empty
                                    // body; that case shows "Response null" and keeps the typed
                                    // text.
                                    if (response.body() != null) {
                                        long status = response.body().getStatus();
                                        Log.d("mytag", "commentadded" + status);
                                        String msg = response.body().getMsg();
                                        pd.dismiss();
                                        // On status 1 the server message is shown, the whole
                                        // comment list is fetched again and the input is cleared;
                                        // any other status only shows the message.
                                        if (status == 1) {
                                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                                            Log.d("mytag", "message arrived" + response.body().getMsg());
                                            // The reload also calls setContentView and show again
                                            // on the same chat dialog.
                                            loadchatdetail(mixessongid);
                                            ed_chat_typehere.getText().clear();
                                            Log.d("mytag", "notified data" + String.valueOf(chat_recyclerAdapter));
                                        } else {
                                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        pd.dismiss();
                                        Toast.makeText(activity, "Response null", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<Add_Comment> call, Throwable t) {
                                    // On network failure the loader closes silently and the typed
                                    // text stays for another try.
                                    pd.dismiss();
                                }
                            });
                        }
                    }
                });
            }
        });

        holder. iv_mixes_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Options dialog offering playlist or favourite for this row's song.
                addto_playlist_dialog = new AppCompatDialog(activity, R.style.addtolistdailoguestyle);
                addto_playlist_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // A transparent window background lets the layout's own background shape show.
                addto_playlist_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // setLayout takes width and height in pixels, here 600 by 400.
                addto_playlist_dialog.getWindow().setLayout(600, 400);
                rootview = View.inflate(activity, R.layout.optionmenu, null);
                dlgbtn_playlist = rootview.findViewById(R.id.dlgbtn_playlist);
                dlgbtn_fav = rootview.findViewById(R.id.dlgbtn_fav);
                addto_playlist_dialog.setContentView(rootview);
                addto_playlist_dialog.show();
                // Closes the options dialog before opening the new-or-existing playlist choice.
                dlgbtn_playlist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d("mytag", "clicked" + String.valueOf(dlgbtn_playlist));
                        addto_playlist_dialog.dismiss();
                        create_newplalist_dialog(mixessongid);
                    }
                });
                // The options dialog stays open until the favourite reply arrives, and
                // AddtoFavourite closes it.
                dlgbtn_fav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddtoFavourite(androidID, mixessongid);
                    }
                });
            }
        });
    }

    /**
     * Sends the like request and applies the reply: on status 1 it stores the new like status and
     * total in the model at position and sets the given icon and count views; otherwise it only
     * closes its loader.
     */
    private void GetLikestatus(String mixessongid, ImageView iv_mixes_fav, int position, TextView tv_mixes_totalllikes) {

        pd = new ProgressDialog(activity);
        pd.setMessage("loading");
        pd.show();
        APIService mApiService = APIUtils.getAPIService();
        mApiService.Getlikestatus(androidID, mixessongid).enqueue(new Callback<Likes_Status>() {
            @Override
            public void onResponse(Call<Likes_Status> call, Response<Likes_Status> response) {
                if (response.body() != null) {
                    long status = response.body().getStatus();
                    Log.d("mytag", "status is:::::: " + status);
                    if (status == 1) {
                        mylikestatus = response.body().getData();
                        int likestatus = mylikestatus.getStatus();
                        // Writing into the model keeps the new values across later binds and
                        // recycling of this position.
                        category_song_details.get(position).setLikeStatus(likestatus);
                        category_song_details.get(position).setTotalLikes(mylikestatus.getTotalLikes());
                        // notifyDataSetChanged rebinds every visible row, which also rebuilds
                        // mixexlist.
                        notifyDataSetChanged();
                        // The passed views are also set directly, so the row updates even before
                        // the rebind runs.
                        if (likestatus == 0) {
                            iv_mixes_fav.setImageResource(R.drawable.newfav);
                            tv_mixes_totalllikes.setText(String.valueOf(mylikestatus.getTotalLikes()));
                        } else {
                            iv_mixes_fav.setImageResource(R.drawable.myfav);
                            tv_mixes_totalllikes.setText(String.valueOf(mylikestatus.getTotalLikes()));
                        }
                        pd.dismiss();

                    } else {

                        pd.dismiss();
                    }
                } else {
                    // Null body: the loader is closed only if it is still showing.
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<Likes_Status> call, Throwable t) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }
        });
    }

    /**
     * Fetches the comments for one song into rv_chat and shows chat_dialog with rootview as its
     * content. It expects chat_dialog, rootview and rv_chat to have been set up by the chat click
     * first.
     */
    private void loadchatdetail(String mixessongid) {
        pd = new ProgressDialog(activity);
        pd.setMessage("loading");
        pd.show();
        APIService Service = APIUtils.getAPIService();
        Service.GetCommentlist(mixessongid).enqueue(new Callback<Comment_List>() {
            @Override
            public void onResponse(Call<Comment_List> call, Response<Comment_List> response) {
                // The loader closes as soon as any reply arrives, before the body is checked.
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                if (response.body() != null) {
                    long status = response.body().getStatus();
                    pd.dismiss();
                    if (status == 1) {
                        // Each success builds a new Chat_RecyclerAdapter over the fresh list
                        // instead of updating the old one; other statuses leave the shown list as
                        // it was.
                        comment_detail = response.body().getData();
                        chat_recyclerAdapter = new Chat_RecyclerAdapter(activity, comment_detail,supportfragmentManager);
                        rv_chat.setAdapter(chat_recyclerAdapter);
                    }
                } else {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<Comment_List> call, Throwable t) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }
        });
        // These run right after enqueue and before any reply, so the dialog appears under the
        // loader and fills in when the data arrives.
        chat_dialog.setContentView(rootview);
        chat_dialog.show();
    }

    /**
     * Sends a favourite request for one song; on any non-null reply it shows the server message
     * and closes the options dialog.
     */
    private void AddtoFavourite(String androidID, String mixessongid) {
        pd = new ProgressDialog(activity);
        pd.setMessage("loading");
        pd.show();
        APIService APIservice = APIUtils.getAPIService();
        Call<Post_Favourite> favouritecall = APIservice.PutFavotitesong(androidID, mixessongid);
        Log.d("mytag", "userid::::" + androidID + " song id " + mixessongid);
        favouritecall.enqueue(new Callback<Post_Favourite>() {
            @Override
            public void onResponse(Call<Post_Favourite> call, Response<Post_Favourite> response) {
                if (response.body() != null) {
                    long status = response.body().getStatus();
                    String msg = response.body().getMsg();
                    Log.d("mytag", "msg is" + msg);
                    pd.dismiss();
                    // Success and failure statuses alike show the server message and close the
                    // options dialog.
                    if (status == 1) {
                        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                        addto_playlist_dialog.dismiss();
                    } else {
                        Log.d("mytag", "message arrived" + response.body().getMsg());
                        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                        addto_playlist_dialog.dismiss();
                    }
                } else {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<Post_Favourite> call, Throwable t) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }
        });

    }

    /**
     * Shows the choice between a new playlist and an existing one for the given song; each button
     * closes this dialog and opens the next step.
     */
    private void create_newplalist_dialog(String mixessongid) {
        create_newplalist_dialog = new AppCompatDialog(activity, R.style.addtolistdailoguestyle);
        create_newplalist_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        create_newplalist_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        create_newplalist_dialog.getWindow().setLayout(600, 400);
        rootview = View.inflate(activity, R.layout.add_to_playlistdialog, null);
        dlgbtn_new_playlist = rootview.findViewById(R.id.dlgbtn_new_playlist);
        dlgbtn_existingplaylist = rootview.findViewById(R.id.dlgbtn_existingplaylist);
        create_newplalist_dialog.setContentView(rootview);
        create_newplalist_dialog.show();
        dlgbtn_existingplaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                create_newplalist_dialog.dismiss();
                // Builds the existing-playlist dialog; GetPlaylist fills its list when the reply
                // arrives.
                existing_playlist_dialog = new AppCompatDialog(activity, R.style.addtolistdailoguestyle);
                existing_playlist_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                existing_playlist_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                existing_playlist_dialog.getWindow().setLayout(600, 400);
                rootview = View.inflate(activity, R.layout.getplaylist_dialogue, null);
                rv_getplaylist = rootview.findViewById(R.id.rv_getplaylist);
                layoutManager = new LinearLayoutManager(activity);
                rv_getplaylist.setLayoutManager(layoutManager);
                // GetPlaylist is asynchronous, so the lines below run before the playlists arrive.
                GetPlaylist(androidID, mixessongid, existing_playlist_dialog);
                existing_playlist_dialog.dismiss();
                existing_playlist_dialog.setContentView(rootview);
                existing_playlist_dialog.show();
            }
        });

        // Opens the name entry for a new playlist.
        dlgbtn_new_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                create_newplalist_dialog.dismiss();
                create_playlist_dialog = new AppCompatDialog(activity, R.style.addtolistdailoguestyle);
                create_playlist_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                create_playlist_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                create_playlist_dialog.getWindow().setLayout(600, 400);
                rootview = View.inflate(activity, R.layout.create_new_playlistdlg, null);
                edt_create_plylist = rootview.findViewById(R.id.edt_create_plylist);
                btn_createplaylist = rootview.findViewById(R.id.btn_createplaylist);
                create_playlist_dialog.setContentView(rootview);
                create_playlist_dialog.show();
                btn_createplaylist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name = edt_create_plylist.getText().toString();
                        // Only an empty name is rejected; the dialog stays open with an error on
                        // the field.
                        if (name.isEmpty()) {
                            edt_create_plylist.setError("Please Enter Playlist Name");
                        } else {
                            create_playlist_dialog.dismiss();
                            // The list is fetched once the server has answered the creation.
                            Createplaylistapi(androidID, name, mixessongid);
                            // The list dialog is built and shown right away; Createplaylistapi's
                            // reply later fills it through GetPlaylist.
                            getplaylistdialog = new AppCompatDialog(activity, R.style.addtolistdailoguestyle);
                            getplaylistdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            getplaylistdialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            getplaylistdialog.getWindow().setLayout(600, 400);
                            // rootview now holds the list layout, which GetPlaylist's reply
                            // searches for rv_getplaylist.
                            rootview = View.inflate(activity, R.layout.getplaylist_dialogue, null);
                            // Rebinds all rows.
                            notifyDataSetChanged();
                            getplaylistdialog.setContentView(rootview);
                            getplaylistdialog.show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches the user's playlists and shows them in the list found in rootview, with a loader
     * while waiting. On an empty list or a status other than 1 it closes the given dialog.
     */
    private void GetPlaylist(String androidID, String mixessongid, AppCompatDialog existing_playlist_dialog) {
        pd = new ProgressDialog(activity);
        pd.setMessage("loading");
        pd.show();
        APIService Service = APIUtils.getAPIService();
        Service.Getplaylist(androidID).enqueue(new Callback<Get_Playlist_Response>() {
            @Override
            public void onResponse(Call<Get_Playlist_Response> call, Response<Get_Playlist_Response> response) {
                if (response.body() != null) {
                    long status = response.body().getStatus();
                    Log.d("mytag", "get playlist response" + response.toString());
                    String msg = response.body().getMsg();
                    pd.dismiss();
                    if (status == 1) {
                        get_playlists = response.body().getData();
                        // An empty list closes the dialog, but the code still goes on to attach an
                        // empty adapter.
                        if (get_playlists.size() < 1) {
                            existing_playlist_dialog.dismiss();
                        }
                        // Looked up in whatever layout rootview holds when the reply arrives, not
                        // when the request was made.
                        rv_getplaylist = rootview.findViewById(R.id.rv_getplaylist);
                        layoutManager = new LinearLayoutManager(activity);
                        rv_getplaylist.setLayoutManager(layoutManager);
                        Log.d("mytag", "getplaylist" + get_playlists.size());
                        // The song id and dialog go to GetPlaylist_Adapter along with the
                        // playlists.
                        getPlaylist_adapter = new GetPlaylist_Adapter(activity, get_playlists, mixessongid, existing_playlist_dialog);
                        rv_getplaylist.setAdapter(getPlaylist_adapter);
                    } else {
                        // Any status other than 1 shows the server message and closes the dialog.
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                        existing_playlist_dialog.dismiss();
                    }
                } else {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<Get_Playlist_Response> call, Throwable t) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }
        });

    }

    /**
     * The request uses the androidID parameter. No loader is shown for this call; the reply
     * produces a toast, then the playlists are fetched into getplaylistdialog.
     */
    private void Createplaylistapi(String androidID, String name, String mixessongid) {
        APIService APIservice = APIUtils.getAPIService();
        APIservice.Createplaylist(androidID, name).enqueue(new Callback<Create_Playlist>() {
            @Override
            public void onResponse(Call<Create_Playlist> call, Response<Create_Playlist> response) {
                if (response.body() != null) {
                    long status = response.body().getStatus();
                    String msg = response.body().getMsg();
                    // Both statuses show the server message, and the playlists are then fetched
                    // either way.
                    if (status == 1) {
                        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                    }
                    GetPlaylist(androidID, mixessongid, getplaylistdialog);
                } else {
                    // This call shows no loader of its own, so this closes pd from an earlier
                    // request if it is still showing.
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<Create_Playlist> call, Throwable t) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        if (category_song_details == null) {
            return 0;
        } else {
            return category_song_details.size();
        }
    }

    /**
     * Caches the row's views once per inflated row so each bind can reach them without further
     * lookups.
     */
    public class Mixes_holder extends RecyclerView.ViewHolder {
        TextView tv_mixes_songname, tv_mixes_totalllikes, tv_mixes_artistname, tv_mixes_duration;
        ImageView iv_mixes_img, iv_mixes_fav, iv_mixes_share, iv_mixes_chat, iv_mixes_option;
        GifImageView gif;
        /**
         * rl_mixes and rl_mixes_row are looked up by the same id, so both refer to one view;
         * rl_mixes_row gets the play click.
         */
        View rl_mixes, rl_mixes_click, rl_mixes_row;

        public Mixes_holder(@NonNull View itemView) {
            super(itemView);
            tv_mixes_songname = itemView.findViewById(R.id.tv_mixes_songname);
            tv_mixes_totalllikes = itemView.findViewById(R.id.tv_mixes_totalllikes);
            tv_mixes_artistname = itemView.findViewById(R.id.tv_mixes_artistname);
            tv_mixes_duration = itemView.findViewById(R.id.tv_mixes_duration);
            gif = itemView.findViewById(R.id.iv_mixes_gif);
            iv_mixes_img = itemView.findViewById(R.id.iv_mixes_img);
            iv_mixes_fav = itemView.findViewById(R.id.iv_mixes_fav);
            iv_mixes_share = itemView.findViewById(R.id.iv_mixes_share);
            iv_mixes_chat = itemView.findViewById(R.id.iv_mixes_chat);
            iv_mixes_option = itemView.findViewById(R.id.iv_mixes_option);
            rl_mixes = itemView.findViewById(R.id.rl_mixes_row);
            rl_mixes_click = itemView.findViewById(R.id.rl_mixes_click);
            rl_mixes_row = itemView.findViewById(R.id.rl_mixes_row);
        }
    }

}
