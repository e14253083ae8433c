/*
 * Carries a BubbleLocation through a Parcel. writeToParcel stores lat and lon as plain floats,
 * then city, created_at and updated_at each behind an int null flag. CREATOR reads that same
 * sequence back into the constructor, so both sides must keep one order.
 */
package com.dalvebex.model.user_info.types;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import org.threeten.bp.ZonedDateTime;

/**
 * The Parcelable BubbleLocation.
 */
final class AutoValue_BubbleLocation extends $AutoValue_BubbleLocation {

    /**
     * Reads the fields in the order writeToParcel writes them. A nullable field is preceded by an
     * int flag: 0 when a value follows, 1 for null.
     */
    public static final Parcelable.Creator<AutoValue_BubbleLocation> CREATOR = new Parcelable.Creator<AutoValue_BubbleLocation>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_BubbleLocation createFromParcel(Parcel in) {
            // Arguments evaluate left to right, which makes this list the read order. Example: a
            // null city with a set created_at reads flag 1 and gives null, then reads flag 0 and
            // one serialized timestamp.
            return new AutoValue_BubbleLocation(
                    in.readFloat(),
                    in.readFloat(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? (ZonedDateTime) in.readSerializable() : null,
                    in.readInt() == 0 ? (ZonedDateTime) in.readSerializable() : null);
        }

        @Override
        public AutoValue_BubbleLocation[] newArray(int size) {
            return new AutoValue_BubbleLocation[size];
        }
    };

    /**
     * Passes the five values to the superclass in the order they are read.
     */
    AutoValue_BubbleLocation(
            float lat,
            float lon,
            @Nullable String city,
            @Nullable ZonedDateTime created_at,
            @Nullable ZonedDateTime updated_at) {
        super(lat, lon, city, created_at, updated_at);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(lat());
        dest.writeFloat(lon());
        if (city() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(city());
        }
        // Timestamps are written with Java serialization, so the reader casts readSerializable's
        // result back to ZonedDateTime.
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
