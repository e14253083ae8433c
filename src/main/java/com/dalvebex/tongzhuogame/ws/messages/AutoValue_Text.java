/*
 * Makes Text Parcelable. writeToParcel writes text, then for seat_id and at_uid an int flag (0 for
 * present, 1 for absent) followed by the value only when present. CREATOR reads them back in the
 * same order.
 */
package com.dalvebex.tongzhuogame.ws.messages;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoValue_Text extends $AutoValue_Text {

    public static final Parcelable.Creator<AutoValue_Text> CREATOR = new Parcelable.Creator<AutoValue_Text>() {
        @Override
        public AutoValue_Text createFromParcel(Parcel in) {
            // Arguments are read left to right, so each flag comes before its value. For example,
            // a Text with no seat_id and an at_uid of 42 is stored as text, 1, 0, 42.
            return new AutoValue_Text(
                    in.readString(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readLong() : null);
        }

        @Override
        public AutoValue_Text[] newArray(int size) {
            return new AutoValue_Text[size];
        }
    };

    AutoValue_Text(
            String text,
            @Nullable String seat_id,
            @Nullable Long at_uid) {
        super(text, seat_id, at_uid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text());
        if (seat_id() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(seat_id());
        }
        if (at_uid() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(at_uid());
        }
    }
}
