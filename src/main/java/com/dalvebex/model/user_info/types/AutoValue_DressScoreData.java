package com.dalvebex.model.user_info.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcelable DressScoreData.
 */
final class AutoValue_DressScoreData extends $AutoValue_DressScoreData {

    /**
     * Reads the fields in the order writeToParcel writes them. A nullable field is preceded by an
     * int flag: 0 when a value follows, 1 for null.
     */
    public static final Parcelable.Creator<AutoValue_DressScoreData> CREATOR = new Parcelable.Creator<AutoValue_DressScoreData>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_DressScoreData createFromParcel(Parcel in) {
            return new AutoValue_DressScoreData(
                    in.readLong(),
                    in.readLong());
        }

        @Override
        public AutoValue_DressScoreData[] newArray(int size) {
            return new AutoValue_DressScoreData[size];
        }
    };

    AutoValue_DressScoreData(
            long dress_score,
            long total_dress_score) {
        super(dress_score, total_dress_score);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(dress_score());
        dest.writeLong(total_dress_score());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
