/*
 * Makes the game room value Parcelable by writing its optional room id and then its password. Each
 * is preceded by an int flag that createFromParcel checks before reading the string.
 */
package com.dalvebex.model.game_live;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoValue_GameAmongSchool extends $AutoValue_GameAmongSchool {
    public static final Parcelable.Creator<AutoValue_GameAmongSchool> CREATOR = new Parcelable.Creator<AutoValue_GameAmongSchool>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_GameAmongSchool createFromParcel(Parcel in) {
            // The reads follow the write order, id first and then password, and each string is
            // read only after a 0 flag.
            return new AutoValue_GameAmongSchool(
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null);
        }

        @Override
        public AutoValue_GameAmongSchool[] newArray(int size) {
            return new AutoValue_GameAmongSchool[size];
        }
    };

    AutoValue_GameAmongSchool(
            @Nullable String game_room_id,
            @Nullable String game_room_password) {
        super(game_room_id, game_room_password);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null writes only 1, while a value writes 0 and then the string; for example "r1" gives
        // 0, "r1".
        if (game_room_id() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(game_room_id());
        }
        if (game_room_password() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(game_room_password());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
