package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import rx.functions.Action0;

/**
 * The activity a room's pages live in, as viewer (LiveViewerActivity) or host
 * (ScreenLiveActivity): sign-in gated actions, the microphone and speakers, leaving, recording and
 * keyword recognition.
 */
public interface LiveViewerHost {

    /** Runs the action for a signed-in user with a complete profile, else sends them to sign in. */
    void safeAction(Action0 action);

    /** Runs the action only for a signed-in user with a complete profile; tells whether it ran. */
    boolean safeOperate(Action0 action);

    void exit();

    /** Leaves the voice seat, staying in the room. */
    void exitVoice();

    void liveEnd();

    /** 1 host, 2 on a seat, 3 viewer. */
    int getRole();

    void listenMyVolume(boolean listen);

    boolean isMute();

    void toggleMute(boolean mute);

    boolean isVolumClosed();

    void toggleVolum();

    void toggleOrientation();

    void setCanSlideViewPager(boolean enable);

    void minimized();

    void startAsr();

    void setAsrKeyword(String keyword);

    void stopAsr();

    void startRecord(long targetUid);

    void stopRecord(long targetUid);
}
