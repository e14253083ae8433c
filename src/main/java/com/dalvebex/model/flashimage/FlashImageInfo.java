package com.dalvebex.model.flashimage;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A flash image sent in chat: it can be viewed once, then it is marked expired.
 */
@AutoValue
public abstract class FlashImageInfo {

    @Nullable
    public abstract String url();

    public abstract boolean expired();

    public static FlashImageInfo create(String url) {
        return new AutoValue_FlashImageInfo(url, false);
    }

    public static FlashImageInfo markExpired(FlashImageInfo info) {
        return new AutoValue_FlashImageInfo(info.url(), true);
    }

    public static TypeAdapter<FlashImageInfo> typeAdapter(Gson gson) {
        return new AutoValue_FlashImageInfo.GsonTypeAdapter(gson);
    }
}
