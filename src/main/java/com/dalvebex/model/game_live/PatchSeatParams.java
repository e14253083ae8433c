package com.dalvebex.model.game_live;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Body of a seat change: "down" leaves the seat, "kick" removes whoever sits there, "lock" and
 * "unlock" close and open it.
 */
@AutoValue
public abstract class PatchSeatParams {

    public abstract String action();

    public static TypeAdapter<PatchSeatParams> typeAdapter(Gson gson) {
        return new AutoValue_PatchSeatParams.GsonTypeAdapter(gson);
    }

    public static PatchSeatParams patch(String action) {
        return new AutoValue_PatchSeatParams(action);
    }
}
