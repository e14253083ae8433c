package com.dalvebex.tongzhuogame.ws.messages;

import com.dalvebex.model.game_live.SeatInfo;

/** Data of "room_voice_seat_update": one voice seat as it is now. */
public final class SeatData {

    private String seat_id;
    private SeatInfo voice_seat;

    public String seat_id() {
        return seat_id;
    }

    public SeatInfo voice_seat() {
        return voice_seat;
    }
}
