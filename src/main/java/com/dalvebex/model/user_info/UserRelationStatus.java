/*
 * Immutable, Parcelable status between the caller and another user. It holds two flags, the
 * pending application id, and an optional relationship. AutoValue rejects a null apply_id, but
 * relationship may be null.
 */
package com.dalvebex.model.user_info;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class UserRelationStatus implements Parcelable {

    public abstract boolean has_relationship();

    public abstract boolean has_send_letter();

    public abstract String apply_id();

    public abstract @Nullable
    UserRelationInfo relationship();

    public static TypeAdapter<UserRelationStatus> typeAdapter(Gson gson) {
        return new $AutoValue_UserRelationStatus.GsonTypeAdapter(gson);
    }
}
