/*
 * Immutable AutoValue holding four nullable strings from a withdrawal tax quote, parcelable and
 * read from JSON.
 */
package com.dalvebex.model.user_info;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class TaxInfo implements Parcelable {

    @Nullable
    public abstract String original_price();

    @Nullable
    public abstract String tax_price();

    @Nullable
    public abstract String receive_price();

    @Nullable
    public abstract String tax_txt();


    /**
     * Returns the Gson adapter generated alongside the class.
     */
    public static TypeAdapter<TaxInfo> typeAdapter(Gson gson) {
        return new $AutoValue_TaxInfo.GsonTypeAdapter(gson);
    }
}
