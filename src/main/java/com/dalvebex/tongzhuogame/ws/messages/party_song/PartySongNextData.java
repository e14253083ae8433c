package com.dalvebex.tongzhuogame.ws.messages.party_song;

/** Data of "party_room_new_sing": the song round that starts. */
public final class PartySongNextData {
}
