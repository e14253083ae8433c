package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * A mood a user can put on the bubble page, with the reasons offered for it.
 */
@AutoValue
public abstract class BubbleMood {

    public abstract String mood_id();

    @Nullable
    public abstract String name();

    @Nullable
    public abstract String icon_url();

    @Nullable
    public abstract String color();

    @Nullable
    public abstract List<String> reason();

    public static TypeAdapter<BubbleMood> typeAdapter(Gson gson) {
        return new AutoValue_BubbleMood.GsonTypeAdapter(gson);
    }
}
