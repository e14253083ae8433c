/*
 * Declares the manager that owns the room's window layout and creates its media objects: a
 * transcoder tied to a user window and peer callback, and players tied to a ve name, play target
 * and window. It also switches the layout type across given windows and players and then runs a
 * finish callback, toggles fullscreen for one user's ve, and exposes its state and release.
 */
package com.ixnefen.pi_iroom.api;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.core.PlayerHolder;
import com.ixnefen.pi_iroom.data.PIiRoomConfig;
import com.ixnefen.pi_iroom.data.PlayTargetSpec;
import com.ixnefen.pi_iroom.utils.PlayerOptions;
import com.ixnefen.pi_iroom.window.UserWindow;
import com.ixnefen.pi_iroom.window.WindowInfoSetter;

import java.util.Collection;
import java.util.List;

/**
 * Manages the room layout, and creates transcoder and players
 */
public interface RoomManagerApi {

    int getState();

    @ObjectiveCName("createTranscoder:withWindow:withCallback:")
    void createTranscoder(TranscoderApi peerLedRoomApi, UserWindow userWindow, PIiRoomShared.PeerCallback dataLoadedCallback);

    void release();

    WindowInfoSetter getWindowLayout();

    /**
     * Besides the ve name, target and window, it takes the player callback, a UI task runner, the
     * room config, a receive mode, a pzb data source and player options, and returns the new
     * PlayerApi.
     */
    @ObjectiveCName("createPlayer:playTarget:window:callback:uiTaskRunner:roomConfig:receiveMode:pzbDataSource:statistics:")
    PlayerApi createPlayer(String veName, PlayTargetSpec playTarget, UserWindow userWindow, PlayerApi.PlayerCallback playerInternalCallback, UiTaskRunner uiTaskRunner, PIiRoomConfig roomConfigSource, int recvMode, int pzbDataSource, PlayerOptions statistics);

    /**
     * Change layout type
     *
     * @param layoutType layout type
     * @param windows user windows
     * @param asyncTaskPlayers players
     * @param finishRunnable called on finish
     */
    @ObjectiveCName("changeLayoutType:windows:players:onFinish:")
    void changeLayoutType(int layoutType, List<UserWindow> windows, Collection<? extends PlayerHolder> asyncTaskPlayers, Runnable finishRunnable);

    /**
     * Takes both the local user's uid and ve name and the target user's, along with the layout
     * setter to change.
     */
    @ObjectiveCName("toggleFullscreen:selfUid:selfVeName:uid:veName:")
    void toggleFullscreen(WindowInfoSetter layoutConfig, String selfUid, String selfVeName, String uid, String veName);

    @ObjectiveCName("isFullscreenWidth:height:")
    boolean isFullscreenWidth(int width, int height);
}
