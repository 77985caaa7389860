/*
 * Binds a list of AdminComment items to rows inflated from row_admin_comment, one row per element,
 * each showing the reply text and its time. The adapter keeps the caller's list itself, not a
 * copy, so later changes to that list show up once the adapter is notified.
 */
package com.brariren.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brariren.ModelClass.AdminComment;
import com.brariren.R;

import java.util.ArrayList;

/**
 * Lists the admin replies of one user comment.
 */
public class AdapterAdminComment extends RecyclerView.Adapter<AdapterAdminComment.AdminHolder> {

    /**
     * Its size is the row count, and positions index straight into it.
     */
    ArrayList<AdminComment> adminComments;
    Context context;

    public AdapterAdminComment(Context context, ArrayList<AdminComment> adminComments) {
        this.context = context;
        this.adminComments = adminComments;
    }

    @Override
    public AdminHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the RecyclerView attaches the row itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.row_admin_comment, parent, false);
        return new AdminHolder(view);
    }

    @Override
    public void onBindViewHolder(AdminHolder holder, int position) {
        // Both strings are shown exactly as received.
        holder.tv_title.setText(adminComments.get(position).getAdminComment());
        holder.tv_time.setText(adminComments.get(position).getTime());
    }

    @Override
    public int getItemCount() {
        return adminComments.size();
    }

    /**
     * Looks up the two text views once per row, so binding does no view searches.
     */
    public class AdminHolder extends RecyclerView.ViewHolder {

        TextView tv_title, tv_time;

        public AdminHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
