package com.dalvebex.model.user_info.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A user's voice-chat price, the per_minute_amount that updateVoiceChatPrice sets.
 */
@AutoValue
public abstract class VoiceChatPrice {

    public abstract int per_minute_amount();

    public static TypeAdapter<VoiceChatPrice> typeAdapter(Gson gson) {
        return new AutoValue_VoiceChatPrice.GsonTypeAdapter(gson);
    }
}
