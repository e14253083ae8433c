/*
 * Writes and restores a uid plus an optional remark through an Android Parcel.
 */
package com.dalvebex.model.user_info.types;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoValue_UserExtraInfo extends $AutoValue_UserExtraInfo {

    public static final Parcelable.Creator<AutoValue_UserExtraInfo> CREATOR = new Parcelable.Creator<AutoValue_UserExtraInfo>() {
        @Override
        public AutoValue_UserExtraInfo createFromParcel(Parcel in) {
            // Reads in the order writeToParcel writes: the long uid, then an int flag where 0
            // means a remark string follows and any other value means the remark is null.
            return new AutoValue_UserExtraInfo(in.readLong(), in.readInt() == 0 ? in.readString() : null);
        }

        @Override
        public AutoValue_UserExtraInfo[] newArray(int size) {
            return new AutoValue_UserExtraInfo[size];
        }
    };

    AutoValue_UserExtraInfo(long uid, @Nullable String remark) {
        super(uid, remark);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(uid());
        // The flag marks a null remark, so no string is written for it; the flag must come before
        // the string.
        if (remark() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(remark());
        }
    }
}
