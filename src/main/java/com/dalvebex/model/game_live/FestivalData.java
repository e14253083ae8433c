package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Festival effect of the rooms: an animation archive and its sound, fetched once and kept cached.
 */
@AutoValue
public abstract class FestivalData {

    @Nullable
    public abstract String name();

    @Nullable
    public abstract String zip_url();

    @Nullable
    public abstract String audio_url();

    public static TypeAdapter<FestivalData> typeAdapter(Gson gson) {
        return new AutoValue_FestivalData.GsonTypeAdapter(gson);
    }
}
