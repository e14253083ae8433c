package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The room PK ranking round as the room finds it on entering: announced (pre_data) or running
 * (start_data).
 */
@AutoValue
public abstract class WebPkInfo {

    @Nullable
    public abstract String status();

    @Nullable
    public abstract WebPkPreData pre_data();

    @Nullable
    public abstract WebPkStartData start_data();

    public static TypeAdapter<WebPkInfo> typeAdapter(Gson gson) {
        return new AutoValue_WebPkInfo.GsonTypeAdapter(gson);
    }

    /**
     * False when no round is announced or running.
     */
    public boolean isValid() {
        return pre_data() != null || start_data() != null;
    }
}
