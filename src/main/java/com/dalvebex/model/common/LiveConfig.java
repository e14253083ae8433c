package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Settings of the room streaming SDK: the group (video and audio-only), the ports, and how to push,
 * pull and encode, plus the party room entry.
 */
@AutoValue
public abstract class LiveConfig {

    public abstract int ndselect();

    public abstract String groupid();

    @Nullable
    public abstract String audio_groupid();

    public abstract int rsport();

    public abstract int pisport();

    public abstract PushConfig push();

    public abstract PullConfig pull();

    public abstract AudioConfig audio();

    @Nullable
    public abstract LogConfig log();

    @Nullable
    public abstract PartyConfig party_room_config();

    /** Whether hosts may open star rooms. */
    public abstract boolean star_room_enabled();

    public static TypeAdapter<LiveConfig> typeAdapter(Gson gson) {
        return new AutoValue_LiveConfig.GsonTypeAdapter(gson);
    }
}
