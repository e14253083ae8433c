/*
 * Names the cancelled game by an id fixed at construction.
 */
package com.dalvebex.tongzhuogame.ui.play_game.event;

public class GameCancelEvent {
    private final String gameId;

    public GameCancelEvent(String gameId) {
        this.gameId = gameId;
    }

    public String gameId() {
        return gameId;
    }
}
