package com.dalvebex.model.user_info.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcelable MarriageInfo.
 */
final class AutoValue_MarriageInfo extends $AutoValue_MarriageInfo {

    /**
     * Reads the fields in the order writeToParcel writes them. A nullable field is preceded by an
     * int flag: 0 when a value follows, 1 for null.
     */
    public static final Parcelable.Creator<AutoValue_MarriageInfo> CREATOR = new Parcelable.Creator<AutoValue_MarriageInfo>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_MarriageInfo createFromParcel(Parcel in) {
            return new AutoValue_MarriageInfo(
                    in.readInt(),
                    in.readString());
        }

        @Override
        public AutoValue_MarriageInfo[] newArray(int size) {
            return new AutoValue_MarriageInfo[size];
        }
    };

    AutoValue_MarriageInfo(
            int id,
            String desc) {
        super(id, desc);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id());
        dest.writeString(desc());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
