/*
 * A value type pairing a gift id with an audio URL, both nullable. typeAdapter hands Gson the
 * generated adapter in AutoValue_GiftAudioInfo, so the type can be read from and written to JSON.
 */
package com.dalvebex.model.gift;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The sound played with a gift (/rooms/gift_audio_config).
 */
@AutoValue
public abstract class GiftAudioInfo {

    @Nullable
    public abstract String gift_id();

    @Nullable
    public abstract String audio_url();

    public static TypeAdapter<GiftAudioInfo> typeAdapter(Gson gson) {
        return new AutoValue_GiftAudioInfo.GsonTypeAdapter(gson);
    }
}
