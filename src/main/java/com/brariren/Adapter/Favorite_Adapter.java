/*
 * Shows the user's favourite songs as a scrolling list and handles each row's actions: tap to
 * play, like toggle, share, a comment chat dialog, and an options dialog that adds the song to a
 * playlist or removes it from favourites. Each server action is an asynchronous Retrofit call
 * through APIUtils that shows a loader held in the shared field pd and, on status 1, updates
 * getfav_details and redraws the list. The rows, the favourites count label and the playback queue
 * all come from getfav_details; favsongs is rebuilt from it on every bind so that position i means
 * the same song in both lists. The fields rootview, pd and layoutManager are reused by every
 * dialog, and later callbacks read whatever they hold at that moment. For that reason each
 * dialog's layout must be inflated into rootview before the request that fills it is started.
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

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brariren.Activities.HomeActivity;
import com.brariren.Fragment.Favourite_Fragment;
import com.brariren.Helper.BufferData;
import com.brariren.Manager.MediaController;
import com.brariren.Manager.MusicPreferance;
import com.brariren.ModelClass.Add_Comment;
import com.brariren.ModelClass.Comment_List;
import com.brariren.ModelClass.Comment_List_Detail;
import com.brariren.ModelClass.Create_Playlist;
import com.brariren.ModelClass.Get_Playlist;
import com.brariren.ModelClass.Get_Playlist_Response;
import com.brariren.ModelClass.Getfav_detail;
import com.brariren.ModelClass.Likes;
import com.brariren.ModelClass.Likes_Status;
import com.brariren.ModelClass.Post_Remove_Fav;
import com.brariren.ModelClass.SongDetail;
import com.brariren.PhoneMedia.PhoneMediaControl;
import com.brariren.R;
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
 * Adapter over the caller's getfav_details list, which it keeps by reference, so like updates and
 * removals made here also change the caller's list.
 */
public class Favorite_Adapter extends RecyclerView.Adapter<Favorite_Adapter.favsong_holder> {
    /**
     * Loader from BufferData that stays up while a tapped song starts playing; it is separate from
     * pd, which the API calls use.
     */
    ProgressDialog progressDialog;
    Activity activity;
    List<Getfav_detail> getfav_details;
    /**
     * Reloaded from preferences on each bind and before each like request; every user-specific API
     * call sends it as the user key.
     */
    String androidID;
    FragmentManager supportFragmentManager;
    /**
     * Playback queue handed to MediaController; its indexes line up with getfav_details because
     * both are changed together.
     */
    ArrayList<SongDetail> favsongs = new ArrayList<>();
    /**
     * Most recent chat dialog; loadchatdetail gives it its content and shows it.
     */
    AppCompatDialog chat_dilog;
    /**
     * Replaced on each successful comment-list response.
     */
    List<Comment_List_Detail> comment_detail = new ArrayList<>();
    /**
     * One loader reference shared by all requests; starting a new request replaces it, so a
     * callback dismisses whichever loader pd points to when it runs.
     */
    ProgressDialog pd;
    RecyclerView rv_chat;
    /**
     * Holds the row layout, then whichever dialog layout was inflated last; loadchatdetail and
     * GetPlaylist read it after other code has set it.
     */
    View rootview;
    ImageView iv_back;
    Chat_RecyclerAdapter chat_recyclerAdapter;
    TextView btn_send;
    EditText ed_chat_typehere;
    RecyclerView.LayoutManager layoutManager;
    AppCompatDialog remove_from_favdilog;
    /**
     * Like data from the most recent successful like response.
     */
    Likes favlikes_status;
    Button dlgbtn_addtoplaylist, dlgbtn_removefrom_playlst;
    Button dlgbtn_new_playlist, btn_createplaylist;
    Button dlgbtn_existingplaylist;
    AppCompatDialog create_newplalist_dialog;
    AppCompatDialog create_playlist_dialog;
    EditText edt_create_plylist;
    List<Get_Playlist> get_playlists = new ArrayList<>();
    AppCompatDialog getplaylistdialog, existing_playlist_dialog;
    RecyclerView rv_getplaylist;
    GetPlaylist_Adapter getPlaylist_adapter;
    public AdView vw_advw;
    TextView tv_total_favsongs;
    TextView tv_activity_fav_tracks;

    /**
     * Stores the given list and views without copying them.
     */
    public Favorite_Adapter(Activity activity, List<Getfav_detail> getfav_details, FragmentManager supportFragmentManager, TextView tv_activity_fav_tracks, TextView tv_total_favsongs) {
        this.activity = activity;
        this.getfav_details = getfav_details;
        this.supportFragmentManager = supportFragmentManager;
        this.tv_total_favsongs = tv_total_favsongs;
        this.tv_activity_fav_tracks = tv_activity_fav_tracks;
    }

    @Override
    public favsong_holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row view is also kept in rootview until a dialog inflates its own layout over it.
        rootview = LayoutInflater.from(activity).inflate(R.layout.djmixes_recycler_row, parent, false);
        return new favsong_holder(rootview);
    }

    @Override
    public void onBindViewHolder(final favsong_holder holder, final int i) {
        androidID = Prefs.getPrefInstance().getValue(activity, "androidID", null);
        final Getfav_detail detail = getfav_details.get(i);
        // String form of the song id, used as the key for like, comment and playlist requests.
        final String favsongid = String.valueOf(detail.getSongId());
        // Selected state lets a TextView scroll its text if the layout gives it marquee
        // ellipsizing.
        holder.tv_mixes_songname.setSelected(true);
        holder.tv_mixes_artistname.setSelected(true);
        holder.tv_mixes_songname.setText(detail.getSongName());
        holder.tv_mixes_artistname.setText(detail.getSongArtist());
        holder.tv_mixes_duration.setText(detail.getSongDuration());
        holder.tv_mixes_totalllikes.setText(String.valueOf(detail.getTotalLikes()));
        String songid = String.valueOf(getfav_details.get(i).getSongId());
        // The row whose id equals the stored now-playing id shows the animated GIF; INVISIBLE
        // still keeps the GIF's space in the layout, so rows stay aligned.
        String nowplayingid = Prefs.getPrefInstance().getValue(activity, "nowplaying", "");
        Log.d("mytg", "Song url from pref" + nowplayingid + "    " + songid);
        if (songid.equals(nowplayingid)) {
            holder.gif.setVisibility(View.VISIBLE);
        } else {
            holder.gif.setVisibility(View.INVISIBLE);
        }
        // Size of the list at bind time, used for the count label (for example 3 gives "Current
        // Favorites List  #3") and passed on to Remove_From_fav.
        int favsongsize = getfav_details.size();
        if (getfav_details != null) {
            if (favsongsize > 1) {
                Favourite_Fragment.tv_total_favsongs.setText("Current Favorites List  #" + favsongsize);
            } else {
                Favourite_Fragment.tv_total_favsongs.setText("Current Favorites List  #" + favsongsize);
            }
        } else {
            Favourite_Fragment.tv_total_favsongs.setText("Current Favorite List  0");
        }
        Log.d("mytag", "favoooo" + favsongs.size());
        Log.d("mytag", "favclass size" + getfav_details.size());
        // A like status of 0 shows the unliked icon with a white count; any other value shows the
        // liked icon with an accent-coloured count.
        if (detail.getLikeStatus() == 0) {
            holder.iv_mixes_fav.setImageResource(R.drawable.newfav);
            holder.tv_mixes_totalllikes.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            holder.iv_mixes_fav.setImageResource(R.drawable.myfav);
            holder.tv_mixes_totalllikes.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        }
        // The app logo appears while loading, for an empty URI and on failure. Images are cached
        // in memory and on disk, and RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.app_logo)
                .showImageForEmptyUri(R.drawable.app_logo)
                .showImageOnFail(R.drawable.app_logo)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Loads the artwork asynchronously into this row's image view.
        ImageLoader.getInstance().displayImage(detail.getSongImage(), holder.iv_mixes_img, options);
        // Rebuild the playlist so it mirrors the favourites list
        favsongs.clear();
        // Copies every favourite on every bind, so binding n rows makes n×n copies. After a
        // removal, this keeps index i of favsongs pointing at the same song as index i of
        // getfav_details.
        for (int j = 0; j < getfav_details.size(); j++) {
            SongDetail detail1 = new SongDetail(getfav_details.get(j).getSongId(),
                    getfav_details.get(j).getSongName(),
                    getfav_details.get(j).getSongUrl(),
                    getfav_details.get(j).getSongDuration(),
                    getfav_details.get(j).getSongArtist());
            favsongs.add(detail1);
        }
        // Row tap: builds the queue from all favourites and starts at the tapped song.
        holder.rl_mixes_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SongDetail mdetail = favsongs.get(i);
                // If BufferData has no loader, or the song entry is null, the tap does nothing.
                progressDialog = BufferData.getInstance().getUniversalProgressLoader();
                if (mdetail != null && progressDialog != null) {
                    progressDialog.show();
                    // The loader is shown first, and playback is set up 500 ms later on the main
                    // thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Replaces the player's queue with the whole favourites list and
                            // starts from mdetail.
                            MediaController.getInstance().setPlaylist(favsongs, mdetail, PhoneMediaControl.SonLoadFor.All.ordinal(), -1);
                            // Updates the play/pause state and song title in HomeActivity's static
                            // bottom bar.
                            HomeActivity.setplayPause();
                            HomeActivity.tv_fragment_songname.setText(mdetail.getSongName());
                            HomeActivity.tv_fragment_songname.setSelected(true);
                            // A single follow-up check 500 ms later decides whether to dismiss the
                            // loader; this runnable is not posted again.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Dismiss the loader once playback has moved past its first second
                                        String musicStartTime = HomeActivity.tv_fragmentlayout_botomstarttime.getText().toString();
                                        // Takes the last two characters of the bottom-bar start
                                        // time, for example "01:07" gives "07". The label must be
                                        // at least two characters long and end in two digits, or
                                        // substring or parseInt throws.
                                        String startTimeOnlySec = musicStartTime.substring(musicStartTime.length() - 2);
                                        int audioSecond;
                                        // Seconds within the current minute, for example 67 gives
                                        // 7.
                                        audioSecond = MusicPreferance.playingSongDetail.audioProgressSec % 60;
                                        // Both values must be above 1: "00:02" with 62 seconds of
                                        // progress (62 % 60 = 2) dismisses the loader, while
                                        // "00:01" leaves it showing.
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
        });
        // Both like states send the same request, and the server's response sets the new state.
        holder.iv_mixes_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int favlikestatus = detail.getLikeStatus();
                if (favlikestatus == 0) {
                    GetLikestatus(favsongid, holder.iv_mixes_fav, i, holder.tv_mixes_totalllikes);
                } else {
                    GetLikestatus(favsongid, holder.iv_mixes_fav, i, holder.tv_mixes_totalllikes);
                }
            }
        });
        // Shares the song name, URL and artist as plain text through the system chooser.
        holder.iv_mixes_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Getfav_detail getfav_detail = getfav_details.get(i);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, "Song Name: " + getfav_detail.getSongName() + "\n\nSong Url: " + getfav_detail.getSongUrl() + "\n\nArtist Name: " + getfav_detail.getSongArtist() + "\n\nApp Name: Mixtape Player");
                activity.startActivity(Intent.createChooser(intent, "Share song!"));
            }
        });
        holder.iv_mixes_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat icon stays disabled while the dialog is open, so a second tap cannot
                // stack another dialog. Closing the dialog in any way turns it back on.
                holder.iv_mixes_chat.setClickable(false);
                chat_dilog = new AppCompatDialog(activity, R.style.DialogStyle);
                chat_dilog.setOnDismissListener(dialog -> holder.iv_mixes_chat.setClickable(true));
                // Both the framework and AppCompat title features are turned off. This must happen
                // before setContentView, which is called later in loadchatdetail.
                chat_dilog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                chat_dilog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
                // rootview now holds the chat layout; loadchatdetail sets it as the dialog
                // content, so it must be inflated before that call.
                rootview = View.inflate(activity, R.layout.activity_chat, null);
                vw_advw = rootview.findViewById(R.id.vw_advw);
                // Loads a banner ad into the chat layout's AdView.
                AdRequest adRequest = new AdRequest.Builder().build();
                vw_advw.loadAd(adRequest);
                iv_back = rootview.findViewById(R.id.iv_back);
                iv_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chat_dilog.dismiss();
                        holder.iv_mixes_chat.setClickable(true);
                    }
                });
                btn_send = rootview.findViewById(R.id.btn_send);
                ed_chat_typehere = rootview.findViewById(R.id.ed_chat_typehere);
                rv_chat = rootview.findViewById(R.id.rv_chat);
                layoutManager = new LinearLayoutManager(activity);
                rv_chat.setLayoutManager(layoutManager);
                // Shows the dialog and starts loading the comments for this song.
                loadchatdetail(favsongid);
                btn_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String sendcommnet = ed_chat_typehere.getText().toString();
                        // Only an exactly empty string is rejected; text made only of spaces is
                        // sent.
                        if (sendcommnet.isEmpty()) {
                            ed_chat_typehere.setError("Please enter comment");
                        } else {
                            pd = new ProgressDialog(activity);
                            pd.setMessage("loading");
                            pd.show();
                            // Posts the comment for this user and song. On status 1 it reloads the
                            // comments and clears the input; any other status only closes the
                            // loader and keeps the text.
                            APIUtils.getAPIService().Putcomment(androidID, favsongid, sendcommnet).enqueue(new Callback<Add_Comment>() {
                                @Override
                                public void onResponse(Call<Add_Comment> call, Response<Add_Comment> response) {
                                    // Retrofit returns a null body for unsuccessful HTTP
                                    // responses, which leads to the toast.
                                    if (response.body() != null) {
                                        long status = response.body().getStatus();
                                        pd.dismiss();
                                        if (status == 1) {
                                            Log.d("mytag", "message arrived" + response.body().getMsg());
                                            loadchatdetail(favsongid);
                                            ed_chat_typehere.getText().clear();
                                            Log.d("mytag", "notified data" + chat_recyclerAdapter);
                                        }
                                    } else {
                                        pd.dismiss();
                                        Toast.makeText(activity, "Response null", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<Add_Comment> call, Throwable t) {
                                    // On a network failure the typed text stays in the box so it
                                    // can be sent again.
                                    pd.dismiss();
                                }
                            });
                        }
                    }
                });

            }
        });
        // Options dialog with two actions: add to a playlist, or remove from favourites.
        holder.iv_mixes_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove_from_favdilog = new AppCompatDialog(activity, R.style.addtolistdailoguestyle);
                remove_from_favdilog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // A transparent window background lets the layout's own background shape show.
                remove_from_favdilog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // The size is set in raw pixels, 600 by 400, whatever the screen density.
                remove_from_favdilog.getWindow().setLayout(600, 400);
                rootview = View.inflate(activity, R.layout.remove_fromfav_dialog, null);
                dlgbtn_addtoplaylist = rootview.findViewById(R.id.dlgbtn_addtoplaylist);
                dlgbtn_removefrom_playlst = rootview.findViewById(R.id.dlgbtn_removefrom_playlst);
                remove_from_favdilog.setContentView(rootview);
                remove_from_favdilog.show();
                dlgbtn_addtoplaylist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        remove_from_favdilog.dismiss();
                        // Starts the playlist flow with this song's id.
                        create_newplalist_dialog(favsongid);
                    }
                });
                dlgbtn_removefrom_playlst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the favourite record and its bind-time position to the removal
                        // request.
                        Remove_From_fav(detail, i, favsongsize);
                    }
                });
            }
        });

    }

    /**
     * Sends the like request for a song. On status 1 it writes the returned like state and total
     * into the list item at list_position, then updates the given icon and count views directly.
     * Any other status, a null body or a failure only closes the loader.
     */
    private void GetLikestatus(String favsongid, final ImageView iv_mixes_fav, final int list_position, TextView tv_mixes_totalllikes) {
        androidID = Prefs.getPrefInstance().getValue(activity, "androidID", null);
        pd = new ProgressDialog(activity);
        pd.setMessage("loading");
        pd.show();
        APIUtils.getAPIService().Getlikestatus(androidID, favsongid).enqueue(new Callback<Likes_Status>() {
            @Override
            public void onResponse(Call<Likes_Status> call, Response<Likes_Status> response) {
                if (response.body() != null) {
                    long status = response.body().getStatus();
                    Log.d("mytag", "status is:::::: " + status);
                    if (status == 1) {
                        favlikes_status = response.body().getData();
                        int like_status = favlikes_status.getStatus();
                        // Storing the new values in the model keeps the next rebind consistent
                        // with the server.
                        getfav_details.get(list_position).setLikeStatus(like_status);
                        getfav_details.get(list_position).setTotalLikes(favlikes_status.getTotalLikes());
                        // Rebinds every row, which also rebuilds favsongs.
                        notifyDataSetChanged();
                        if (like_status == 0) {
                            iv_mixes_fav.setImageResource(R.drawable.newfav);
                            tv_mixes_totalllikes.setText(String.valueOf(favlikes_status.getTotalLikes()));
                        } else {
                            iv_mixes_fav.setImageResource(R.drawable.myfav);
                            tv_mixes_totalllikes.setText(String.valueOf(favlikes_status.getTotalLikes()));
                        }
                        pd.dismiss();
                    } else {
                        pd.dismiss();
                    }
                } else {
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
     * Starts fetching the song's comments, then sets rootview as chat_dilog's content and shows
     * it. The request is asynchronous, so the dialog appears before the comments arrive. Callers
     * must already have created chat_dilog, inflated the chat layout into rootview and bound
     * rv_chat. It is also called after a comment is posted, to refresh the list.
     */
    private void loadchatdetail(String favsongid) {
        pd = new ProgressDialog(activity);
        pd.setMessage("loading");
        pd.show();
        APIUtils.getAPIService().GetCommentlist(favsongid).enqueue(new Callback<Comment_List>() {
            @Override
            public void onResponse(Call<Comment_List> call, Response<Comment_List> response) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                if (response.body() != null) {
                    long status = response.body().getStatus();
                    pd.dismiss();
                    if (status == 1) {
                        // Each load replaces the list and attaches a new Chat_RecyclerAdapter
                        // instead of updating the old one.
                        comment_detail = response.body().getData();
                        chat_recyclerAdapter = new Chat_RecyclerAdapter(activity, comment_detail, supportFragmentManager);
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
        chat_dilog.setContentView(rootview);
        chat_dilog.show();
    }


    /**
     * Shows a choice dialog: one branch lists the user's existing playlists, the other creates a
     * new playlist and then lists them, so the song can be added.
     */
    private void create_newplalist_dialog(String favsongid) {
        create_newplalist_dialog = new AppCompatDialog(activity, R.style.addtolistdailoguestyle);
        create_newplalist_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        create_newplalist_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        create_newplalist_dialog.getWindow().setLayout(600, 400);
        rootview = View.inflate(activity, R.layout.add_to_playlistdialog, null);
        dlgbtn_new_playlist = rootview.findViewById(R.id.dlgbtn_new_playlist);
        dlgbtn_existingplaylist = rootview.findViewById(R.id.dlgbtn_existingplaylist);
        create_newplalist_dialog.setContentView(rootview);
        create_newplalist_dialog.show();

        // Existing playlists: builds the picker and starts GetPlaylist, which looks up
        // rv_getplaylist in rootview when its response arrives, so rootview must still hold this
        // layout then.
        dlgbtn_existingplaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                create_newplalist_dialog.dismiss();
                existing_playlist_dialog = new AppCompatDialog(activity, R.style.addtolistdailoguestyle);
                existing_playlist_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                existing_playlist_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                existing_playlist_dialog.getWindow().setLayout(600, 400);
                rootview = View.inflate(activity, R.layout.getplaylist_dialogue, null);
                rv_getplaylist = rootview.findViewById(R.id.rv_getplaylist);
                layoutManager = new LinearLayoutManager(activity);
                rv_getplaylist.setLayoutManager(layoutManager);
                GetPlaylist(androidID, favsongid, existing_playlist_dialog);
                existing_playlist_dialog.dismiss();
                existing_playlist_dialog.setContentView(rootview);
                existing_playlist_dialog.show();
            }
        });
        // New playlist: asks for a name and sends it to Createplaylistapi together with the song
        // id.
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
                        String playlistname = edt_create_plylist.getText().toString();
                        // An empty name shows an inline error and keeps the dialog open.
                        if (playlistname.isEmpty()) {
                            edt_create_plylist.setError("Please Enter Playlist Name");
                        } else {
                            create_playlist_dialog.dismiss();
                            Createplaylistapi(playlistname,favsongid);
                        }
                    }
                });
            }
        });
    }

    /**
     * Creates a playlist with the given name for this user. On status 1 it shows the server
     * message and opens the playlist picker with favsongid, so the song can go into a playlist.
     * Any other status shows the message and closes the name dialog.
     */
    private void Createplaylistapi(String playlistname,String favsongid) {
        pd = new ProgressDialog(activity);
        pd.setMessage("loading");
        pd.show();
        APIUtils.getAPIService().Createplaylist(androidID, playlistname).enqueue(new Callback<Create_Playlist>() {
            @Override
            public void onResponse(Call<Create_Playlist> call, Response<Create_Playlist> response) {
                if (response.body() != null) {
                    long status = response.body().getStatus();
                    String msg = response.body().getMsg();
                    if (status == 1) {
                        pd.dismiss();
                        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                        create_playlist_dialog.dismiss();

                        // The picker's layout is inflated into rootview before GetPlaylist runs,
                        // so the response can find rv_getplaylist in it.
                        getplaylistdialog = new AppCompatDialog(activity, R.style.addtolistdailoguestyle);
                        getplaylistdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        getplaylistdialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        getplaylistdialog.getWindow().setLayout(600, 400);
                        rootview = View.inflate(activity, R.layout.getplaylist_dialogue, null);
                        GetPlaylist(androidID, favsongid, getplaylistdialog);
                        getplaylistdialog.setContentView(rootview);
                        getplaylistdialog.show();
                    } else {
                        pd.dismiss();
                        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                        create_playlist_dialog.dismiss();
                    }
                } else {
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

    /**
     * Fetches the user's playlists. On status 1 it fills rv_getplaylist inside rootview with a
     * GetPlaylist_Adapter that receives the song id and the dialog; other statuses show the
     * message and close the dialog. The dialog parameter hides the field of the same name.
     */
    private void GetPlaylist(String androidID, String favsongid, AppCompatDialog existing_playlist_dialog) {
        pd = new ProgressDialog(activity);
        pd.setMessage("loading");
        pd.show();
        APIUtils.getAPIService().Getplaylist(androidID).enqueue(new Callback<Get_Playlist_Response>() {
            @Override
            public void onResponse(Call<Get_Playlist_Response> call, Response<Get_Playlist_Response> response) {
                if (response.body() != null) {
                    long status = response.body().getStatus();
                    String msg = response.body().getMsg();
                    pd.dismiss();
                    if (status == 1) {
                        get_playlists = response.body().getData();
                        // An empty list closes the dialog, but the adapter is still attached after
                        // that.
                        if (get_playlists.size() < 1) {
                            existing_playlist_dialog.dismiss();
                        }
                        // The list view is looked up again at response time, from whatever
                        // rootview holds then.
                        rv_getplaylist = rootview.findViewById(R.id.rv_getplaylist);
                        layoutManager = new LinearLayoutManager(activity);
                        rv_getplaylist.setLayoutManager(layoutManager);
                        getPlaylist_adapter = new GetPlaylist_Adapter(activity, get_playlists, favsongid,existing_playlist_dialog);
                        rv_getplaylist.setAdapter(getPlaylist_adapter);
                    } else {
                        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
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
     * Removes a favourite using its favourite id, not its song id. On status 1 it drops the item
     * at list_position from both lists, redraws the list and updates the count label. Any other
     * status only closes the loader and leaves the options dialog open.
     */
    private void Remove_From_fav(Getfav_detail getfav_detail, final int list_position, final int favsongsize) {
        pd = new ProgressDialog(activity);
        pd.setMessage("loading");
        pd.show();
        APIUtils.getAPIService().Put_removefav(String.valueOf(getfav_detail.getFavId())).enqueue(new Callback<Post_Remove_Fav>() {
            @Override
            public void onResponse(Call<Post_Remove_Fav> call, Response<Post_Remove_Fav> response) {
                if (response.body() != null) {
                    long status = response.body().getStatus();
                    pd.dismiss();
                    Log.d("mytag", "status is::::" + status);
                    String msg = response.body().getMsg();
                    if (status == 1) {
                        Log.d("mytag", "message arrived" + response.body().getMsg());
                        pd.dismiss();
                        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                        remove_from_favdilog.dismiss();
                        // The int argument makes this remove by index; doing the same on favsongs
                        // keeps the two lists aligned.
                        getfav_details.remove(list_position);
                        favsongs.remove(list_position);
                        // Rebinding gives every remaining row its new position for later clicks.
                        notifyDataSetChanged();
                        // The label shows the new count, for example 2 gives "Current Favorites
                        // List  #2"; an empty list shows "No   Music".
                        if (getfav_details.size() > 0) {
                            if (getfav_details.size() > 1) {
                                Favourite_Fragment.tv_total_favsongs.setText("Current Favorites List  #" + getfav_details.size());
                            } else {
                                Favourite_Fragment.tv_total_favsongs.setText("Current Favorites List  #" + getfav_details.size());
                            }
                        } else {
                            Favourite_Fragment.tv_total_favsongs.setText("No   Music");
                        }
                    }
                } else {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<Post_Remove_Fav> call, Throwable t) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return getfav_details.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row.
     */
    public class favsong_holder extends RecyclerView.ViewHolder {

        TextView tv_mixes_songname, tv_mixes_totalllikes;
        TextView tv_mixes_artistname, tv_activity_fav_tracks;
        TextView tv_mixes_duration;
        GifImageView gif;
        ImageView iv_mixes_img, iv_mixes_fav, iv_mixes_share, iv_mixes_chat, iv_mixes_option;
        View rl_mixes, rl_mixes_click, rl_mixes_row;


        public favsong_holder(View itemView) {
            super(itemView);

            tv_mixes_songname = itemView.findViewById(R.id.tv_mixes_songname);
            tv_mixes_totalllikes = itemView.findViewById(R.id.tv_mixes_totalllikes);
            tv_mixes_artistname = itemView.findViewById(R.id.tv_mixes_artistname);
            tv_mixes_duration = itemView.findViewById(R.id.tv_mixes_duration);
            tv_activity_fav_tracks = itemView.findViewById(R.id.tv_activity_fav_tracks);
            gif = itemView.findViewById(R.id.iv_mixes_gif);
            iv_mixes_img = itemView.findViewById(R.id.iv_mixes_img);
            iv_mixes_fav = itemView.findViewById(R.id.iv_mixes_fav);
            iv_mixes_share = itemView.findViewById(R.id.iv_mixes_share);
            iv_mixes_chat = itemView.findViewById(R.id.iv_mixes_chat);
            iv_mixes_option = itemView.findViewById(R.id.iv_mixes_option);
            // Both rl_mixes and rl_mixes_row are looked up with the same id, so they hold the same
            // view; the tap listener is set through rl_mixes_row.
            rl_mixes = itemView.findViewById(R.id.rl_mixes_row);
            rl_mixes_row = itemView.findViewById(R.id.rl_mixes_row);
        }
    }
}
