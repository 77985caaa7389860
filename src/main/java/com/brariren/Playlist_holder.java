/*
 * Group header view holder for an expandable playlist list from the expandablerecyclerview
 * library. It binds the playlist title and rotates a down arrow when the group expands or
 * collapses. The library calls expand and collapse, and each starts a 300 ms half-turn about the
 * arrow's centre that keeps its final angle.
 */
package com.brariren;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

public class Playlist_holder extends GroupViewHolder {

    TextView tv_playlistname,tv_trackno;
    ImageView iv_playlist_box2,iv_playlist_downarrow;
    ImageView iv_delete;
    RelativeLayout rl_mylaylistrow;
    Activity activity;
    ProgressDialog pd;
    public Playlist_holder(View itemView) {
        super(itemView);
        rl_mylaylistrow=itemView.findViewById(R.id.rl_mylaylistrow);
        tv_playlistname=itemView.findViewById(R.id.tv_playlistname);
        tv_trackno=itemView.findViewById(R.id.tv_trackno);
        iv_playlist_box2=itemView.findViewById(R.id.iv_playlist_box2);
        iv_playlist_downarrow=itemView.findViewById(R.id.iv_playlist_downarrow);
        iv_delete=itemView.findViewById(R.id.iv_delete);
    }

    /**
     * Only the group's title is bound; the activity and flat position are not read.
     */
    public void setGenreTitle(Activity activity, int flatPosition, ExpandableGroup group) {
        tv_playlistname.setText(group.getTitle());
    }

    @Override
    public void expand() {

        animateExpand();
    }

    @Override
    public void collapse() {

        animateCollapse();
    }


    private void animateExpand() {
        // Pivot values of 0.5 relative to self turn the arrow about its own centre. Going from 180
        // to 360 degrees ends it at its upright layout angle.
        RotateAnimation rotate =
                new RotateAnimation(180, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);

        // Without fill-after the arrow would snap back to its layout angle when the animation
        // ends.
        rotate.setFillAfter(true);
        iv_playlist_downarrow.startAnimation(rotate);

    }


    private void animateCollapse() {
        // The reverse turn, from 360 to 180 degrees, leaves the arrow flipped upside down while
        // the group is collapsed.
        RotateAnimation rotate =
                new RotateAnimation(360, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);

        rotate.setFillAfter(true);
        iv_playlist_downarrow.startAnimation(rotate);

    }
}
