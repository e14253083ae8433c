package com.dalvebex.model.user_info.types.money;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Answer of /common/can_buy_one_time_product: whether the user may still buy the one-time product.
 */
@AutoValue
public abstract class PayOnceOrder {

    public abstract boolean can_buy();

    public static TypeAdapter<PayOnceOrder> typeAdapter(Gson gson) {
        return new AutoValue_PayOnceOrder.GsonTypeAdapter(gson);
    }
}
