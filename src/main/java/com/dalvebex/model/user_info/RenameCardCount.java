package com.dalvebex.model.user_info;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Rename cards the user holds after a rename or a card purchase.
 */
@AutoValue
public abstract class RenameCardCount {

    public abstract int count();

    public static TypeAdapter<RenameCardCount> typeAdapter(Gson gson) {
        return new AutoValue_RenameCardCount.GsonTypeAdapter(gson);
    }
}
