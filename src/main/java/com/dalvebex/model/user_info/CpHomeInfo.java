/*
 * Abstract value type for a CP home decoration: one webp flag and five image URLs, each of which
 * may be null. It is Parcelable, and Gson reads and writes it through the adapter that typeAdapter
 * returns.
 */
package com.dalvebex.model.user_info;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The CP home decoration shown next to a CP pair.
 */
@AutoValue
public abstract class CpHomeInfo implements Parcelable {

    @Nullable
    public abstract String level_icon_url();

    /**
     * Primitive, so it is never null.
     */
    public abstract boolean support_webp();

    @Nullable
    public abstract String background_url();

    @Nullable
    public abstract String background_webp_url();

    @Nullable
    public abstract String front_url();

    @Nullable
    public abstract String front_webp_url();

    public static TypeAdapter<CpHomeInfo> typeAdapter(Gson gson) {
        return new $AutoValue_CpHomeInfo.GsonTypeAdapter(gson);
    }
}
