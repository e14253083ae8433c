package com.dalvebex.tongzhuogame.ws.messages;

import com.dalvebex.model.game_live.PkRankData;

import java.util.List;

/** Data of "room_gift_fight_update" and "room_gift_fight_end": the gift fight's ranking. */
public final class PkUpdateData {

    private List<PkRankData> room_gift_fight;

    /** The ranking of an ended PK, as "room_gift_fight_end" carries it. */
    public static PkUpdateData of(List<PkRankData> ranking) {
        PkUpdateData data = new PkUpdateData();
        data.room_gift_fight = ranking;
        return data;
    }

    public List<PkRankData> room_gift_fight() {
        return room_gift_fight;
    }
}
