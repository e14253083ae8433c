package com.dalvebex.common.views;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space around RecyclerView items: either a gap right of and below every item (a grid), or, for
 * a list, a gap between consecutive items and one at both ends.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final boolean grid;
    private final boolean vertical;
    private final int edge;
    private final int space;
    private final int bottom;

    /** A grid: horizontal pixels right of each item, vertical pixels below it. */
    public SpaceItemDecoration(int horizontal, int vertical) {
        this.grid = true;
        this.vertical = true;
        this.edge = 0;
        this.space = horizontal;
        this.bottom = vertical;
    }

    /** A list laid out vertically or not: edge pixels at both ends, space between items. */
    public SpaceItemDecoration(boolean vertical, int edge, int space) {
        this.grid = false;
        this.vertical = vertical;
        this.edge = edge;
        this.space = space;
        this.bottom = 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (grid) {
            outRect.set(0, 0, space, bottom);
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        int before = position == 0 ? edge : 0;
        int after = position == count - 1 ? edge : space;
        if (vertical) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }
}
