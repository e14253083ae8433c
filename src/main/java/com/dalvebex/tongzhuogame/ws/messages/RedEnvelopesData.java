package com.dalvebex.tongzhuogame.ws.messages;

import com.dalvebex.model.json.GsonFactory;
import com.dalvebex.model.red_envelopes.RedEnvelopesDetailInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.threeten.bp.ZonedDateTime;

/** Data of the "red_envelope_*" messages: a red envelope of the room. */
public final class RedEnvelopesData {

    private static final Gson GSON = GsonFactory.create();

    private long red_envelope_id;
    private int coin_amount;
    private int count;
    private ZonedDateTime snatch_at;

    public long red_envelope_id() {
        return red_envelope_id;
    }

    public int coin_amount() {
        return coin_amount;
    }

    public ZonedDateTime snatch_at() {
        return snatch_at;
    }

    /** The red envelope as the room's red envelope info (roomId is the room it was sent in). */
    public RedEnvelopesDetailInfo mapInfo(boolean can_be_snatched, long roomId) {
        JsonObject json = new JsonObject();
        json.addProperty("id", red_envelope_id);
        json.addProperty("coin_amount", coin_amount);
        json.addProperty("count", count);
        json.addProperty("can_be_snatched", can_be_snatched);
        if (snatch_at != null) {
            json.add("snatch_at", GSON.toJsonTree(snatch_at, ZonedDateTime.class));
        }
        return GSON.fromJson(json, RedEnvelopesDetailInfo.class);
    }
}
