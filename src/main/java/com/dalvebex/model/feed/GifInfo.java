/*
 * Immutable GIF reference read from JSON, holding a URL, height and width; create builds one
 * directly from values.
 */
package com.dalvebex.model.feed;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class GifInfo {

    public abstract String url();

    public abstract int height();

    public abstract int width();

    public static GifInfo create(String s, int h, int w) {
        return new AutoValue_GifInfo(s, w, h);
    }

    public static TypeAdapter<GifInfo> typeAdapter(Gson gson) {
        return new AutoValue_GifInfo.GsonTypeAdapter(gson);
    }
}
