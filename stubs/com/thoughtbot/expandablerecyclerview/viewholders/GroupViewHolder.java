// Stand-in for thoughtbot expandablerecyclerview's GroupViewHolder: a group row, told when it expands or collapses.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class GroupViewHolder extends RecyclerView.ViewHolder {
    public GroupViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The library has empty overridable methods here, not abstract ones.
     */
    public abstract void expand();

    public abstract void collapse();
}
