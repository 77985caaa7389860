/*
 * Shows the songs of one playlist in a RecyclerView and connects each row's controls to playback,
 * sharing, likes, comments and playlist or favourite actions through Retrofit calls.
 * onBindViewHolder fills a row from the caller's data list and attaches click listeners. Those
 * listeners call the private helpers, each of which shows a ProgressDialog stored in the shared pd
 * field, enqueues one API call and dismisses pd from the callback. Successful like and removal
 * responses write back into data and call notifyDataSetChanged, so the caller's list is changed in
 * place. loadchatdetail relies on the chat icon's listener having first built chat_dialog,
 * rootview and rv_chat.
 */
package com.brariren.Adapter;

import android.annotation.SuppressLint;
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
import com.brariren.ModelClass.Comment_List;
import com.brariren.ModelClass.Comment_List_Detail;
import com.brariren.ModelClass.Get_Playlist;
import com.brariren.ModelClass.Likes;
import com.brariren.ModelClass.Likes_Status;
import com.brariren.ModelClass.Post_Favourite;
import com.brariren.ModelClass.Post_Remove_from_Playlist;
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
 * Adapter over a list owned by the caller; getItemCount and binding read data directly, so items
 * removed by Remove_from_playlist disappear from the screen and from the caller's list together.
 */
public class Playlist_Song_Aadapter extends RecyclerView.Adapter<Playlist_Song_Aadapter.Playlist_Song_holder> {
    List<Integer> nullindexes = new ArrayList<>();
    List<SongDetail> nullindex = new ArrayList<>();
    /**
     * Reduced copy of data, rebuilt on every bind with only id, name, time, url, image and artist;
     * a row tap hands it to MediaController as the play queue.
     */
    ArrayList<SongDetail> playlist_songs = new ArrayList<>();
    Activity activity;
    List<SongDetail> data;
    /**
     * Holds whichever layout was inflated last (row, chat dialog or option menu); loadchatdetail
     * sets it as the chat dialog's content, so it must still be the chat layout when that method
     * runs.
     */
    View rootview;
    RecyclerView.LayoutManager layoutManager;
    int position;
    /**
     * Id of the playlist on screen, sent with every removal request.
     */
    String playlist_id;
    Likes mylikestatus;
    List<Comment_List_Detail> comment_detail = new ArrayList<>();
    Chat_RecyclerAdapter chat_recyclerAdapter;
    String androidID;
    ProgressDialog progressDialog;
    /**
     * Track count label owned by the caller, rewritten after each successful removal.
     */
    TextView tv_trackno;
    Integer nulldetail;
    List<Get_Playlist> get_playlists = new ArrayList<>();
    List<Get_Playlist> playlist_song;
    /**
     * Single progress dialog slot shared by all helpers; each new request replaces it, and every
     * callback dismisses whatever dialog pd refers to when it runs.
     */
    ProgressDialog pd;
    FragmentManager supportFragmentManager;
    /**
     * Of these, Playlist_screen_dialog holds the option menu of the row last opened, and
     * AddtoFavourite's callback closes it.
     */
    AppCompatDialog create_newplalist_dialog, existing_playlist_dialog, create_playlist_dialog, getplaylistdialog, addto_playlist_dialog, Playlist_screen_dialog;
    RecyclerView rv_getplaylist;
    Button dlgbtn_fav;
    Button dlgbtn_Addto_fav;
    Button dlgbtn_existingplaylist;
    Button dlgbtn_new_playlist;
    Button dlgbtn_removefrom_playlst;
    Button btn_createplaylist;
    EditText edt_create_plylist;
    GetPlaylist_Adapter getPlaylist_adapter;
    Button dlgbtn_playlist;
    /**
     * Comment dialog of the row last opened; loadchatdetail sets its content and shows it.
     */
    AppCompatDialog chat_dialog;
    EditText ed_chat_typehere;
    TextView btn_send;
    RecyclerView rv_chat;
    public AdView vw_advw;
    ImageView iv_back;

    /**
     * Only stores references; no network or view work happens until rows are bound.
     */
    public Playlist_Song_Aadapter(Activity activity, TextView tv_trackno, String playlist_id, int position, List<SongDetail> data, FragmentManager supportFragmentManager) {
        this.supportFragmentManager = supportFragmentManager;
        this.activity = activity;
        this.data = data;
        this.position = position;
        this.playlist_id = playlist_id;
        this.tv_trackno = tv_trackno;
    }

    @NonNull
    @Override
    public Playlist_Song_holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching, so RecyclerView adds the row itself; the view also lands in
        // rootview until a dialog reassigns it.
        rootview = LayoutInflater.from(activity).inflate(R.layout.djmixes_recycler_row, parent, false);
        return new Playlist_Song_holder(rootview);
    }

    @Override
    public void onBindViewHolder(@NonNull final Playlist_Song_holder holder, final int position) {
        final SongDetail detail = data.get(position);
        // Refreshed on each bind with an empty default; the favourite action in the option menu
        // passes this field, while GetLikestatus and the send handler reread it with a null
        // default.
        androidID = Prefs.getPrefInstance().getValue(activity, "androidID", "");
        final String plylist_songid = String.valueOf(detail.getSongId());
        holder.tv_mixes_songname.setText(detail.getSongName());
        holder.tv_mixes_songname.setSelected(true);
        holder.tv_mixes_artistname.setText(detail.getArtistName());
        holder.tv_mixes_artistname.setSelected(true);
        holder.tv_mixes_duration.setText(detail.getSongTime());
        String totallike = String.valueOf(detail.getTotalLikes());
        holder.tv_mixes_totalllikes.setText(totallike);
        // The app logo fills in while loading, for an empty URI and on failure; images are cached
        // in memory and on disk, and RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.app_logo)
                .showImageForEmptyUri(R.drawable.app_logo)
                .showImageOnFail(R.drawable.app_logo).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoader.getInstance().displayImage(detail.getImage(), holder.iv_mixes_img, options);
        final String songid = String.valueOf(data.get(position).getSongId());
        // The playing song id is kept in preferences as a string, so the comparison is on string
        // form; only the matching row shows the animated GIF.
        String nowplayingid = Prefs.getPrefInstance().getValue(activity, "nowplaying", "");
        Log.d("mytg", "Song url from pref" + nowplayingid + "    " + songid);
        if (songid.equals(nowplayingid)) {
            holder.gif.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the GIF's space, so rows keep the same layout
            // whether playing or not.
            holder.gif.setVisibility(View.INVISIBLE);
        }
        // A like status of 0 shows the empty heart; any other value shows the filled one.
        int status = detail.getLikeStatus();
        if (status == 0) {
            holder.iv_mixes_fav.setImageResource(R.drawable.newfav);
        } else {
            holder.iv_mixes_fav.setImageResource(R.drawable.myfav);
        }
        // Rebuilt from the whole list on every bind, so the queue matches data at the last bind;
        // with 20 songs, binding 10 visible rows makes 200 copies.
        playlist_songs.clear();
        for (int index = 0; index < data.size(); index++) {
            SongDetail songDetail = new SongDetail(data.get(index).getSongId(), data.get(index).getSongName(), data.get(index).getSongTime(), data.get(index).getSongUrl(), data.get(index).getImage(), data.get(index).getArtistName());
            playlist_songs.add(songDetail);

        }
        holder.iv_mixes_chat.setImageResource(R.drawable.chat);
        holder.iv_mixes_option.setImageResource(R.drawable.option);
        holder.iv_mixes_fav.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View v) {
                // Both branches send the song id; GetLikestatus applies whatever status and total
                // the server returns to this row and to data.
                int status = detail.getLikeStatus();
                if (status == 0) {
                    GetLikestatus(plylist_songid, holder.iv_mixes_fav, position, holder.tv_mixes_totalllikes);
                } else {
                    GetLikestatus(plylist_songid, holder.iv_mixes_fav, position, holder.tv_mixes_totalllikes);
                }
            }
        });
        holder.rl_mixes_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, which indexes playlist_songs in the
                // same order as data.
                final SongDetail mdetail = playlist_songs.get(position);
                // If the shared loader is null, the tap does nothing.
                progressDialog = BufferData.getInstance().getUniversalProgressLoader();
                if (mdetail != null) {
                    if (progressDialog != null) {
                        if (progressDialog != null) {
                            progressDialog.show();
                            Handler handler1 = new Handler();
                            // Waits 500 ms after showing the loader before giving the queue and
                            // chosen song to MediaController and updating the home screen's play
                            // state and title.
                            handler1.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    MediaController.getInstance().setPlaylist(playlist_songs, mdetail, PhoneMediaControl.SonLoadFor.All.ordinal(), -1);
                                    HomeActivity.setplayPause();
                                    HomeActivity.tv_fragment_songname.setText(mdetail.getSongName());
                                    HomeActivity.tv_fragment_songname.setSelected(true);
                                    if ((progressDialog != null) && (progressDialog.isShowing())) {
                                        // Hide the loader once playback has advanced past the first second
                                        Handler handler = new Handler();
                                        // Checks once, another 500 ms later; if neither condition
                                        // below holds at that moment, no further check runs and
                                        // the loader stays up.
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Takes the last two characters of the elapsed-time
                                                // label as seconds, e.g. "00:05" gives 5, and
                                                // audioProgressSec % 60 maps 65 to 5; both must be
                                                // above 1 to dismiss.
                                                String musicStartTime = HomeActivity.tv_fragmentlayout_botomstarttime.getText().toString();
                                                String startTimeOnlySec = musicStartTime.substring(musicStartTime.length() - 2);
                                                int audioSecond = MusicPreferance.playingSongDetail.audioProgressSec % 60;
                                                if (Integer.parseInt(startTimeOnlySec) > 1 && audioSecond > 1) {
                                                    progressDialog.dismiss();
                                                }
                                            }
                                        }, 500);
                                    }
                                }
                            }, 500);
                        }
                    }
                }
            }
        });
        holder.iv_mixes_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads from data at the bound position, not from the playlist_songs copy.
                SongDetail songDetail = data.get(position);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                String share_track_name = songDetail.getSongName();
                String share_url = songDetail.getSongUrl();
                String artistName = songDetail.getArtistName();
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                // The shared text lists the song name, URL and artist, each separated by a blank
                // line.
                intent.putExtra(Intent.EXTRA_TEXT, "Song Name: " + share_track_name + "\n\nSong Url: " + share_url + "\n\nArtist Name: " + artistName + "\n\nApp Name: DJ Big TY");
                activity.startActivity(Intent.createChooser(intent, "Share song!"));
            }
        });
        holder.iv_mixes_chat.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View v) {
                // Prevents a second chat dialog from opening for this row. Closing the dialog in
                // any way restores the click.
                holder.iv_mixes_chat.setClickable(false);
                // A new dialog and a fresh chat layout are built on every open, so comments and
                // the ad reload each time.
                chat_dialog = new AppCompatDialog(activity, R.style.DialogStyle);
                chat_dialog.setOnDismissListener(dialog -> holder.iv_mixes_chat.setClickable(true));
                chat_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                chat_dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
                rootview = View.inflate(activity, R.layout.activity_chat, null);
                vw_advw = rootview.findViewById(R.id.vw_advw);
                AdRequest adRequest = new AdRequest.Builder().build();
                vw_advw.loadAd(adRequest);
                iv_back = rootview.findViewById(R.id.iv_back);
                // The back arrow restores the click as well, though dismissal alone would do so
                // through the dismiss listener.
                iv_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.iv_mixes_chat.setClickable(true);
                        chat_dialog.dismiss();
                    }
                });
                btn_send = rootview.findViewById(R.id.btn_send);
                ed_chat_typehere = rootview.findViewById(R.id.ed_chat_typehere);
                rv_chat = rootview.findViewById(R.id.rv_chat);
                // Comments are listed vertically; the adapter is attached later, once
                // loadchatdetail's request returns.
                layoutManager = new LinearLayoutManager(activity);
                rv_chat.setLayoutManager(layoutManager);
                // Shows the dialog and fetches this song's comments; it must run after rootview
                // and rv_chat are assigned above.
                loadchatdetail(plylist_songid);
                btn_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String chat_comment = ed_chat_typehere.getText().toString();
                        // Only an empty string is rejected; text made only of spaces is still
                        // posted.
                        if (chat_comment.isEmpty()) {
                            ed_chat_typehere.setError("Please enter comment");
                        } else {
                            pd = new ProgressDialog(activity);
                            pd.setMessage("loading");
                            pd.show();
                            final APIService apiService = APIUtils.getAPIService();
                            // Reread with a null default, so a missing preference sends null as
                            // the user id.
                            androidID = Prefs.getPrefInstance().getValue(activity, "androidID", null);
                            Log.d("mytag", "userid is::::::::::" + androidID);
                            apiService.Putcomment(androidID, plylist_songid, chat_comment).enqueue(new Callback<Add_Comment>() {
                                @SuppressLint("LongLogTag")
                                @Override
                                public void onResponse(Call<Add_Comment> call, Response<Add_Comment> response) {
                                    if (response.body() != null) {
                                        long status = response.body().getStatus();
                                        Log.d("mytag", "commentadded" + status);
                                        String message = response.body().getMsg();
                                        pd.dismiss();
                                        // Status 1 reloads the whole comment list, which also
                                        // resets the dialog content, and clears the input; other
                                        // statuses only show the server's message.
                                        if (status == 1) {
                                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                                            Log.d("mytag", "message arrived" + response.body().getMsg());
                                            loadchatdetail(plylist_songid);
                                            ed_chat_typehere.getText().clear();
                                            Log.d("mytag", "notified data" + chat_recyclerAdapter);
                                        } else {
                                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        pd.dismiss();
                                        Toast.makeText(activity, "Response null", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<Add_Comment> call, Throwable t) {
                                    // On failure the loader closes with no message, and the typed
                                    // text stays for another try.
                                    pd.dismiss();
                                }
                            });
                        }
                    }
                });
            }
        });
        holder.iv_mixes_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Options for one song; the window is sized to 600 by 400 pixels on a transparent
                // background.
                Playlist_screen_dialog = new AppCompatDialog(activity, R.style.addtolistdailoguestyle);
                Playlist_screen_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Playlist_screen_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                Playlist_screen_dialog.getWindow().setLayout(600, 400);
                rootview = View.inflate(activity, R.layout.playlist_songdetail_optionmenu_dialog, null);
                dlgbtn_removefrom_playlst = rootview.findViewById(R.id.dlgbtn_remove_playlist);
                dlgbtn_Addto_fav = rootview.findViewById(R.id.dlgbtn_playlist_fav);
                Playlist_screen_dialog.setContentView(rootview);
                Playlist_screen_dialog.show();
                dlgbtn_removefrom_playlst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Playlist_screen_dialog.dismiss();
                        // The menu closes before the request, so only the progress dialog shows
                        // during removal.
                        Remove_from_playlist(playlist_id, detail, tv_trackno);
                    }
                });
                dlgbtn_Addto_fav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The second argument is this row's song id, passed into AddtoFavourite's
                        // parameter named playlist_id.
                        AddtoFavourite(androidID, plylist_songid);
                    }
                });

            }
        });
    }

    /**
     * Sends the playlist id with the song's getSip_id value, not its song id; the log line shows
     * the song id. On status 1 the song leaves data and the count label updates.
     */
    private void Remove_from_playlist(String playlist_id, final SongDetail detail, final TextView tv_trackno) {
        pd = new ProgressDialog(activity);
        pd.setMessage("loading");
        pd.show();
        final APIService apiService = APIUtils.getAPIService();
        Log.d("mytag", "Remove from fav plylist id::" + detail.getSongId());
        apiService.Removefromplaylist(playlist_id, String.valueOf(detail.getSip_id())).enqueue(new Callback<Post_Remove_from_Playlist>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(Call<Post_Remove_from_Playlist> call, Response<Post_Remove_from_Playlist> response) {
                if (response.body() != null) {
                    long status = response.body().getStatus();
                    Log.d("mytag", "My fav status is:::" + status);
                    pd.dismiss();
                    Log.d("mytag", "status is" + status);
                    String message = response.body().getMsg();
                    if (status == 1) {
                        Log.d("mytag", "message arrived" + response.body().getMsg());
                        // Removes the first element equal to detail; notifyDataSetChanged then
                        // rebinds all rows, which rebuilds playlist_songs from the shorter list.
                        data.remove(detail);
                        Playlist_Song_Aadapter.this.notifyDataSetChanged();
                        // For example, with 5 songs one removal sets the label to "4"; removing
                        // the last one sets "0".
                        if (data.size() > 0 && data != null) {
                            String complete_track_no = String.valueOf(data.size());
                            tv_trackno.setText(complete_track_no);
                        } else {
                            String complete_track_no = "0";
                            tv_trackno.setText(complete_track_no);
                        }
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                    }

                } else {
                    // A null body only closes the loader, with no message and no change to data.
                    if (pd != null) {
                        if (pd.isShowing()) {
                            pd.dismiss();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Post_Remove_from_Playlist> call, Throwable t) {
                if (pd != null) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            }
        });
    }


    /**
     * Posts the user id and song id as a favourite. For any status the loader closes, the server
     * message shows and the option menu closes; a null body or failure only closes the loader and
     * leaves the menu open.
     */
    private void AddtoFavourite(String androidID, String playlist_id) {
        pd = new ProgressDialog(activity);
        pd.setMessage("loading");
        pd.show();
        final APIService apiService = APIUtils.getAPIService();
        Log.d("mytag", "playlist is is::" + playlist_id);
        Call<Post_Favourite> call = apiService.PutFavotitesong(androidID, playlist_id);
        Log.d("mytag", "userid::::" + this.androidID);
        call.enqueue(new Callback<Post_Favourite>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(Call<Post_Favourite> call, Response<Post_Favourite> response) {
                if (response.body() != null) {
                    long status = response.body().getStatus();
                    Log.d("mytag", "status is" + status);
                    String message = response.body().getMsg();
                    if (status == 1) {
                        pd.dismiss();
                        Log.d("mytag", "message arrived" + response.body().getMsg());
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                        Playlist_screen_dialog.dismiss();
                    } else {
                        pd.dismiss();
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                        Playlist_screen_dialog.dismiss();
                    }
                } else {
                    if (pd != null) {
                        if (pd.isShowing()) {
                            pd.dismiss();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Post_Favourite> call, Throwable t) {
                if (pd != null) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Shows the loader, enqueues the comment request, then at once sets the chat dialog's content
     * and shows it without waiting, so the dialog opens before its list is filled.
     */
    private void loadchatdetail(String plylist_songid) {
        pd = new ProgressDialog(activity);
        pd.setMessage("loading");
        pd.show();
        final APIService apiService = APIUtils.getAPIService();
        apiService.GetCommentlist(plylist_songid).enqueue(new Callback<Comment_List>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(Call<Comment_List> call, Response<Comment_List> response) {
                pd.dismiss();
                if (response.body() != null) {
                    long status = response.body().getStatus();
                    if (status == 1) {
                        pd.dismiss();
                        // Each successful load replaces comment_detail and attaches a new
                        // Chat_RecyclerAdapter, so the list always shows the latest full server
                        // copy.
                        comment_detail = response.body().getData();
                        chat_recyclerAdapter = new Chat_RecyclerAdapter(activity, comment_detail, supportFragmentManager);
                        rv_chat.setAdapter(chat_recyclerAdapter);
                    } else {
                        pd.dismiss();
                    }
                } else {
                    if (pd != null) {
                        if (pd.isShowing()) {
                            pd.dismiss();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Comment_List> call, Throwable t) {
                if (pd != null) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            }
        });
        chat_dialog.setContentView(rootview);
        chat_dialog.show();
    }

    /**
     * Sends the user id and track id and expects the new like state back. On status 1 it updates
     * data at the given position, rebinds every row and also sets the captured icon and count
     * directly; e.g. status 1 with total 12 shows the filled heart and "12".
     */
    private void GetLikestatus(String track_Id, final ImageView iv_mixes_fav, final int position, final TextView tv_mixes_totalllikes) {
        androidID = Prefs.getPrefInstance().getValue(activity, "androidID", null);
        pd = new ProgressDialog(activity);
        pd.setMessage("loading");
        pd.show();
        final APIService apiService = APIUtils.getAPIService();
        apiService.Getlikestatus(androidID, track_Id).enqueue(new Callback<Likes_Status>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(Call<Likes_Status> call, Response<Likes_Status> response) {
                if (response.body() != null) {
                    long status = response.body().getStatus();
                    Log.d("mytag", "status is:::::: " + status);
                    if (status == 1) {
                        mylikestatus = response.body().getData();
                        int liked_status = mylikestatus.getStatus();
                        data.get(position).setLikeStatus(liked_status);
                        data.get(position).setTotalLikes(mylikestatus.getTotalLikes());
                        // Rebinding rows reads the new status and total back from data, so
                        // recycled rows do not keep stale like icons.
                        Playlist_Song_Aadapter.this.notifyDataSetChanged();
                        if (liked_status == 0) {
                            iv_mixes_fav.setImageResource(R.drawable.newfav);
                            String total_likes = String.valueOf(mylikestatus.getTotalLikes());
                            tv_mixes_totalllikes.setText(total_likes);
                        } else {
                            iv_mixes_fav.setImageResource(R.drawable.myfav);
                            String total_likes = String.valueOf(mylikestatus.getTotalLikes());
                            tv_mixes_totalllikes.setText(total_likes);
                        }
                        // The loader closes whether or not the status is 1; a non-1 status leaves
                        // data and the row unchanged.
                        pd.dismiss();
                    } else {
                        pd.dismiss();
                    }
                } else {
                    if (pd != null) {
                        if (pd.isShowing()) {
                            pd.dismiss();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Likes_Status> call, Throwable t) {
                if (pd != null) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Counts data directly, so data must not be null and removals change the count right away.
        return data.size();
    }

    /**
     * Looks up a row's views once per holder so binding does not search the view tree each time;
     * rl_mixes_row is the tap target that starts playback.
     */
    public class Playlist_Song_holder extends RecyclerView.ViewHolder {
        View rl_mixes_row, rl_mixes, rl_mixes_click;
        TextView tv_mixes_songname, tv_mixes_artistname, tv_mixes_duration, tv_mixes_totalllikes;
        ImageView iv_mixes_fav, iv_mixes_share, iv_mixes_chat, iv_mixes_img, iv_mixes_option;
        GifImageView gif;

        public Playlist_Song_holder(@NonNull View itemView) {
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

            rl_mixes_row = itemView.findViewById(R.id.rl_mixes_row);
            rl_mixes_click = itemView.findViewById(R.id.rl_mixes_click);

        }
    }
}
