/*
 * Value type holding a single int, count, which Gson reads through the adapter returned by
 * typeAdapter.
 */
package com.dalvebex.model.user_info;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Rename-card state of a user, read from /users/{uid}/rename_card_info.
 */
@AutoValue
public abstract class RenameInfo {

    public abstract int count();

    public static TypeAdapter<RenameInfo> typeAdapter(Gson gson) {
        return new AutoValue_RenameInfo.GsonTypeAdapter(gson);
    }
}
