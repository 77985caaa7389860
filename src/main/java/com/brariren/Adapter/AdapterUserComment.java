/*
 * RecyclerView adapter for message-board comments, where each row shows the comment text, time,
 * user name and avatar, plus a nested vertical list of admin replies. The avatar is loaded with
 * Glide. Each bind builds a new AdapterAdminComment for that row's replies. The constructor keeps
 * the caller's list object, so add and clear change that same list and then notify the
 * RecyclerView.
 */
package com.brariren.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brariren.ModelClass.AdminComment;
import com.brariren.ModelClass.MessageBoardData;
import com.brariren.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AdapterUserComment extends RecyclerView.Adapter<AdapterUserComment.DjDataHolder> {


    /**
     * The constructor replaces this empty list with the caller's list, so the adapter and its
     * caller share one list.
     */
    ArrayList<MessageBoardData> messageBoardData=new ArrayList<>();
    /**
     * Overwritten on every bind, so it only ever holds the replies of the most recently bound row.
     */
    ArrayList<AdminComment> adminComments = new ArrayList<>();
    Context context;
    RecyclerView.LayoutManager layoutManager;

    public AdapterUserComment(Context context, ArrayList<MessageBoardData> messageBoardData) {
        this.context = context;
        this.messageBoardData = messageBoardData;
    }


    @Override
    public DjDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_user_comment,parent,false);
        return new DjDataHolder(view);
    }

    @Override
    public void onBindViewHolder(DjDataHolder holder, final int position) {
        holder.tv_title.setText(messageBoardData.get(position).getUserComment());


        // The placeholder drawable is shown while the image loads and again if loading fails.
        Glide.with(context).load(messageBoardData.get(position).getUserImage()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(holder.iv_image);
        holder.tv_time.setText(messageBoardData.get(position).getTime());
        holder.tv_user_name.setText(messageBoardData.get(position).getUserName());

        // A fresh layout manager and adapter are set on every bind, so a recycled row never keeps
        // the replies of the comment it showed before.
        adminComments =messageBoardData.get(position).getAdminComment();
        layoutManager = new LinearLayoutManager(context);
        holder.rv_admin_comment.setLayoutManager(layoutManager);
        AdapterAdminComment adapter = new AdapterAdminComment(context, adminComments);
        holder.rv_admin_comment.setAdapter(adapter);



    }

    @Override
    public int getItemCount() {
        return messageBoardData.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding does not have to search
     * the view tree again.
     */
    public class DjDataHolder extends RecyclerView.ViewHolder {

        TextView tv_title,tv_time,tv_user_name;
        CircleImageView iv_image;
        RecyclerView rv_admin_comment;
        public DjDataHolder(View itemView) {

            super(itemView);

            iv_image = itemView.findViewById(R.id.iv_image);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            rv_admin_comment =itemView.findViewById(R.id.rv_admin_comment);

        }
    }


    public void add(ArrayList<MessageBoardData> mitems) {

        // The old size is the first new position. For example, 10 items plus 5 added gives
        // notifyItemRangeInserted(10, 5).
        int positionStart = messageBoardData.size();
        // Appending before notifying keeps the notified range in step with the list's new
        // contents.
        messageBoardData.addAll(mitems);
        notifyItemRangeInserted(positionStart,mitems.size());
    }

    /**
     * Every row goes at once, so a full data-set change is reported instead of a range.
     */
    public  void clear(){
        messageBoardData.clear();
        notifyDataSetChanged();
    }
}
