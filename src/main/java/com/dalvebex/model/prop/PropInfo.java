package com.dalvebex.model.prop;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A room prop (emoticon). A prop of type "game" is played by the server; the others are shown
 * on the sender's seat: icon_url for duration milliseconds, then result_url.
 */
@AutoValue
public abstract class PropInfo {

    public abstract String id();

    @Nullable
    public abstract String type();

    @Nullable
    public abstract String icon_url();

    @Nullable
    public abstract String result_url();

    public abstract long duration();

    @Nullable
    public abstract String seat_id();

    public static PropInfo create(PropInfo propInfo, @Nullable String seatId) {
        return new AutoValue_PropInfo(propInfo.id(), propInfo.type(), propInfo.icon_url(),
                propInfo.result_url(), propInfo.duration(), seatId);
    }

    public static TypeAdapter<PropInfo> typeAdapter(Gson gson) {
        return new AutoValue_PropInfo.GsonTypeAdapter(gson);
    }
}
