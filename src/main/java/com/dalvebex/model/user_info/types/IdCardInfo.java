/*
 * Gson-serializable identity card record with a numeric id and a nullable name and card number.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class IdCardInfo {

    public abstract long id();

    @Nullable
    public abstract String name();

    @Nullable
    public abstract String id_card();

    /**
     * An id of 0 marks the record as absent, whatever the other fields hold.
     */
    public boolean isValid() {
        return id() != 0;
    }

    public static TypeAdapter<IdCardInfo> typeAdapter(Gson gson) {
        return new AutoValue_IdCardInfo.GsonTypeAdapter(gson);
    }
}
