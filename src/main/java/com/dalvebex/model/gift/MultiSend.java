package com.dalvebex.model.gift;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * How many times one gift is sent in a row.
 */
@AutoValue
public abstract class MultiSend {

    public abstract int times();

    public static MultiSend create(int times) {
        return new AutoValue_MultiSend(times);
    }

    public static TypeAdapter<MultiSend> typeAdapter(Gson gson) {
        return new AutoValue_MultiSend.GsonTypeAdapter(gson);
    }
}
