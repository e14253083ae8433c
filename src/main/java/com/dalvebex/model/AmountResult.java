package com.dalvebex.model;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * An account amount (balance, income or payment) as the server counts it.
 */
@AutoValue
public abstract class AmountResult {

    public abstract long amount();

    public static TypeAdapter<AmountResult> typeAdapter(Gson gson) {
        return new AutoValue_AmountResult.GsonTypeAdapter(gson);
    }
}
