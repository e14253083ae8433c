/*
 * Makes RenameRecord Parcelable: writeToParcel flattens its four properties in a fixed order, and
 * CREATOR rebuilds them through the package-private constructor.
 */
package com.dalvebex.model.user_info;

import android.os.Parcel;
import android.os.Parcelable;

import org.threeten.bp.ZonedDateTime;

/**
 * The Parcelable RenameRecord.
 */
final class AutoValue_RenameRecord extends $AutoValue_RenameRecord {

    /**
     * Reads the fields in the order writeToParcel writes them. A nullable field is preceded by an
     * int flag: 0 when a value follows, 1 for null.
     */
    public static final Parcelable.Creator<AutoValue_RenameRecord> CREATOR = new Parcelable.Creator<AutoValue_RenameRecord>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_RenameRecord createFromParcel(Parcel in) {
            // The reads sit in constructor arguments, which Java evaluates left to right, so they
            // run in write order: id, username, continue_days, created_at.
            return new AutoValue_RenameRecord(
                    in.readString(),
                    in.readString(),
                    in.readInt(),
                    (ZonedDateTime) in.readSerializable());
        }

        @Override
        public AutoValue_RenameRecord[] newArray(int size) {
            return new AutoValue_RenameRecord[size];
        }
    };

    AutoValue_RenameRecord(
            String id,
            String username,
            int continue_days,
            ZonedDateTime created_at) {
        super(id, username, continue_days, created_at);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id());
        dest.writeString(username());
        dest.writeInt(continue_days());
        // created_at goes through Java serialization; the cast on the read side restores it as a
        // ZonedDateTime.
        dest.writeSerializable(created_at());
    }

    @Override
    public int describeContents() {
        // 0 declares that the flattened contents hold no file descriptors.
        return 0;
    }
}
