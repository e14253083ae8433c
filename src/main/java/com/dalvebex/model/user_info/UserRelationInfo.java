/*
 * Immutable, Parcelable record of an existing relationship: its id, the partner's uid, a tag and
 * the remaining seconds. All fields are required, and the generated Gson adapter reads it from
 * JSON.
 */
package com.dalvebex.model.user_info;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class UserRelationInfo implements Parcelable {

    public abstract String id();

    public abstract long with_uid();

    public abstract String tag();

    public abstract long remain_seconds();

    public static TypeAdapter<UserRelationInfo> typeAdapter(Gson gson) {
        return new $AutoValue_UserRelationInfo.GsonTypeAdapter(gson);
    }
}
