package com.dalvebex.model.user_info.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcelable RoomPointRankData.
 */
final class AutoValue_RoomPointRankData extends $AutoValue_RoomPointRankData {

    /**
     * Reads the fields in the order writeToParcel writes them. A nullable field is preceded by an
     * int flag: 0 when a value follows, 1 for null.
     */
    public static final Parcelable.Creator<AutoValue_RoomPointRankData> CREATOR = new Parcelable.Creator<AutoValue_RoomPointRankData>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_RoomPointRankData createFromParcel(Parcel in) {
            return new AutoValue_RoomPointRankData(
                    in.readInt(),
                    (BasicUser) in.readParcelable(BasicUser.class.getClassLoader()),
                    in.readInt());
        }

        @Override
        public AutoValue_RoomPointRankData[] newArray(int size) {
            return new AutoValue_RoomPointRankData[size];
        }
    };

    AutoValue_RoomPointRankData(
            int point,
            BasicUser user,
            int gift_amount) {
        super(point, user, gift_amount);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(point());
        dest.writeParcelable(user(), flags);
        dest.writeInt(gift_amount());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
