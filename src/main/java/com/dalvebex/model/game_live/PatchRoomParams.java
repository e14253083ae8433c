/*
 * Each static factory fills one field, two for patchStart, and leaves the rest null, so one
 * request changes one aspect of the room. typeAdapter, built from the Gson passed in, writes the
 * body that patchRoom sends.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Body of a room change; only the fields given are sent (nulls are left out).
 */
@AutoValue
public abstract class PatchRoomParams {

    @Nullable
    public abstract String status();

    @Nullable
    public abstract String game_id();

    /**
     * Boxed so that null can mean the mode is left as it is, apart from a real mode 0.
     */
    @Nullable
    public abstract Integer mode();

    @Nullable
    public abstract String game_room_id();

    @Nullable
    public abstract String game_room_password();

    public static TypeAdapter<PatchRoomParams> typeAdapter(Gson gson) {
        return new AutoValue_PatchRoomParams.GsonTypeAdapter(gson);
    }

    /**
     * Sends status "start" together with the game id; patchEnd below sends status "end" without
     * one.
     */
    public static PatchRoomParams patchStart(String gameId) {
        return new AutoValue_PatchRoomParams("start", gameId, null, null, null);
    }

    public static PatchRoomParams patchEnd() {
        return new AutoValue_PatchRoomParams("end", null, null, null, null);
    }

    public static PatchRoomParams patchMode(int mode) {
        return new AutoValue_PatchRoomParams(null, null, mode, null, null);
    }

    public static PatchRoomParams patchGameRoomId(String gameRoomId) {
        return new AutoValue_PatchRoomParams(null, null, null, gameRoomId, null);
    }

    public static PatchRoomParams patchGameRoomPassword(String password) {
        return new AutoValue_PatchRoomParams(null, null, null, null, password);
    }
}
