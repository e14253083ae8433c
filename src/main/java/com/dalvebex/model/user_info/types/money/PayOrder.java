package com.dalvebex.model.user_info.types.money;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;

/**
 * An order created on the server. charge is the payment charge object, handed as JSON to the
 * payment SDK; id is what the order is confirmed by afterwards (PatchPayOrder).
 */
@AutoValue
public abstract class PayOrder {

    public abstract long id();

    @Nullable
    public abstract JsonObject charge();

    public static TypeAdapter<PayOrder> typeAdapter(Gson gson) {
        return new AutoValue_PayOrder.GsonTypeAdapter(gson);
    }
}
