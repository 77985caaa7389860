/*
 * Displays playlists as expandable groups whose child rows are their songs, and wires each song
 * row to play, like, comment, share and option-menu actions that call the server through Retrofit.
 * Group rows show a track count and a delete button; deleting a playlist or removing a song edits
 * the backing lists on a successful reply and then refreshes the whole adapter. Every request
 * method stores its progress dialog in the one pd field, and the chat and option dialogs both
 * inflate into the shared rootview field. The chat flow needs its order: the chat icon handler
 * prepares chat_dialog, rootview and rv_chat, then loadchatdetail fills the list and shows the
 * dialog, and a sent comment triggers loadchatdetail again.
 */
package com.brariren.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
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

import com.bumptech.glide.Glide;
import com.brariren.Activities.HomeActivity;
import com.brariren.Fragment.Menu_Fragment;
import com.brariren.Manager.MediaController;
import com.brariren.ModelClass.Add_Comment;
import com.brariren.ModelClass.Comment_List;
import com.brariren.ModelClass.Comment_List_Detail;
import com.brariren.ModelClass.Delete_Playlist;
import com.brariren.ModelClass.Get_Playlist;
import com.brariren.ModelClass.Likes;
import com.brariren.ModelClass.Likes_Status;
import com.brariren.ModelClass.Post_Favourite;
import com.brariren.ModelClass.Post_Remove_from_Playlist;
import com.brariren.ModelClass.SongDetail;
import com.brariren.PhoneMedia.PhoneMediaControl;
import com.brariren.Playlist_holder;
import com.brariren.Playlist_song_holder;
import com.brariren.R;
import com.brariren.Remote.APIService;
import com.brariren.Remote.APIUtils;
import com.brariren.Utility.Prefs;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Groups are bound with Playlist_holder and songs with Playlist_song_holder; group objects are
 * cast to Get_Playlist and child items to SongDetail throughout, so the list given to the
 * constructor must hold Get_Playlist groups whose items are SongDetail.
 */
public class Playlist_Adapter extends ExpandableRecyclerViewAdapter<Playlist_holder, Playlist_song_holder> {
    View view;
    /**
     * Shared by the chat dialog and the option dialog; whichever was opened last owns it, and
     * loadchatdetail sets it as the chat dialog's content.
     */
    View rootview;
    /**
     * Each request method puts a new ProgressDialog here before enqueuing, and its callback
     * dismisses whatever dialog the field holds when the reply arrives.
     */
    ProgressDialog pd;
    public Activity activity;
    /**
     * Holds the like data from the latest successful like-status reply.
     */
    Likes playlist_song_likestatus;
    /**
     * Created in the chat icon handler and read by loadchatdetail when comments arrive, so the
     * handler must run first.
     */
    RecyclerView rv_chat;
    RecyclerView.LayoutManager layoutManager;
    AppCompatDialog Playlist_screen_dialog,chat_dialog;
    /**
     * removeplaylist_id is assigned when the option dialog opens and then passed to
     * Remove_from_playlist.
     */
    String androidID, removeplaylist_id;
    Button dlgbtn_removefrom_playlst, dlgbtn_Addto_fav;
    /**
     * Replaced by the list from each successful comment load.
     */
    List<Comment_List_Detail> comment_detail=new ArrayList<>();
    /**
     * Reassigned on every child bind to the song list of the group being bound.
     */
    ArrayList<SongDetail> subtitle_row = new ArrayList<>();
    Chat_RecyclerAdapter chat_recyclerAdapter;
    ImageView iv_back;
    EditText ed_chat_typehere;
    TextView btn_send;
    /**
     * Same list handed to the superclass; group rows read track counts and ids from it by index,
     * and DeletePlaylist removes entries from it.
     */
    List<Get_Playlist> get_playlists;
    String id;
    ExpandableGroup group1;

    /**
     * The fragment manager is kept only to hand to each Chat_RecyclerAdapter built in
     * loadchatdetail.
     */
    public Playlist_Adapter(Activity myContext, List<Get_Playlist> getplaylistDetails, FragmentManager fragmentManager) {
        super(getplaylistDetails);
        activity = myContext;
        supportFragmentManager =fragmentManager;
        get_playlists=getplaylistDetails;
    }

    FragmentManager supportFragmentManager;

    @Override
    public Playlist_holder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // Group rows use the playlist_row layout.
        view = LayoutInflater.from(activity)
                .inflate(R.layout.playlist_row, parent, false);
        return new Playlist_holder(view);
    }

    @Override
    public Playlist_song_holder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // androidID is set only when a child holder is created. The like and comment requests use
        // this field, so it stays null until at least one song row has been created.
        androidID = Prefs.getPrefInstance().getValue(activity, "androidID", null);
        // Song rows use the djmixes_recycler_row layout.
        view = LayoutInflater.from(activity)
                .inflate(R.layout.djmixes_recycler_row, parent, false);
        return new Playlist_song_holder(view);
    }

    @Override
    public void onBindChildViewHolder(Playlist_song_holder holder, int flatPosition, ExpandableGroup group, int childIndex) {

        // The holder fills in the row's own text before the action views below are looked up and
        // wired.
        holder.setSubTitletName(activity, flatPosition, group, childIndex);
        SongDetail songDetail = (SongDetail) group.getItems().get(childIndex);
        // The song id as a string, sent to the like, comment, favourite and remove requests for
        // this row.
        final String plylist_songid = String.valueOf(songDetail.getSongId());

        final TextView tv_mixes_totalllikes = holder.itemView.findViewById(R.id.tv_mixes_totalllikes);
        final ImageView iv_mixes_option = holder.itemView.findViewById(R.id.iv_mixes_option);
        final ImageView iv_mixes_gif = holder.itemView.findViewById(R.id.iv_mixes_gif);
        final ImageView iv_mixes_chat = holder.itemView.findViewById(R.id.iv_mixes_chat);
        final ImageView iv_mixes_fav = holder.itemView.findViewById(R.id.iv_mixes_fav);
        final ImageView iv_mixes_share = holder.itemView.findViewById(R.id.iv_mixes_share);
        final View rl_mixes_click = holder.itemView.findViewById(R.id.rl_mixes_click);

        final String songid=String.valueOf(((SongDetail) group.getItems().get(childIndex)).getSongId());
        // The row's id is compared with the id stored under nowplaying; an empty default matches
        // no id produced by String.valueOf here.
        String nowplayingid=Prefs.getPrefInstance().getValue(activity,"nowplaying","");
        Log.d("mytg","Song url from pref"+nowplayingid+"    "+songid);

        // Rows are recycled, so the gif is hidden again in the else branch; otherwise a reused row
        // would keep showing it for a different song.
        if(songid.equals(nowplayingid))
        {
            iv_mixes_gif.setVisibility(View.VISIBLE);

        }else
        {
            iv_mixes_gif.setVisibility(View.GONE);
        }

        // Songs of this playlist only, so the tapped row plays from its own group
        final ArrayList<SongDetail> group_rows = new ArrayList<>();
        for (int i = 0; i < group.getItems().size(); i++) {
            // Each copy is built from five fields only: id, name, time, url and artist.
            SongDetail songDetail1 = new SongDetail(((SongDetail) group.getItems().get(i)).getSongId(), ((SongDetail) group.getItems().get(i)).getSongName(), ((SongDetail) group.getItems().get(i)).getSongTime(), ((SongDetail) group.getItems().get(i)).getSongUrl(), ((SongDetail) group.getItems().get(i)).getArtistName());
            group_rows.add(songDetail1);
        }
        subtitle_row = group_rows;

            rl_mixes_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For a three-song group, tapping the second row hands setPlaylist all three
                    // copies with the copy at index 1 as the current song. childIndex is the value
                    // captured when the row was bound.
                    SongDetail songDetail= group_rows.get(childIndex);
                    Log.d("mytag","myplaylist songs"+songDetail.getSongName());
                  MediaController.getInstance().setPlaylist(group_rows, songDetail, PhoneMediaControl.SonLoadFor.All.ordinal(), -1);
                    // Playback and the bottom bar song name are updated through HomeActivity's
                    // static members.
                    HomeActivity.setplayPause();
                    HomeActivity.tv_fragmentlayout_botomsongname.setText(songDetail.getSongName());
                }
            });

            // A like status of 0 shows the newfav icon; any other value shows myfav.
            if (songDetail.getLikeStatus()==0){

                iv_mixes_fav.setImageResource(R.drawable.newfav);
            }else{
                iv_mixes_fav.setImageResource(R.drawable.myfav);
            }

            iv_mixes_fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Both branches send the same request, so the icon and count change only after
                    // the server replies with the new state.
                    if (songDetail.getLikeStatus()==0){
                        GetLikestatus(plylist_songid,iv_mixes_fav,flatPosition,tv_mixes_totalllikes,group,childIndex,songDetail);
                    }else{
                        GetLikestatus(plylist_songid,iv_mixes_fav,flatPosition,tv_mixes_totalllikes,group,childIndex,songDetail);
                    }
                }
            });


            iv_mixes_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog and a fresh activity_chat view are built on every tap; their
                    // views are stored in the shared fields that loadchatdetail and the send
                    // handler use.
                    chat_dialog = new AppCompatDialog(activity, R.style.DialogStyle);
                    chat_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    chat_dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
                    rootview = View.inflate(activity, R.layout.activity_chat, null);
                    iv_back=rootview.findViewById(R.id.iv_back);
                    iv_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            chat_dialog.dismiss();
                        }
                    });
                    btn_send = rootview.findViewById(R.id.btn_send);
                    ed_chat_typehere  = rootview.findViewById(R.id.ed_chat_typehere);

                    rv_chat = rootview.findViewById(R.id.rv_chat);
                    layoutManager = new LinearLayoutManager(activity);
                    rv_chat.setLayoutManager(layoutManager);
                    // loadchatdetail also sets rootview as the dialog content and shows it, so it
                    // must come after the dialog and rv_chat are set up.
                    loadchatdetail(plylist_songid);
                    btn_send.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Posts the typed text as a comment under androidID, which is the
                            // value read when a song holder was created.
                            pd = new ProgressDialog(activity);
                            pd.setMessage("loading");
                            pd.show();
                            APIService apiService = APIUtils.getAPIService();
                            String message=  ed_chat_typehere.getText().toString();
                            Log.d("mytag","userid is::::::::::"+androidID);
                            Call<Add_Comment> call=apiService.Putcomment(androidID,plylist_songid,message);
                            call.enqueue(new Callback<Add_Comment>() {
                                @Override
                                public void onResponse(Call<Add_Comment> call, Response<Add_Comment> response) {
                                    // Retrofit gives a null body for non-success responses; the
                                    // dialog is then dismissed with no message shown.
                                    if (response.body() == null) {
                                        pd.dismiss();
                                        return;
                                    }
                                    long status=  response.body().getStatus();
                                    Log.d("mytag","commentadded"+status);
                                    String msg = response.body().getMsg();
                                    pd.dismiss();
                                    // Status 1 reloads the comment list so the new comment
                                    // appears; any other status only shows the server's message.
                                    if (status==1) {
                                        Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show();
                                        Log.d("mytag", "message arrived" + response.body().getMsg());
                                        loadchatdetail(plylist_songid);
                                        Log.d("mytag","notified data"+chat_recyclerAdapter);

                                    }else{
                                        Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<Add_Comment> call, Throwable t) {
                                    // Any network failure, not only a timeout, ends with the same
                                    // "time out" toast.
                                    pd.dismiss();
                                    Toast.makeText(activity, "time out", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    });
                }
            });

        iv_mixes_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a plain-text share message from the song's name, url and artist, and lets
                // the user pick the receiving app through a chooser.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // Add data to the intent, the receiving app will decide
                // what to do with it.
                share.putExtra(Intent.EXTRA_SUBJECT, "Song");
                share.putExtra(Intent.EXTRA_TEXT,"Song Name: " + songDetail.getSongName() + "\n\nSong Url: " + songDetail.getSongUrl() + "\n\nArtist Name: " + songDetail.getArtistName() + "\n\nApp Name: DURISIMO");
                activity.startActivity(Intent.createChooser(share, "Share song!"));
            }
        });

        iv_mixes_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The option dialog is sized with setLayout, which takes pixel values, so it is
                // 600 by 400 pixels whatever the screen density.
                Playlist_screen_dialog =new AppCompatDialog(activity, R.style.addtolistdailoguestyle);
                Playlist_screen_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Playlist_screen_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                Playlist_screen_dialog.getWindow().setLayout(600, 400);
                rootview = View.inflate(activity, R.layout.playlist_songdetail_optionmenu_dialog, null);
                dlgbtn_removefrom_playlst = rootview.findViewById(R.id.dlgbtn_remove_playlist);
                dlgbtn_Addto_fav = rootview.findViewById(R.id.dlgbtn_playlist_fav);
                Playlist_screen_dialog.setContentView(rootview);
                Playlist_screen_dialog.show();
                // The group is cast straight to Get_Playlist to get its id; when get_playlists is
                // empty the field keeps its earlier value.
                if (get_playlists.size() > 0) {
                    removeplaylist_id = String.valueOf(((Get_Playlist) group).getPlaylistId());
                }
                dlgbtn_removefrom_playlst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is closed before the request starts so only the progress
                        // dialog stays on screen.
                        Playlist_screen_dialog.dismiss();
                        Remove_from_playlist(plylist_songid, removeplaylist_id, childIndex, group);
                    }
                });

                dlgbtn_Addto_fav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Playlist_screen_dialog.dismiss();
                        AddtoFavourite(plylist_songid);
                    }
                });
            }
        });
    }

    /**
     * Asks the server for the song's like state under androidID; on status 1 it writes the
     * returned status and total likes into the SongDetail, then sets the tapped icon and count
     * text directly as well. Storing them in the SongDetail keeps the icon right when rows are
     * rebound, since onBindChildViewHolder draws it from getLikeStatus.
     */
    private void GetLikestatus(String plylist_songid, ImageView iv_mixes_fav,int flatPosition,TextView tv_mixes_totalllikes,ExpandableGroup group,int childIndex,SongDetail songDetail) {

        pd = new ProgressDialog(activity);
        pd.setMessage("loading");
        pd.show();
        APIService apiService = APIUtils.getAPIService();
        Call<Likes_Status> likes_statusCall = apiService.Getlikestatus(androidID,plylist_songid);
        likes_statusCall.enqueue(new Callback<Likes_Status>() {
            @Override
            public void onResponse(Call<Likes_Status> call, Response<Likes_Status> response) {
                if (response.body() == null) {
                    pd.dismiss();
                    return;
                }
                long status = response.body().getStatus();
                pd.dismiss();
                Log.d("mytag", "status is:::::: " + status);
                // Any status other than 1 leaves the song, icon and count unchanged.
                if (status == 1) {
                    playlist_song_likestatus = response.body().getData();
                    int likestatus = playlist_song_likestatus.getStatus();
                    songDetail.setLikeStatus(likestatus);
                    songDetail.setTotalLikes(playlist_song_likestatus.getTotalLikes());
                    // Rows are rebound from the updated SongDetail; the direct view updates below
                    // cover the tapped row straight away.
                    notifyDataSetChanged();
                    if (likestatus == 0){
                        iv_mixes_fav.setImageResource(R.drawable.newfav);
                        tv_mixes_totalllikes.setText(String.valueOf(playlist_song_likestatus.getTotalLikes()));
                    }else {
                        iv_mixes_fav.setImageResource(R.drawable.myfav);
                        tv_mixes_totalllikes.setText(String.valueOf(playlist_song_likestatus.getTotalLikes()));
                    }
                }
            }
            @Override
            public void onFailure(Call<Likes_Status> call, Throwable t) {
                pd.dismiss();
                Toast.makeText(activity, "time out", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Each load builds a new Chat_RecyclerAdapter from the returned list instead of updating the
     * previous one. The progress dialog is dismissed on any reply.
     */
    private void loadchatdetail(String plylist_songid) {
        // The progress dialog is created here as well, so each send shows one dialog for the post
        // and another for this reload.
        pd = new ProgressDialog(activity);
        pd.setMessage("loading");
        pd.show();
        APIService apiService = APIUtils.getAPIService();
        Call<Comment_List> call2 = apiService.GetCommentlist(plylist_songid);
        call2.enqueue(new Callback<Comment_List>() {
            @Override
            public void onResponse(Call<Comment_List> call, Response<Comment_List> response) {
                if (response.body() == null) {
                    pd.dismiss();
                    return;
                }
                long status1 = response.body().getStatus();
                pd.dismiss();
                if (status1 == 1) {
                    comment_detail = response.body().getData();
                    // A new adapter with the returned list is attached to rv_chat, which must
                    // already be set by the chat icon handler.
                    chat_recyclerAdapter = new Chat_RecyclerAdapter(activity, comment_detail,supportFragmentManager);
                    rv_chat.setAdapter(chat_recyclerAdapter);
                }
            }
            @Override
            public void onFailure(Call<Comment_List> call, Throwable t) {
                pd.dismiss();
                Toast.makeText(activity, "time out", Toast.LENGTH_LONG).show();
            }
        });

        // These run right after enqueue, before any reply, so the chat dialog appears at once
        // while the comments load; chat_dialog and rootview must already be set.
        chat_dialog.setContentView(rootview);
        chat_dialog.show();
    }

    /**
     * Posts the song as a favourite; the server's message is toasted whether the status is 1 or
     * not.
     */
    private void AddtoFavourite(String plylist_songid) {
        pd = new ProgressDialog(activity);
        pd.setMessage("loading");
        pd.show();
        APIService apiService = APIUtils.getAPIService();
        // androidID is read again from preferences here, so this request does not depend on a song
        // holder having been created first.
        androidID = Prefs.getPrefInstance().getValue(activity, "androidID", null);
        Call<Post_Favourite> call = apiService.PutFavotitesong(androidID, plylist_songid);
        Log.d("mytag","userid::::"+androidID);
        call.enqueue(new Callback<Post_Favourite>() {
            @Override
            public void onResponse(Call<Post_Favourite> call, Response<Post_Favourite> response) {
                if (response.body() == null) {
                    pd.dismiss();
                    return;
                }
                long status = response.body().getStatus();
                pd.dismiss();
                Log.d("mytag", "status is"+status);
                String msg = response.body().getMsg();

                if (status == 1) {
                    Log.d("mytag", "message arrived" + response.body().getMsg());
                    Toast.makeText(activity, msg,Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<Post_Favourite> call, Throwable t) {
                pd.dismiss();
                Toast.makeText(activity, "time out", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Asks the server to remove the song from the playlist, sending the playlist id first and then
     * the song id. On status 1 it removes the item at childIndex from the group's list and
     * refreshes the adapter. For a four-song group, removing index 2 leaves three items, and the
     * refresh rebinds the rows so their listeners capture the new indexes.
     */
    private void Remove_from_playlist(String plylist_songid, String removeplaylist_id, int childIndex, ExpandableGroup group) {
        pd = new ProgressDialog(activity);
        pd.setMessage("loading");
        pd.show();
        APIService apiService = APIUtils.getAPIService();
        Log.d("mytag", "Remove from fav plylist id::" + plylist_songid);
        Call<Post_Remove_from_Playlist> remove_from_playlistCall = apiService.Removefromplaylist(removeplaylist_id, plylist_songid);

        remove_from_playlistCall.enqueue(new Callback<Post_Remove_from_Playlist>() {
            @Override
            public void onResponse(Call<Post_Remove_from_Playlist> call, Response<Post_Remove_from_Playlist> response) {
                if (response.body() == null) {
                    pd.dismiss();
                    return;
                }

                long status = response.body().getStatus();
                pd.dismiss();
                Log.d("mytag", "status is" + status);
                String message = response.body().getMsg();

                if (status == 1) {
                    Log.d("mytag", "message arrived" + response.body().getMsg());

                    group.getItems().remove(childIndex);
                    // A full refresh is used, so every row is rebound after the removal.
                    notifyDataSetChanged();

                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<Post_Remove_from_Playlist> call, Throwable t) {
                pd.dismiss();
                Toast.makeText(activity,"time out",Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onBindGroupViewHolder(Playlist_holder holder, int flatPosition, ExpandableGroup group) {
        // Every group bind also writes the current playlist count into Menu_Fragment's static
        // label.
        holder.setGenreTitle(activity, flatPosition, group);
        TextView tv_trackno = holder.itemView.findViewById(R.id.tv_trackno);
        ImageView iv_delete = holder.itemView.findViewById(R.id.iv_delete);
        int playlist_size = get_playlists.size();
        Menu_Fragment.tv_activity_playlist_nos.setText(String.valueOf(playlist_size));
        // flatPosition counts expanded child rows too, so look up the group's own index
        final int groupIndex = get_playlists.indexOf(group);
        // The count shown comes from getTracksCount on the playlist, not from the size of the
        // group's item list.
        int tarckno = get_playlists.get(groupIndex).getTracksCount();
        Log.d("mytag","trackcounts size"+tarckno);
        tv_trackno.setText(String.valueOf(tarckno));
        ImageView iv_thmnails =holder.itemView.findViewById(R.id.iv_playlist_box2);
        // Every playlist thumbnail loads the app logo drawable, which is also its placeholder.
        Glide.with(activity)
                .load(R.drawable.app_logo).placeholder(R.drawable.app_logo)
                .into(iv_thmnails);

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // groupIndex was captured at bind time; rows rebound after a refresh capture fresh
                // indexes.
                int id = get_playlists.get(groupIndex).getPlaylistId();
                Log.d("mytag","got playlist id"+ get_playlists.get(groupIndex).getPlaylistId());
                // playlist_size is the count read when this row was bound.
                DeletePlaylist(id, groupIndex, Menu_Fragment.tv_activity_playlist_nos, playlist_size);
            }
        });
    }

    /**
     * Sends the playlist id to the delete endpoint; on status 1 it removes the group at groupIndex
     * from get_playlists, refreshes the adapter, and updates the playlist label.
     */
    private void DeletePlaylist(int id, int groupIndex, TextView tv_activity_playlist_nos, int playlist_size) {
        pd = new ProgressDialog(activity);
        pd.setMessage("loading");
        pd.show();
        APIService apiService = APIUtils.getAPIService();
        Log.d("mytag", "playlistId" + id);
        Call<Delete_Playlist> call = apiService.PutDeleteplaylist(id);
        call.enqueue(new Callback<Delete_Playlist>() {
            @Override
            public void onResponse(Call<Delete_Playlist> call, Response<Delete_Playlist> response) {
                if (response.body() == null) {
                    pd.dismiss();
                    return;
                }
                Log.d("mytag", "deleted" + response.body().getStatus());
                int status = response.body().getStatus();
                Log.d("mytag", "playlist deleted::::::::"+status);
                String message = response.body().getMsg();
                pd.dismiss();
                if (status == 1) {
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                    get_playlists.remove(groupIndex);
                    notifyDataSetChanged();
                    // When no playlists remain the label reads "No Music"; otherwise it is set
                    // from the playlist_size passed in from the bind.
                    if (get_playlists.size() > 0) {
                        Menu_Fragment.tv_activity_playlist_nos.setText(String.valueOf(playlist_size));
                    } else {
                        Menu_Fragment.tv_activity_playlist_nos.setText("No Music");
                    }
                } else {
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Delete_Playlist> call, Throwable t) {
                // Any network failure ends with a short "time out" toast, and the list is left
                // unchanged.
                pd.dismiss();
                Toast.makeText(activity, "time out",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
