package com.ixnefen.pi_iroom.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.ixnefen.pi_iroom.data.PlayTargetSpec;
import com.ixnefen.pi_iroom.data.PushTargetSpec;
import com.ixnefen.pi_iroom.data.UsAct;
import com.ixnefen.pi_iroom.utils.TextUtils;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

/**
 * A room message: sent by the room server through the app's channel (onMessageInput) or the
 * signal client, and sent out by peers (onMessageOutput). RoomMessageBase holds the fields and
 * RoomMessageImpl adds the JSON adapter.
 */
public abstract class PIiRoomMessage {

    /**
     * Highest message schema this peer understands.
     */
    public static final int SCHEMA = 1;

    public static final int VALID = 0;
    public static final int INVALID_SCHEMA = 1;
    public static final int INVALID_ROOM = 2;
    public static final int INVALID_TYPE = 3;
    public static final int INVALID_SELF_PUSH = 4;

    public abstract int schema();

    public abstract int reason();

    public abstract long seq();

    @Deprecated
    public abstract long room_id();

    @Nullable
    public abstract String sroom_id();

    public abstract int type();

    @Nullable
    public abstract String uid();

    @Nullable
    public abstract String ve_name();

    @Nullable
    public abstract List<PushTargetSpec> push_targets();

    @Nullable
    public abstract List<PlayTargetSpec> play_targets();

    @Nullable
    public abstract List<UsAct> us_acts();

    /**
     * The string room id, or the long one as text for messages that carry only that.
     */
    public String getRoomId() {
        if (!TextUtils.isEmpty(sroom_id())) {
            return sroom_id();
        }
        return room_id() > 0 ? String.valueOf(room_id()) : null;
    }

    public List<PushTargetSpec> getPushTargets() {
        return push_targets() == null ? Collections.<PushTargetSpec>emptyList() : push_targets();
    }

    public List<PlayTargetSpec> getPlayTargets() {
        return play_targets() == null ? Collections.<PlayTargetSpec>emptyList() : play_targets();
    }

    public List<UsAct> getUsActs() {
        return us_acts() == null ? Collections.<UsAct>emptyList() : us_acts();
    }

    /**
     * 0 when this peer (uid) may handle the message, otherwise one of the INVALID codes: a newer
     * schema, no room id, no type, or the echo of this peer's own push success.
     */
    public int isValid(String selfUid) {
        if (schema() > SCHEMA) {
            return INVALID_SCHEMA;
        }
        if (TextUtils.isEmpty(getRoomId())) {
            return INVALID_ROOM;
        }
        if (type() <= 0) {
            return INVALID_TYPE;
        }
        if (type() == 69 && TextUtils.equals(uid(), selfUid)) {
            return INVALID_SELF_PUSH;
        }
        return VALID;
    }

    /**
     * The message to send again when the first send may have been lost. It keeps the seq, so
     * receivers that got the first one drop the copy. Messages without a seq cannot be told apart
     * and are not retried (null).
     */
    @Nullable
    public PIiRoomMessage retryMessage() {
        return seq() > 0 ? this : null;
    }

    public static PIiRoomMessage create2(long seq, int reason, long roomId, String sroomId, int type, String uid,
                                         String veName, List<PushTargetSpec> pushTargets,
                                         List<PlayTargetSpec> playTargets, List<UsAct> usActs) {
        return new RoomMessageImpl(SCHEMA, reason, seq, roomId, sroomId, type, uid, veName, pushTargets, playTargets,
                usActs);
    }

    public static TypeAdapter<PIiRoomMessage> typeAdapter(Gson gson) {
        return new RoomMessageImpl.RoomMessageTypeAdapter(gson);
    }
}
