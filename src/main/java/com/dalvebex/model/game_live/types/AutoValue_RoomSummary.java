/*
 * Parcelable RoomSummary that writes id then uid as two longs, while CREATOR reads them back in
 * that same order; changing one side without the other would swap the values.
 */
package com.dalvebex.model.game_live.types;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_RoomSummary extends $AutoValue_RoomSummary {
    public static final Parcelable.Creator<AutoValue_RoomSummary> CREATOR = new Parcelable.Creator<AutoValue_RoomSummary>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_RoomSummary createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readLong yields the id.
            return new AutoValue_RoomSummary(
                    in.readLong(),
                    in.readLong());
        }

        @Override
        public AutoValue_RoomSummary[] newArray(int size) {
            return new AutoValue_RoomSummary[size];
        }
    };

    AutoValue_RoomSummary(
            long id,
            long uid) {
        super(id, uid);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id());
        dest.writeLong(uid());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
