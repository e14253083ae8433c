/*
 * Parcel round trip for one seat: seat_id, status, uid, user and voice_status are written and read
 * in that order. seat_id is written with no presence flag. The nullable uid uses an int flag (0
 * then a long, 1 for null), so a null uid comes back as null rather than 0.
 */
package com.dalvebex.model.game_live;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.dalvebex.model.user_info.types.BasicUser;

final class AutoValue_SeatInfo extends $AutoValue_SeatInfo {
    public static final Parcelable.Creator<AutoValue_SeatInfo> CREATOR = new Parcelable.Creator<AutoValue_SeatInfo>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_SeatInfo createFromParcel(Parcel in) {
            // `in.readInt() == 0 ? in.readLong() : null` has type Long, so the null branch gives a
            // null uid with no unboxing.
            return new AutoValue_SeatInfo(
                    in.readString(),
                    in.readInt(),
                    in.readInt() == 0 ? in.readLong() : null,
                    (BasicUser) in.readParcelable(BasicUser.class.getClassLoader()),
                    in.readInt());
        }

        @Override
        public AutoValue_SeatInfo[] newArray(int size) {
            return new AutoValue_SeatInfo[size];
        }
    };

    AutoValue_SeatInfo(
            String seat_id,
            int status,
            @Nullable Long uid,
            @Nullable BasicUser user,
            int voice_status) {
        super(seat_id, status, uid, user, voice_status);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // seat_id has no flag; Parcel carries a null string as null, so the write still pairs with
        // the plain readString.
        dest.writeString(seat_id());
        dest.writeInt(status());
        if (uid() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(uid());
        }
        // user may be null, and readParcelable restores it with BasicUser's class loader.
        dest.writeParcelable(user(), flags);
        dest.writeInt(voice_status());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
