package com.dalvebex.model.user_info.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcelable FollowingInfo.
 */
final class AutoValue_FollowingInfo extends $AutoValue_FollowingInfo {

    /**
     * Reads the fields in the order writeToParcel writes them. A nullable field is preceded by an
     * int flag: 0 when a value follows, 1 for null.
     */
    public static final Parcelable.Creator<AutoValue_FollowingInfo> CREATOR = new Parcelable.Creator<AutoValue_FollowingInfo>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_FollowingInfo createFromParcel(Parcel in) {
            return new AutoValue_FollowingInfo(
                    in.readLong());
        }

        @Override
        public AutoValue_FollowingInfo[] newArray(int size) {
            return new AutoValue_FollowingInfo[size];
        }
    };

    AutoValue_FollowingInfo(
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
