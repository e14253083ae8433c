/*
 * Carries a DbLocation through a Parcel: lat and lon as plain floats, then created_at and
 * updated_at each behind an int null flag and written with Java serialization. CREATOR reads that
 * exact sequence into the constructor, so adding a field means changing both sides at the same
 * position.
 */
package com.dalvebex.model.user_info.types;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import org.threeten.bp.ZonedDateTime;

/**
 * The Parcelable DbLocation.
 */
final class AutoValue_DbLocation extends $AutoValue_DbLocation {

    /**
     * Reads the fields in the order writeToParcel writes them. A nullable field is preceded by an
     * int flag: 0 when a value follows, 1 for null.
     */
    public static final Parcelable.Creator<AutoValue_DbLocation> CREATOR = new Parcelable.Creator<AutoValue_DbLocation>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_DbLocation createFromParcel(Parcel in) {
            // Example: with created_at null and updated_at set, the reader takes flag 1 and yields
            // null, then flag 0 and one serialized ZonedDateTime.
            return new AutoValue_DbLocation(
                    in.readFloat(),
                    in.readFloat(),
                    in.readInt() == 0 ? (ZonedDateTime) in.readSerializable() : null,
                    in.readInt() == 0 ? (ZonedDateTime) in.readSerializable() : null);
        }

        @Override
        public AutoValue_DbLocation[] newArray(int size) {
            return new AutoValue_DbLocation[size];
        }
    };

    /**
     * Hands the four values to the superclass unchanged and in read order.
     */
    AutoValue_DbLocation(
            float lat,
            float lon,
            @Nullable ZonedDateTime created_at,
            @Nullable ZonedDateTime updated_at) {
        super(lat, lon, created_at, updated_at);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(lat());
        dest.writeFloat(lon());
        if (created_at() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(created_at());
        }
        if (updated_at() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(updated_at());
        }
    }

    /**
     * Returns 0, so no file descriptors are declared.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
