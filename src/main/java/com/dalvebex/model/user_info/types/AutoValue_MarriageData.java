package com.dalvebex.model.user_info.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The Parcelable MarriageData.
 */
final class AutoValue_MarriageData extends $AutoValue_MarriageData {

    /**
     * Reads the fields in the order writeToParcel writes them. A nullable field is preceded by an
     * int flag: 0 when a value follows, 1 for null.
     */
    public static final Parcelable.Creator<AutoValue_MarriageData> CREATOR = new Parcelable.Creator<AutoValue_MarriageData>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_MarriageData createFromParcel(Parcel in) {
            return new AutoValue_MarriageData(
                    in.readInt(),
                    in.readArrayList(MarriageInfo.class.getClassLoader()));
        }

        @Override
        public AutoValue_MarriageData[] newArray(int size) {
            return new AutoValue_MarriageData[size];
        }
    };

    AutoValue_MarriageData(
            int using,
            List<MarriageInfo> list) {
        super(using, list);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(using());
        dest.writeList(list());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
