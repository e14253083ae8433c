package com.dalvebex.tongzhuogame.ui.live.live_viewer;

/**
 * A voice or party room page hearing how its room's connection goes (from its pager page).
 */
public interface ViewerRoomListener {

    void onRoomEnter();

    /** The page's peer was kept (the float window) and attached again. */
    void onRoomPrepared();

    void onMediaReady();

    void onPeerConfigured();

    void onLoadingFinished();

    void onPageSelected();

    void onRoomReconnect();

    void onSocketDisconnect();
}
