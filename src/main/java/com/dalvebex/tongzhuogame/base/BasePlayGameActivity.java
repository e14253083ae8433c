package com.dalvebex.tongzhuogame.base;

/**
 * Base of the screens that run a game.
 */
public abstract class BasePlayGameActivity extends BaseTZActivity {

    /**
     * Tells the live room the user is in, if any, that it ends with this game.
     */
    protected void notifyLiveRoom() {
    }

    @Override
    protected void onForceExit() {
        notifyLiveRoom();
        super.onForceExit();
    }
}
