package com.dalvebex.tongzhuogame.ui.home.challenge.model;

/**
 * A challenge offered to a friend: the game and who is challenged.
 */
public class ChallengeInfo {

    private final String gameId;
    private final long uid;

    public ChallengeInfo(String gameId, long uid) {
        this.gameId = gameId;
        this.uid = uid;
    }

    public String gameId() {
        return gameId;
    }

    public long uid() {
        return uid;
    }
}
