package com.dalvebex.model.feed;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A song card: the lines of a song (content) that a voice feed is sung or read from.
 */
@AutoValue
public abstract class VoiceCardInfo implements Parcelable {

    public abstract long id();

    @Nullable
    public abstract String name();

    @Nullable
    public abstract String singer();

    @Nullable
    public abstract String content();

    public static TypeAdapter<VoiceCardInfo> typeAdapter(Gson gson) {
        return new $AutoValue_VoiceCardInfo.GsonTypeAdapter(gson);
    }
}
