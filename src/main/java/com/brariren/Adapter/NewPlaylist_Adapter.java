/*
 * Shows each playlist as an expandable row with its name, track count and a nested list of its
 * songs, and lets the user delete a playlist after confirming. Each bind builds a
 * Playlist_Song_Aadapter over that playlist's songs and attaches it to the row's inner
 * RecyclerView, which tapping the row shows or hides. Deleting sends the playlist id to the API.
 * On status 1 the entry is removed from the shared list, every row is rebound, and the fragment's
 * static count label is rewritten. Any other reply, or a failure, only closes the progress dialog.
 */
package com.brariren.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brariren.Fragment.Playlist_Fragment;
import com.brariren.ModelClass.Delete_Playlist;
import com.brariren.ModelClass.Get_Playlist;
import com.brariren.ModelClass.SongDetail;
import com.brariren.R;
import com.brariren.Remote.APIUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewPlaylist_Adapter extends RecyclerView.Adapter<NewPlaylist_Adapter.Mixes_playlist__holder> {

    Activity activity;
    List<Get_Playlist> get_playlists;
    FragmentManager supportFragmentManager;
    View rootview;
    /**
     * Created anew for each delete request and dismissed by its callback.
     */
    ProgressDialog pd;
    List<SongDetail> get_playlists_songdetail;
    /**
     * Holds only the most recently built song adapter; each row keeps its own through setAdapter.
     */
    Playlist_Song_Aadapter playlist_song_aadapter;
    /**
     * Label passed in by the caller; the delete callback writes the count through
     * Playlist_Fragment's static field instead.
     */
    TextView tv_activity_playlist_nos;
    /**
     * Overwritten by each holder's constructor; each inner RecyclerView keeps the instance it was
     * given.
     */
    RecyclerView.LayoutManager layoutManager;


    public NewPlaylist_Adapter(Activity activity, List<Get_Playlist> get_playlists, FragmentManager supportFragmentManager,TextView tv_activity_playlist_nos) {
        this.activity = activity;
        this.get_playlists = get_playlists;
        this.supportFragmentManager = supportFragmentManager;
        this.tv_activity_playlist_nos = tv_activity_playlist_nos;
    }


    @Override
    public Mixes_playlist__holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        rootview=LayoutInflater.from(activity).inflate(R.layout.new_playlist_row,viewGroup,false);
        return new Mixes_playlist__holder(rootview);
    }

    @Override
    public void onBindViewHolder(final Mixes_playlist__holder viewHolder, final int p) {
        Get_Playlist detail = get_playlists.get(p);
        // Size of the playlist list at bind time, captured for the delete dialog.
        final int playlistsize=get_playlists.size();

        // Track count is the number of song entries in the playlist's data list, so 3 songs show
        // "3".
        viewHolder.tv_trackno.setText(String.valueOf(detail.getData().size()));
        viewHolder.tv_playlistname.setText(String.valueOf(detail.getPlaylistName()));
        // Every playlist shows the app logo as its cover image.
        Glide.with(activity).load(R.drawable.app_logo).placeholder(R.drawable.app_logo).into(viewHolder.iv_playlist_box2);

        viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read at click time using the position p captured when the row was
                // bound.
                final int playlistid =get_playlists.get(p).getPlaylistId();
                Log.d("mytag","got playlist id"+get_playlists.get(p).getPlaylistId());
                // Tapping outside or pressing "No" just closes the dialog, since the negative
                // button has a null listener.
                new AlertDialog.Builder(activity).setCancelable(true).setTitle(get_playlists.get(p).getPlaylistName()).setMessage("Are You Sure You Want to Delete Playlist??").
                        setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The delete request is sent only after the user confirms with
                                // "Yes".
                                DeletePlaylist(detail,playlistid,p,tv_activity_playlist_nos,playlistsize,viewHolder.tv_trackno);
                            }
                        }).setNegativeButton("No", null).show();
            }
        });

        // Toggles the song list open or closed, tracked by the arrow icon shown
        viewHolder.rl_mylaylistrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow image is the only record of open or closed. ConstantState is compared
                // because each getDrawable call returns a new Drawable instance.
                Drawable downArrow = viewHolder.iv_playlist_downarrow.getResources().getDrawable(R.drawable.arrow_down);

                if(viewHolder.iv_playlist_downarrow.getDrawable().getConstantState() == downArrow.getConstantState()){
                    viewHolder.iv_playlist_downarrow.setImageResource(R.drawable.arrow_up);
                    viewHolder.btn_open.setText("Close");
                    viewHolder.rv_plraylist_songs.setVisibility(View.VISIBLE);

                }else {
                    viewHolder.iv_playlist_downarrow.setImageResource(R.drawable.arrow_down);
                    viewHolder.btn_open.setText("Open");
                    viewHolder.rv_plraylist_songs.setVisibility(View.GONE);
                }
            }
        });

        // The song adapter takes the playlist id as a string, so id 7 becomes "7".
        String playlistid_in_rv_song = String.valueOf(get_playlists.get(p).getPlaylistId());
        // The row's track-count view, the position and the list from getData() are handed over so
        // the inner adapter works against this row's songs.
        playlist_song_aadapter = new Playlist_Song_Aadapter(activity,viewHolder.tv_trackno,playlistid_in_rv_song,p,get_playlists.get(p).getData(),supportFragmentManager);
        viewHolder.rv_plraylist_songs.setAdapter(playlist_song_aadapter);
    }

    private void DeletePlaylist(final Get_Playlist detail, final int plylistid, final int p, TextView tv_activity_playlist_nos,final int size,TextView tv_trackno) {
        pd=new ProgressDialog(activity);
        pd.setMessage("loading");
        pd.show();

        Log.d("mytag","playlistId"+plylistid);
        // Only the playlist id is sent; no device id goes with the delete call.
        Call<Delete_Playlist> call = APIUtils.getAPIService().PutDeleteplaylist(plylistid);

        call.enqueue(new Callback<Delete_Playlist>() {
            @Override
            public void onResponse(Call<Delete_Playlist> call, Response<Delete_Playlist> response) {
                // A null body skips straight to the else branch, which only closes the progress
                // dialog.
                if (response.body() != null) {
                    Log.d("mytag","deleted"+response.body().getStatus());

                    final int status = response.body().getStatus();

                    Log.d("mytag", "playlist deleted::::::::" + status);

                    final String msg = response.body().getMsg();
                    pd.dismiss();

                    // Status 1 is the only case that changes local data or shows the server's
                    // message.
                    if (status == 1) {
                        Toast.makeText(activity,msg,Toast.LENGTH_LONG).show();
                        // Removes the entry at the bound position p. notifyDataSetChanged rebinds
                        // every row so the remaining rows capture fresh positions and ids.
                        get_playlists.remove(p);
                        notifyDataSetChanged();
                        // With 3 playlists, deleting one leaves 2 and shows "Current Playlist
                        // #2"; deleting the last one shows "No  Music".
                        if (get_playlists.size() > 0) {
                            Playlist_Fragment.tv_activity_playlist_nos.setText("Current Playlist  #" + get_playlists.size());
                        }
                        else {
                            Playlist_Fragment.tv_activity_playlist_nos.setText("No  Music");
                        }

                    } else {
                        // Any status other than 1 discards the server's message and shows nothing
                        // to the user.
                        if (pd!=null && pd.isShowing()){
                            pd.dismiss();
                        }
                    }
                }
                else {
                    if (pd!=null && pd.isShowing()){
                        pd.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<Delete_Playlist> call, Throwable t) {
                // A network failure leaves the list unchanged and shows no message.
                if (pd!=null && pd.isShowing()){
                    pd.dismiss();
                }
            }
        });

        }



    @Override
    public int getItemCount() {
        return get_playlists.size();
    }



    /**
     * Caches the row's views; the inner song list is set up once here so each bind only has to
     * attach a new adapter.
     */
    public class Mixes_playlist__holder extends RecyclerView.ViewHolder {

        TextView tv_playlistname,tv_trackno;
        ImageView iv_playlist_box2,iv_delete,iv_playlist_downarrow;
        LinearLayout rl_mylaylistrow;
        Button btn_open;
        RecyclerView rv_plraylist_songs;

        public Mixes_playlist__holder(View itemView) {
            super(itemView);

            rl_mylaylistrow=itemView.findViewById(R.id.rl_mylaylistrow);
            btn_open=itemView.findViewById(R.id.btn_open);
            tv_playlistname=itemView.findViewById(R.id.tv_playlistname);
            tv_trackno=itemView.findViewById(R.id.tv_trackno);
            iv_playlist_box2=itemView.findViewById(R.id.iv_playlist_box2);
            iv_playlist_downarrow=itemView.findViewById(R.id.iv_playlist_downarrow);
            iv_delete=itemView.findViewById(R.id.iv_delete);
            rv_plraylist_songs=itemView.findViewById(R.id.rv_playlist_songs);
            // A LayoutManager can be attached to only one RecyclerView, so each holder creates its
            // own vertical one.
            layoutManager=new LinearLayoutManager(activity);
            rv_plraylist_songs.setLayoutManager(layoutManager);

        }
    }
}
