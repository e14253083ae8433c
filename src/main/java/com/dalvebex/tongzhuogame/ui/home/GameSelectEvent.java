/*
 * Immutable carrier for the game picked on the street list; HomeFightGamesFragment posts it on the
 * bus before closing.
 */
package com.dalvebex.tongzhuogame.ui.home;

public class GameSelectEvent {
    private final com.dalvebex.model.game.GameInfo game;

    public GameSelectEvent(com.dalvebex.model.game.GameInfo game) {
        this.game = game;
    }

    public com.dalvebex.model.game.GameInfo getGame() {
        return game;
    }
}
