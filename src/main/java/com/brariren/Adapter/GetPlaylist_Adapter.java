/*
 * Shows the user's playlists by name inside a dialog and, when a row is tapped, adds one song to
 * that playlist through the web API. The adapter is built with the song id and the dialog that
 * holds the list. A tap closes that dialog, shows a progress dialog, and sends the device id
 * stored in Prefs, the playlist id and the song id. The server's message is shown in a toast
 * whatever the status, while a network failure only closes the progress dialog.
 */
package com.brariren.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brariren.ModelClass.Add_Song_to_playlist;
import com.brariren.ModelClass.Get_Playlist;
import com.brariren.R;
import com.brariren.Remote.APIUtils;
import com.brariren.Utility.Prefs;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetPlaylist_Adapter extends RecyclerView.Adapter<GetPlaylist_Adapter.Playlist_name_holder> {

    Activity activity;
    /**
     * Replaced on each tap; the callbacks dismiss whichever dialog the field holds when they run.
     */
    ProgressDialog pd;
    List<Get_Playlist> get_playlists;
    View rootview;
    /**
     * Song id sent with every add request from this adapter; it is fixed at construction.
     */
    String mixessongid;
    String androidID;
    int chatsongid;
    /**
     * Dialog that hosts this list; it is dismissed as soon as a playlist is chosen.
     */
    AppCompatDialog existing_playlist_dialog;

    public GetPlaylist_Adapter(Activity activity, List<Get_Playlist> get_playlists, String mixessongid, AppCompatDialog existing_playlist_dialog) {
        this.activity = activity;
        this.get_playlists = get_playlists;
        this.mixessongid = mixessongid;
        this.existing_playlist_dialog = existing_playlist_dialog;

    }

    @Override
    public Playlist_name_holder onCreateViewHolder(ViewGroup view, int i) {
        rootview = LayoutInflater.from(activity).inflate(R.layout.playlist_title_holder_row, view, false);

        return new Playlist_name_holder(rootview);
    }

    @Override
    public void onBindViewHolder(final Playlist_name_holder holder, int i) {

        // Read again on every bind, and null if "androidID" was never stored, since null is the
        // default passed.
        androidID = Prefs.getPrefInstance().getValue(activity, "androidID", null);

        final Get_Playlist detail = get_playlists.get(i);

        // The API takes the playlist id as a string, so an id of 12 is sent as "12".
        final String plylistid = String.valueOf(detail.getPlaylistId());

        holder.tv_playlistname.setText(detail.getPlaylistName());

        holder.rl_playlistname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser is closed before the request starts, so it stays closed even if the
                // request fails.
                existing_playlist_dialog.dismiss();

                pd = new ProgressDialog(activity);
                pd.setMessage("loading");
                pd.show();

                // Uses the androidID field as it stands at click time, which is the value read by
                // the latest bind.
                Call<Add_Song_to_playlist> call = APIUtils.getAPIService().Addsongstoplaylist(androidID, plylistid, mixessongid);

                call.enqueue(new Callback<Add_Song_to_playlist>() {
                    @Override
                    public void onResponse(Call<Add_Song_to_playlist> call, Response<Add_Song_to_playlist> response) {
                        pd.dismiss();
                        // Retrofit gives a null body for an unsuccessful HTTP response, so the
                        // method returns quietly without a toast.
                        if (response.body() == null) {
                            return;
                        }

                        final long status = response.body().getStatus();
                        final String msg = response.body().getMsg();
                        pd.dismiss();

                        // Both branches show the server's msg, so the text of the reply tells the
                        // user whether the song was added.
                        if (status == 1) {

                            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                        } else {

                            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();

                        }

                    }

                    @Override
                    public void onFailure(Call<Add_Song_to_playlist> call, Throwable t) {
                        // No message is shown on a network failure; the progress dialog just
                        // closes.
                        pd.dismiss();
                    }
                });


            }
        });

    }

    @Override
    public int getItemCount() {
        return get_playlists.size();
    }


    /**
     * Caches the row's name label and the clickable layout that starts the add request.
     */
    public class Playlist_name_holder extends RecyclerView.ViewHolder {

        TextView tv_playlistname;
        RelativeLayout rl_playlistname;

        public Playlist_name_holder(View itemView) {
            super(itemView);

            rl_playlistname = itemView.findViewById(R.id.rl_playlist_holder);
            tv_playlistname = itemView.findViewById(R.id.tv_playlistname_holder);
        }
    }
}
