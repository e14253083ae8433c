package com.dalvebex.model.user_info.types.money;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Body of the PATCH that reports an order's payment state to the server (1 = paid).
 */
@AutoValue
public abstract class PatchPayOrder {

    public abstract int status();

    public static PatchPayOrder create(int status) {
        return new AutoValue_PatchPayOrder(status);
    }

    public static TypeAdapter<PatchPayOrder> typeAdapter(Gson gson) {
        return new AutoValue_PatchPayOrder.GsonTypeAdapter(gson);
    }
}
