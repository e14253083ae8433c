package com.dalvebex.tongzhuogame.ui.live.live_viewer;

/**
 * What a room shown inside a game (the party game room) answers: following its host, sharing it,
 * leaving it.
 */
public interface LiveViewerCallback {

    void followUser();

    void shareLive();

    void exit();
}
