/*
 * Immutable doll value with a nullable name and icon URL. Gson reads and writes it through the
 * adapter that typeAdapter returns.
 */
package com.dalvebex.model.doll;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A claw-machine doll given to a chat partner.
 */
@AutoValue
public abstract class GiveDollInfo {

    @Nullable
    public abstract String doll_name();

    @Nullable
    public abstract String icon_url();

    public static TypeAdapter<GiveDollInfo> typeAdapter(Gson gson) {
        return new AutoValue_GiveDollInfo.GsonTypeAdapter(gson);
    }
}
