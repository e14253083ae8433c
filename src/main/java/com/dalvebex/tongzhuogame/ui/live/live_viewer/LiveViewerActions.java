package com.dalvebex.tongzhuogame.ui.live.live_viewer;

/**
 * What a room page does when its activity asks: leave, the back key, the head in landscape.
 */
public interface LiveViewerActions {

    void exit();

    void onBackPressed();

    default boolean isAlignRightLayout() {
        return false;
    }

    default void hideLiveHeader() {
    }

    default void showLiveHeader() {
    }
}
