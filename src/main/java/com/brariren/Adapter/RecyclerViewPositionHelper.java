/*
 * Wraps one RecyclerView to find the last adapter item shown in full, working with any layout
 * manager by measuring its laid-out children. Instances come only from createHelper.
 */
package com.brariren.Adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewPositionHelper {

    private final RecyclerView recyclerView;

    private RecyclerViewPositionHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static RecyclerViewPositionHelper createHelper(RecyclerView recyclerView) {
        return new RecyclerViewPositionHelper(recyclerView);
    }

    // Adapter position of the last child lying wholly inside the list's padded bounds, or NO_POSITION.
    public int findLastCompletelyVisibleItemPosition() {
        // A layout manager must be set before this is called.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Padding is excluded: height 1000 with padding 20 on top and 30 at the bottom gives the
        // band 20 to 970.
        int top = recyclerView.getPaddingTop(), bottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
        for (int i = layoutManager.getChildCount() - 1; i >= 0; i--) {
            View child = layoutManager.getChildAt(i);
            // Decorated edges include item decorations, so a child whose divider crosses the band
            // does not count.
            if (layoutManager.getDecoratedTop(child) >= top && layoutManager.getDecoratedBottom(child) <= bottom) {
                return recyclerView.getChildAdapterPosition(child);
            }
        }
        return RecyclerView.NO_POSITION;
    }
}
