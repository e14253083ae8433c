package com.dalvebex.model;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Outcome of a call whose answer is only {"success": bool}.
 */
@AutoValue
public abstract class BooleanResult {

    public abstract boolean isSuccess();

    public static TypeAdapter<BooleanResult> typeAdapter(Gson gson) {
        return new AutoValue_BooleanResult.GsonTypeAdapter(gson);
    }
}
