/*
 * Immutable event carrying a user id, a game id and an int status, all fixed at construction. The
 * onRematch handlers of the result fragments receive it.
 */
package com.dalvebex.tongzhuogame.ui.game_detail.event;

public class RematchEvent {
    private final long uid;
    private final String gameId;
    private final int status;

    public RematchEvent(long uid, String gameId, int status) {
        this.uid = uid;
        this.gameId = gameId;
        this.status = status;
    }

    public long getUid() {
        return uid;
    }

    public String getGameId() {
        return gameId;
    }

    public int getStatus() {
        return status;
    }
}
