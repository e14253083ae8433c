/*
 * Lets ItemTouchHelper drag pictures in four directions in a grid, only up and down in a plain
 * list, and forwards each swap to the listener; swiping and long-press drags are off. While a drag
 * is active, onChildDraw tracks whether the picture crosses the list's bottom and tells the
 * listener on each change; clearView removes the picture if dropped there, then reports the drag's
 * end.
 */
package com.dalvebex.tongzhuogame.ui.feed.touch;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Drags the grid's pictures to reorder them; a picture dragged below the grid's bottom edge (onto
 * the delete bar) is removed when dropped.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    private final ItemMoveListener listener;
    private final int top;
    private boolean overDelete;

    public ItemTouchCallback(ItemMoveListener listener, int top) {
        this.listener = listener;
        this.top = top;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int drag = recyclerView.getLayoutManager() instanceof GridLayoutManager
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Zero swipe flags, so swiping never triggers.
        return makeMovementFlags(drag, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press does not start a drag; one must be started through startDrag.
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        return listener.onItemMove(from.getAdapterPosition(), to.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (!isCurrentlyActive) {
            return;
        }
        // Compares the dragged view's bottom plus its drag offset with the list height, with top
        // added to both sides: height 600, bottom 400, dY 200 gives 600 >= 600, so over the bar.
        boolean over = top + viewHolder.itemView.getBottom() + dY >= top + recyclerView.getHeight();
        // Tells the listener only when the state flips, not on every frame.
        if (over != overDelete) {
            overDelete = over;
            if (over) {
                listener.onDeleteOpen();
            } else {
                listener.onDeleteNormal();
            }
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Reset before removing, so the next drag does not start over the bar.
        if (overDelete) {
            overDelete = false;
            listener.removeImageAt(viewHolder.getAdapterPosition());
        }
        listener.clearView();
    }
}
