package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * The tip of a room where red envelopes are being handed out.
 */
@AutoValue
public abstract class RedenvelopTipInfo {

    public abstract long room_id();

    @Nullable
    public abstract String avatar_url();

    @Nullable
    public abstract List<String> avatar_urls();

    @Nullable
    public abstract String background_color();

    @Nullable
    public abstract String desc();

    public static TypeAdapter<RedenvelopTipInfo> typeAdapter(Gson gson) {
        return new AutoValue_RedenvelopTipInfo.GsonTypeAdapter(gson);
    }

    /**
     * False when the tip names no room.
     */
    public boolean isValid() {
        return room_id() > 0;
    }
}
