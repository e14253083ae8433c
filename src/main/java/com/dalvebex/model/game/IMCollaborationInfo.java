/*
 * Immutable collaboration message payload, built by AutoValue and read and written by Gson. create
 * leaves status null, and updateExpired produces a copy carrying the expired marker, which
 * isExpired then tests for.
 */
package com.dalvebex.model.game;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Payload of a collaboration (co-op game) chat message (tz_data); status becomes "expired" once
 * the invitation is taken up or withdrawn.
 */
@AutoValue
public abstract class IMCollaborationInfo {

    @Nullable
    public abstract String collaboration_msg_id();

    public abstract long collaboration_id();

    @Nullable
    public abstract String game_id();

    @Nullable
    public abstract String game_name();

    @Nullable
    public abstract String game_icon_url();

    public abstract boolean is_random();

    @Nullable
    public abstract String status();

    public static TypeAdapter<IMCollaborationInfo> typeAdapter(Gson gson) {
        return new AutoValue_IMCollaborationInfo.GsonTypeAdapter(gson);
    }

    /**
     * The only status value this class sets or recognises.
     */
    public static final String STATUS_EXPIRED = "expired";

    public static IMCollaborationInfo create(String collaboration_msg_id, long collaboration_id, String game_id,
                                             String game_name, String game_icon_url, boolean is_random) {
        return new AutoValue_IMCollaborationInfo(collaboration_msg_id, collaboration_id, game_id, game_name,
                game_icon_url, is_random, null);
    }

    /**
     * Returns a new instance that copies every field but status. The given info is left unchanged,
     * as AutoValue instances are immutable.
     */
    public static IMCollaborationInfo updateExpired(IMCollaborationInfo info) {
        return new AutoValue_IMCollaborationInfo(info.collaboration_msg_id(), info.collaboration_id(), info.game_id(),
                info.game_name(), info.game_icon_url(), info.is_random(), STATUS_EXPIRED);
    }

    /**
     * Null-safe: a null status reads as not expired, because equals is called on the constant.
     */
    public boolean isExpired() {
        return STATUS_EXPIRED.equals(status());
    }
}
