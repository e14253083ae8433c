package com.dalvebex.tongzhuogame.ws.messages;

import com.dalvebex.model.game_live.SeatInfo;

/** Data of "room_voice_seat_update": one voice seat as it is now. */
public final class SeatData {

    private String seat_id;
    private SeatInfo voice_seat;

    /** The seat as it is now, for the room's other members. */
    public static SeatData create(String seatId, SeatInfo seat) {
        SeatData data = new SeatData();
        data.seat_id = seatId;
        data.voice_seat = seat;
        return data;
    }

    public String seat_id() {
        return seat_id;
    }

    public SeatInfo voice_seat() {
        return voice_seat;
    }
}
