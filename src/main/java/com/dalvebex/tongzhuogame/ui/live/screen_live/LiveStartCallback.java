package com.dalvebex.tongzhuogame.ui.live.screen_live;

import com.dalvebex.model.game.GameData;
import com.dalvebex.model.game_live.PatchRoomParams;
import com.ixnefen.pi_iroom.PIiRoomPeer;

/**
 * The hosting activity (ScreenLiveActivity) as its pages see it: starting and ending the live,
 * its peer, its game and its video.
 */
public interface LiveStartCallback {

    /** subtitle: the cover url; extraInfo: the room password. */
    void startLive(String title, int liveMode, String subtitle, String extraInfo);

    void startPartyLive(String title, int liveMode, String partyName, String partyBanner, String extraInfo);

    /** Uploads the cover at bgUrl (a local path), then starts the live with it. */
    void uploadBg(String title, int mode, String bgUrl, boolean isStar, String extraInfo);

    void stopLive();

    PIiRoomPeer getPeer();

    void startGame(GameData gameData);

    void showAllGame(boolean admin);

    void removeGameFragment();

    void onGameSelected(GameData gameData);

    void pauseVideo();

    void resumeVideo();

    void switchMode(int mode);

    void patchRoom(long roomId, PatchRoomParams params);
}
