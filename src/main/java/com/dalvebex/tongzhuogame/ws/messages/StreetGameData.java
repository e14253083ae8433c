package com.dalvebex.tongzhuogame.ws.messages;

/** Data of "start_game_fight" on the street socket: the fight another user opened. */
public final class StreetGameData {

    private long fight_id;
    private String server_url;
    private long room_id;
    private String game_id;

    public long fight_id() {
        return fight_id;
    }

    public String server_url() {
        return server_url;
    }

    public long room_id() {
        return room_id;
    }

    public String game_id() {
        return game_id;
    }
}
