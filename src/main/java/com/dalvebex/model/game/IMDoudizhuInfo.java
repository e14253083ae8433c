package com.dalvebex.model.game;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Payload of a group Dou Di Zhu invitation (tz_data). Members join and leave through cmd messages
 * that carry the uid of who moved; the first message is patched with the updated member list, and
 * once the server assigns a game_room_id the table is "playing".
 */
@AutoValue
public abstract class IMDoudizhuInfo {

    @Nullable
    public abstract String group_fight_msg_id();

    @Nullable
    public abstract String game_id();

    @Nullable
    public abstract String game_name();

    @Nullable
    public abstract String game_icon_url();

    @Nullable
    public abstract String game_room_id();

    public abstract long uid();

    @Nullable
    public abstract List<Long> joined_uids();

    public abstract boolean self_joined();

    @Nullable
    public abstract String status();

    public static TypeAdapter<IMDoudizhuInfo> typeAdapter(Gson gson) {
        return new AutoValue_IMDoudizhuInfo.GsonTypeAdapter(gson);
    }

    public static final String STATUS_PLAYING = "playing";

    public static IMDoudizhuInfo create(String group_fight_msg_id, String game_id, String game_name,
                                        String game_icon_url, long uid) {
        return new AutoValue_IMDoudizhuInfo(group_fight_msg_id, game_id, game_name, game_icon_url, null, uid,
                Collections.singletonList(uid), true, null);
    }

    /**
     * The old message with the game room of the new one, marked playing.
     */
    public static IMDoudizhuInfo updatePlaying(IMDoudizhuInfo old, IMDoudizhuInfo info) {
        return new AutoValue_IMDoudizhuInfo(old.group_fight_msg_id(), old.game_id(), old.game_name(),
                old.game_icon_url(), info.game_room_id(), old.uid(), old.joined_uids(), old.self_joined(),
                STATUS_PLAYING);
    }

    /**
     * Adds the uid that joined to the old member list; self_joined tells whether selfUid is in it.
     */
    public static IMDoudizhuInfo updateJoin(IMDoudizhuInfo old, IMDoudizhuInfo info, long selfUid) {
        List<Long> uids = old.joined_uids() == null ? new ArrayList<>() : new ArrayList<>(old.joined_uids());
        if (!uids.contains(info.uid())) {
            uids.add(info.uid());
        }
        return new AutoValue_IMDoudizhuInfo(old.group_fight_msg_id(), old.game_id(), old.game_name(),
                old.game_icon_url(), old.game_room_id(), old.uid(), uids, uids.contains(selfUid), old.status());
    }

    /**
     * Removes the uid that left from the old member list.
     */
    public static IMDoudizhuInfo updateLeave(IMDoudizhuInfo old, IMDoudizhuInfo info, long selfUid) {
        List<Long> uids = old.joined_uids() == null ? new ArrayList<>() : new ArrayList<>(old.joined_uids());
        uids.remove(Long.valueOf(info.uid()));
        return new AutoValue_IMDoudizhuInfo(old.group_fight_msg_id(), old.game_id(), old.game_name(),
                old.game_icon_url(), old.game_room_id(), old.uid(), uids, uids.contains(selfUid), old.status());
    }

    public boolean isPlaying() {
        return STATUS_PLAYING.equals(status());
    }
}
