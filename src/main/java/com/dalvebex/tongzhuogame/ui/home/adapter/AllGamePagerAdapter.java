package com.dalvebex.tongzhuogame.ui.home.adapter;

import com.dalvebex.model.game.GameData;

/**
 * The game pages of the game tab; a page that picks a game tells its listener.
 */
public final class AllGamePagerAdapter {

    private AllGamePagerAdapter() {
    }

    public interface OnGameSelectedListener {
        void onGameSelected(GameData game);
    }
}
