/*
 * Immutable AutoValue value holding only a friend's uid, built through the nested Builder and
 * stored as one FriendInfo table row.
 */
package com.dalvebex.model.user_info.types;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class FriendInfo implements FriendInfoModel, android.os.Parcelable {

    public static Builder builder() {
        return new $AutoValue_FriendInfo.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder uid(long uid);

        public abstract FriendInfo build();
    }
}
