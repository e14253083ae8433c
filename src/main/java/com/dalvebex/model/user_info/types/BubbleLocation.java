/*
 * Parcelable location record with a float latitude and longitude, an optional city and optional
 * ZonedDateTime creation and update times, converted by the Gson adapter that typeAdapter returns.
 */
package com.dalvebex.model.user_info.types;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import org.threeten.bp.ZonedDateTime;

public abstract class BubbleLocation implements Parcelable {

    public static TypeAdapter<BubbleLocation> typeAdapter(Gson gson) {
        return new $AutoValue_BubbleLocation.GsonTypeAdapter(gson);
    }

    public abstract float lat();

    public abstract float lon();

    @Nullable
    public abstract String city();

    @Nullable
    public abstract ZonedDateTime created_at();

    @Nullable
    public abstract ZonedDateTime updated_at();
}
