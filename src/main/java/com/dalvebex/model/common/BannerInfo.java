package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A banner of the home page: its picture and the link it opens.
 */
@AutoValue
public abstract class BannerInfo {

    @Nullable
    public abstract String id();

    @Nullable
    public abstract String image_url();

    @Nullable
    public abstract String url();

    public static TypeAdapter<BannerInfo> typeAdapter(Gson gson) {
        return new AutoValue_BannerInfo.GsonTypeAdapter(gson);
    }
}
