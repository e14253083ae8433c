package com.dalvebex.model.user_info.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcelable FriendInfo.
 */
final class AutoValue_FriendInfo extends $AutoValue_FriendInfo {

    /**
     * Reads the fields in the order writeToParcel writes them. A nullable field is preceded by an
     * int flag: 0 when a value follows, 1 for null.
     */
    public static final Parcelable.Creator<AutoValue_FriendInfo> CREATOR = new Parcelable.Creator<AutoValue_FriendInfo>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_FriendInfo createFromParcel(Parcel in) {
            return new AutoValue_FriendInfo(
                    in.readLong());
        }

        @Override
        public AutoValue_FriendInfo[] newArray(int size) {
            return new AutoValue_FriendInfo[size];
        }
    };

    AutoValue_FriendInfo(
            long uid) {
        super(uid);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
