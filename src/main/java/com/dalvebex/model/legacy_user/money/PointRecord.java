package com.dalvebex.model.legacy_user.money;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import org.threeten.bp.ZonedDateTime;

/**
 * One line of a point or coin record list: the amount (negative when spent), what it was
 * for, and when.
 */
@AutoValue
public abstract class PointRecord {

    public abstract long id();

    public abstract int amount();

    @Nullable
    public abstract String description();

    @Nullable
    public abstract ZonedDateTime created_at();

    public static TypeAdapter<PointRecord> typeAdapter(Gson gson) {
        return new AutoValue_PointRecord.GsonTypeAdapter(gson);
    }
}
