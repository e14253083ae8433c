package com.dalvebex.model.emoticon;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * An emoticon sent in chat. A dynamic emoticon shows url first and result_url after it played.
 */
@AutoValue
public abstract class EmoticonInfo {

    @Nullable
    public abstract String url();

    @Nullable
    public abstract String type();

    @Nullable
    public abstract String result_url();

    public static EmoticonInfo fromCustom(String url, String type, @Nullable String resultUrl) {
        return new AutoValue_EmoticonInfo(url, type, resultUrl);
    }

    public static TypeAdapter<EmoticonInfo> typeAdapter(Gson gson) {
        return new AutoValue_EmoticonInfo.GsonTypeAdapter(gson);
    }
}
