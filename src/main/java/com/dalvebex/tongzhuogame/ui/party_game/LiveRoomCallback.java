package com.dalvebex.tongzhuogame.ui.party_game;

import rx.functions.Action0;

/** The live-room activity of a party game, seen by its fragments. */
public interface LiveRoomCallback extends LiveHost {
    boolean isMute();

    void toggleOrientation();

    boolean safeOperate(Action0 action);
}
