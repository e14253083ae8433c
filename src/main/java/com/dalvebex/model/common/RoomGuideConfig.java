package com.dalvebex.model.common;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Whether new users are guided into a room, and how long to wait between two guides.
 */
@AutoValue
public abstract class RoomGuideConfig {

    public abstract boolean open();

    public abstract long interval_seconds();

    public static TypeAdapter<RoomGuideConfig> typeAdapter(Gson gson) {
        return new AutoValue_RoomGuideConfig.GsonTypeAdapter(gson);
    }
}
