package com.dalvebex.tongzhuogame.ui.feed.touch;

/** Told of a picture dragged in the grid, and over the delete bar. */
public interface ItemMoveListener {

    boolean onItemMove(int fromPos, int toPos);

    void onDeleteOpen();

    void onDeleteNormal();

    /** The drag ended. */
    void clearView();

    /** Dropped on the delete bar. */
    void removeImageAt(int position);
}
