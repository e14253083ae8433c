/*
 * Builds one immutable chat-event record per factory method. Each factory fixes action to one of
 * the four constants and fills the thirteen constructor slots in a set order: action, to_uid,
 * refer, group_id, duration, message_type, direction, type_index, value, gift_id, gift_name,
 * gift_from, uid. The slots an event does not use are given null. typeAdapter hands Gson the
 * adapter class nested in AutoValue_IMRecord.
 */
package com.dalvebex.model.statistic.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * One tracked chat event: entering or leaving a chat, a message (direction 0 received, 1
 * sent), or a gift. Fields an event does not have are null.
 */
@AutoValue
public abstract class IMRecord {

    @Nullable
    public abstract String action();

    /**
     * A primitive long, so every record carries a target id; each factory requires one.
     */
    public abstract long to_uid();

    @Nullable
    public abstract String refer();

    @Nullable
    public abstract Long group_id();

    @Nullable
    public abstract Integer duration();

    @Nullable
    public abstract Integer message_type();

    @Nullable
    public abstract Integer direction();

    @Nullable
    public abstract Integer type_index();

    @Nullable
    public abstract String value();

    @Nullable
    public abstract Integer gift_id();

    @Nullable
    public abstract String gift_name();

    @Nullable
    public abstract String gift_from();

    @Nullable
    public abstract Long uid();

    public static final String ACTION_ENTRY = "entry";

    public static final String ACTION_QUIT = "quit";

    public static final String ACTION_MESSAGE = "message";

    public static final String ACTION_GIFT = "gift";

    /**
     * The refer value of the place a chat was opened from; "" when unknown.
     */
    public static String getRefer(@Nullable String referSource) {
        // A null source becomes "", so callers can pass the result straight into a factory's refer
        // argument.
        return referSource == null ? "" : referSource;
    }

    public static IMRecord recordEntryIM(long toUid, String refer, @Nullable Long groupId) {
        // Only the first four slots are set; duration and all message and gift slots stay null.
        return new AutoValue_IMRecord(ACTION_ENTRY, toUid, refer, groupId, null, null, null, null, null, null, null,
                null, null);
    }

    public static IMRecord recordQuitIM(long toUid, String refer, @Nullable Long groupId, int duration) {
        // The int duration is boxed into the fifth slot; every slot after it is null.
        return new AutoValue_IMRecord(ACTION_QUIT, toUid, refer, groupId, duration, null, null, null, null, null, null,
                null, null);
    }

    public static IMRecord recordNormal(int messageType, long toUid, String refer, int direction,
            @Nullable Integer typeIndex, @Nullable String value, @Nullable Long groupId) {
        // messageType and direction are boxed into slots six and seven; typeIndex and value may
        // still be null.
        return new AutoValue_IMRecord(ACTION_MESSAGE, toUid, refer, groupId, null, messageType, direction, typeIndex,
                value, null, null, null, null);
    }

    public static IMRecord recordGift(long toUid, String refer, int giftId, String giftName, String from,
            @Nullable Long uid, @Nullable Long groupId) {
        // The gift details go into the last four slots; uid may be null, and duration and the
        // message fields are null.
        return new AutoValue_IMRecord(ACTION_GIFT, toUid, refer, groupId, null, null, null, null, null, giftId,
                giftName, from, uid);
    }

    public static TypeAdapter<IMRecord> typeAdapter(Gson gson) {
        return new AutoValue_IMRecord.GsonTypeAdapter(gson);
    }
}
