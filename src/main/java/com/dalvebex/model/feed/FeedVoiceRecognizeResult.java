package com.dalvebex.model.feed;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Answer of the speech gateway to a voice clip: the text heard (result), or the status and message
 * of a failure.
 */
@AutoValue
public abstract class FeedVoiceRecognizeResult {

    @Nullable
    public abstract String task_id();

    @Nullable
    public abstract String result();

    public abstract int status();

    @Nullable
    public abstract String message();

    public static TypeAdapter<FeedVoiceRecognizeResult> typeAdapter(Gson gson) {
        return new AutoValue_FeedVoiceRecognizeResult.GsonTypeAdapter(gson);
    }
}
