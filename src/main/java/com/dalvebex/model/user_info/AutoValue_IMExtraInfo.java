/*
 * Makes IMExtraInfo Parcelable: uid is written as a plain long, followed by two nullable
 * ZonedDateTime values, each behind a null flag and carried through Java serialization. CREATOR
 * reads the same sequence back. Reordering either side would misalign the parcel.
 */
package com.dalvebex.model.user_info;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import org.threeten.bp.ZonedDateTime;

/**
 * The Parcelable IMExtraInfo.
 */
final class AutoValue_IMExtraInfo extends $AutoValue_IMExtraInfo {

    /**
     * Reads the fields in the order writeToParcel writes them. A nullable field is preceded by an
     * int flag: 0 when a value follows, 1 for null.
     */
    public static final Parcelable.Creator<AutoValue_IMExtraInfo> CREATOR = new Parcelable.Creator<AutoValue_IMExtraInfo>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_IMExtraInfo createFromParcel(Parcel in) {
            // uid is read first with no flag because it is a primitive long. Each date is cast
            // back from the Serializable read from the parcel.
            return new AutoValue_IMExtraInfo(
                    in.readLong(),
                    in.readInt() == 0 ? (ZonedDateTime) in.readSerializable() : null,
                    in.readInt() == 0 ? (ZonedDateTime) in.readSerializable() : null);
        }

        @Override
        public AutoValue_IMExtraInfo[] newArray(int size) {
            return new AutoValue_IMExtraInfo[size];
        }
    };

    AutoValue_IMExtraInfo(
            long uid,
            @Nullable ZonedDateTime feed_created_at,
            @Nullable ZonedDateTime game_show_at) {
        super(uid, feed_created_at, game_show_at);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written first to match the first readLong in CREATOR.
        dest.writeLong(uid());
        if (feed_created_at() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // writeSerializable stores the ZonedDateTime through Java serialization, so reading it
            // back relies on that class staying serializable-compatible.
            dest.writeSerializable(feed_created_at());
        }
        if (game_show_at() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(game_show_at());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
