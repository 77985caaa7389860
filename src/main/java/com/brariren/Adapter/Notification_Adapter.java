/*
 * Shows notifications as a plain list, one row per NotificationData, with its date and message
 * text copied as they are into two TextViews. Rows have no click handling, and the item count is
 * read straight from the list passed to the constructor.
 */
package com.brariren.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brariren.ModelClass.NotificationData;
import com.brariren.R;

import java.util.ArrayList;

public class Notification_Adapter extends RecyclerView.Adapter<Notification_Adapter.ViewHolder> {
    Activity activity;
    View view;
    /**
     * Held by reference, so changes made to this list by the caller appear only after the adapter
     * is notified.
     */
    ArrayList<NotificationData> notificationData;
    FragmentManager supportFragmentManager;

    public Notification_Adapter(Activity activity,ArrayList<NotificationData> notificationData,FragmentManager supportFragmentManager){
        this.activity=activity;
        this.notificationData=notificationData;
        this.supportFragmentManager=supportFragmentManager;

    }
    @Override
    public Notification_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view= LayoutInflater.from(activity).inflate(R.layout.noti_row,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Notification_Adapter.ViewHolder holder, int position) {
        NotificationData data = notificationData.get(position);

        // The date string is shown exactly as stored, with no parsing or formatting.
        String date = data.getDate();
        holder.tv_date.setText(date);
        String message = data.getMessage();
        holder.tv_chatmsg.setText(message);
    }

    @Override
    public int getItemCount() {

        // An empty list gives zero rows, so nothing is bound.
        return notificationData.size();
    }

    /**
     * Caches the date and message labels of one notification row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_date,tv_chatmsg;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_date=itemView.findViewById(R.id.tv_date);
            tv_chatmsg=itemView.findViewById(R.id.tv_chatmsg);
        }
    }
}
