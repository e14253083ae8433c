/*
 * Lets a room activity record of six values pass through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel share one positional layout. Every value except remain_seconds is
 * nullable and is preceded by an int flag, 0 when the value follows and 1 when it was null and
 * nothing follows. remain_seconds is written as a bare long. The read order in createFromParcel
 * must match the write order exactly.
 */
package com.dalvebex.model.game_live;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoValue_RoomActivityInfo extends $AutoValue_RoomActivityInfo {
    public static final Parcelable.Creator<AutoValue_RoomActivityInfo> CREATOR = new Parcelable.Creator<AutoValue_RoomActivityInfo>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_RoomActivityInfo createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so each flag is read just before the value it
            // guards, in the order writeToParcel wrote them.
            return new AutoValue_RoomActivityInfo(
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readLong(),
                    in.readInt() == 0 ? in.readLong() : null,
                    in.readInt() == 0 ? in.readString() : null);
        }

        @Override
        public AutoValue_RoomActivityInfo[] newArray(int size) {
            return new AutoValue_RoomActivityInfo[size];
        }
    };

    AutoValue_RoomActivityInfo(
            @Nullable String id,
            @Nullable String icon,
            @Nullable String url,
            long remain_seconds,
            @Nullable Long duration_seconds,
            @Nullable String user_avatar_url) {
        super(id, icon, url, remain_seconds, duration_seconds, user_avatar_url);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(id());
        }
        if (icon() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(icon());
        }
        if (url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(url());
        }
        dest.writeLong(remain_seconds());
        // duration_seconds is a boxed Long, so it gets a null flag, while remain_seconds above
        // does not. A present value is unboxed into writeLong.
        if (duration_seconds() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(duration_seconds());
        }
        if (user_avatar_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(user_avatar_url());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
