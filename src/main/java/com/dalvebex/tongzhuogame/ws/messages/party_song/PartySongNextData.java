package com.dalvebex.tongzhuogame.ws.messages.party_song;

/** Data of "party_room_new_sing": the song round that starts. */
public final class PartySongNextData {

    private String song_name;
    private int index;
    private int count;

    public String song_name() {
        return song_name;
    }

    /** The song's place in the game (from 0) and how many songs it has. */
    public int index() {
        return index;
    }

    public int count() {
        return count;
    }
}
