/*
 * Immutable AutoValue value holding only a followed user's uid, built through the nested Builder
 * and stored as one FollowingInfo table row.
 */
package com.dalvebex.model.user_info.types;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class FollowingInfo implements FollowingInfoModel, android.os.Parcelable {

    public static Builder builder() {
        return new $AutoValue_FollowingInfo.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder uid(long uid);

        public abstract FollowingInfo build();
    }
}
