/*
 * Carries the game list index that GameTabForNewFragment forwards to AllGamesTabFragment.showPage.
 */
package com.dalvebex.tongzhuogame.ui.home;

public class GameTabEvent {
    private final int index;

    public GameTabEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
