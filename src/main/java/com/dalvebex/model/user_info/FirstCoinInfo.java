/*
 * Value type for a coin product with a nullable product_id and a nullable price, both strings. It
 * is Parcelable, and typeAdapter gives Gson the adapter that reads and writes it.
 */
package com.dalvebex.model.user_info;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The first-purchase coin product offered to the user (/common/first_coin_product).
 */
@AutoValue
public abstract class FirstCoinInfo implements Parcelable {

    @Nullable
    public abstract String product_id();

    @Nullable
    public abstract String price();

    public static TypeAdapter<FirstCoinInfo> typeAdapter(Gson gson) {
        return new $AutoValue_FirstCoinInfo.GsonTypeAdapter(gson);
    }
}
