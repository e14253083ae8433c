package com.dalvebex.model;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Outcome of a content check, such as an uploaded image.
 */
@AutoValue
public abstract class VerifyResult {

    public abstract boolean isPass();

    public static TypeAdapter<VerifyResult> typeAdapter(Gson gson) {
        return new AutoValue_VerifyResult.GsonTypeAdapter(gson);
    }
}
