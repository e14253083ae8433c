/*
 * Immutable event holding one GameData, set once in the constructor and read back through
 * getGameData. Nothing stops it from being null.
 */
package com.dalvebex.tongzhuogame.ui.game_detail.event;

public class RecommendGameEvent {
    private final com.dalvebex.model.game.GameData gameData;

    public RecommendGameEvent(com.dalvebex.model.game.GameData gameData) {
        this.gameData = gameData;
    }

    public com.dalvebex.model.game.GameData getGameData() {
        return gameData;
    }
}
