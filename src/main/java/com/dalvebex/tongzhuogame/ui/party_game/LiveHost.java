package com.dalvebex.tongzhuogame.ui.party_game;

import rx.functions.Action0;

/** What the party game fragment asks of the activity that holds the live room. */
public interface LiveHost {
    void listenMyVolume(boolean start);

    int getRole();

    void exit();

    void exitVoice();

    void liveEnd();

    void toggleMute(boolean mute);

    void safeAction(Action0 action);
}
