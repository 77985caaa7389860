/*
 * RecyclerView adapter for chat comments, where each row shows the user and the comment text of
 * one Comment_List_Detail. The item count and each bind read the caller's list directly, so the
 * caller must notify the adapter after changing that list.
 */
package com.brariren.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brariren.ModelClass.Comment_List_Detail;
import com.brariren.R;

import java.util.List;

public class Chat_RecyclerAdapter extends RecyclerView.Adapter<Chat_RecyclerAdapter.Chat_holder> {
    Activity activity;
    List<Comment_List_Detail> comment_details;
    FragmentManager supportfragmentManager;
    View rootview;
    String comment;

    public Chat_RecyclerAdapter(Activity activity, List<Comment_List_Detail> comment_details , FragmentManager supportfragmentManager) {
        this.activity = activity;
        this.comment_details = comment_details;
        this.supportfragmentManager=supportfragmentManager;
    }

    @NonNull
    @Override
    public Chat_holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The rootview field
        // only keeps the last row inflated.
        rootview= LayoutInflater.from(activity).inflate(R.layout.chat_row,parent,false);
        return new Chat_holder(rootview);
    }

    @Override
    public void onBindViewHolder(@NonNull Chat_holder holder, int position) {
        // Rows are recycled, so both text views are set on every bind to overwrite the previous
        // item's text.
        Comment_List_Detail comment_listDetail=comment_details.get(position);
        holder.tv_chatuser.setText(comment_listDetail.getUser());
        holder.tv_chatmsg.setText(comment_listDetail.getComment());
    }


    @Override
    public int getItemCount() {
        return comment_details.size();
    }

    /**
     * Caches the two text views once per inflated row.
     */
    public class Chat_holder extends RecyclerView.ViewHolder {
        TextView tv_chatuser,tv_chatmsg;

        public Chat_holder(@NonNull View itemView) {
            super(itemView);
            tv_chatuser=itemView.findViewById(R.id.tv_chatuser);
            tv_chatmsg=itemView.findViewById(R.id.tv_chatmsg);
        }
    }
}
