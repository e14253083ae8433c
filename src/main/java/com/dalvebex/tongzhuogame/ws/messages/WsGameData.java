package com.dalvebex.tongzhuogame.ws.messages;

/** Data of "game" and "challenge_game_start": the game the room plays. */
public final class WsGameData {

    private String game_id;

    public String game_id() {
        return game_id;
    }
}
