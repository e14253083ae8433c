/*
 * Parcelable location with float coordinates and optional timestamps, built through create or
 * converted by the Gson adapter that typeAdapter returns.
 */
package com.dalvebex.model.user_info.types;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import org.threeten.bp.ZonedDateTime;

/**
 * Location in db
 */
public abstract class DbLocation implements Parcelable {

    /**
     * Passes lat, lon and both timestamps straight to the concrete class in that order, with no
     * checks or conversion.
     */
    public static DbLocation create(float lat,
                                    float lon,
                                    ZonedDateTime created_at,
                                    ZonedDateTime updated_at) {
        return new AutoValue_DbLocation(lat, lon, created_at, updated_at);
    }

    public static TypeAdapter<DbLocation> typeAdapter(Gson gson) {
        return new $AutoValue_DbLocation.GsonTypeAdapter(gson);
    }

    public abstract float lat();

    public abstract float lon();

    @Nullable
    public abstract ZonedDateTime created_at();

    @Nullable
    public abstract ZonedDateTime updated_at();
}
