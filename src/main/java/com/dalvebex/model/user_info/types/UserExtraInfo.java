/*
 * Pairs a uid with a remark as an immutable, parcelable value, built by create, by the builder or
 * by Gson.
 */
package com.dalvebex.model.user_info.types;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class UserExtraInfo implements UserExtraModel, Parcelable {

    /**
     * Builds a placeholder with uid -1L and an empty remark through the builder.
     */
    public static UserExtraInfo fake() {
        return builder().uid(-1L).remark("").build();
    }

    public static UserExtraInfo create(long uid, String remark) {
        return new AutoValue_UserExtraInfo(uid, remark);
    }

    public static TypeAdapter<UserExtraInfo> typeAdapter(Gson gson) {
        return new $AutoValue_UserExtraInfo.GsonTypeAdapter(gson);
    }

    public static Builder builder() {
        return new $$AutoValue_UserExtraInfo.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder uid(long uid);

        public abstract Builder remark(String remark);

        public abstract UserExtraInfo build();
    }
}
