/*
 * Immutable value that Gson reads and writes through typeAdapter. create starts a challenge with
 * result_type and status both null. updatePlayed and updateExpired each return a new copy in which
 * only status differs. isPlayed and isExpired compare the stored status with the two constants, so
 * a freshly created message answers false to both.
 */
package com.dalvebex.model.game;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Payload of a fight (1 v 1 game challenge) chat message (tz_data). The message is patched in
 * place when the challenge is played or expires: status becomes "played" or "expired".
 */
@AutoValue
public abstract class IMFightInfo {

    @Nullable
    public abstract String fight_msg_id();

    @Nullable
    public abstract String fight_id();

    @Nullable
    public abstract String game_id();

    @Nullable
    public abstract String game_name();

    @Nullable
    public abstract String game_icon_url();

    public abstract boolean is_random();

    @Nullable
    public abstract String result_type();

    @Nullable
    public abstract String status();

    /**
     * Gson calls this static factory to obtain the adapter that maps the accessors to JSON keys.
     */
    public static TypeAdapter<IMFightInfo> typeAdapter(Gson gson) {
        return new AutoValue_IMFightInfo.GsonTypeAdapter(gson);
    }

    public static final String STATUS_PLAYED = "played";

    public static final String STATUS_EXPIRED = "expired";

    public static IMFightInfo create(String fight_msg_id, String fight_id, String game_id, String game_name,
                                     String game_icon_url, boolean is_random) {
        return new AutoValue_IMFightInfo(fight_msg_id, fight_id, game_id, game_name, game_icon_url, is_random,
                null, null);
    }

    public static IMFightInfo updatePlayed(IMFightInfo info) {
        return withStatus(info, STATUS_PLAYED);
    }

    public static IMFightInfo updateExpired(IMFightInfo info) {
        return withStatus(info, STATUS_EXPIRED);
    }

    /**
     * Shared copy step for both updates: every accessor of info is passed through unchanged, so
     * result_type survives and a later update just overwrites status again (played, then expired,
     * ends as expired).
     */
    private static IMFightInfo withStatus(IMFightInfo info, String status) {
        return new AutoValue_IMFightInfo(info.fight_msg_id(), info.fight_id(), info.game_id(), info.game_name(),
                info.game_icon_url(), info.is_random(), info.result_type(), status);
    }

    public boolean isPlayed() {
        // equals is called on the constant, so a null status gives false instead of throwing.
        return STATUS_PLAYED.equals(status());
    }

    public boolean isExpired() {
        return STATUS_EXPIRED.equals(status());
    }
}
