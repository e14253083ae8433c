/*
 * Parcel round trip for the preview phase of a web PK. Four nullable strings (title, brief, type,
 * start_at_txt) each sit behind an int flag (0 then the string, 1 for null), followed by the two
 * int counters written raw. writeToParcel and CREATOR.createFromParcel must keep this exact order.
 */
package com.dalvebex.model.game_live;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoValue_WebPkPreData extends $AutoValue_WebPkPreData {
    public static final Parcelable.Creator<AutoValue_WebPkPreData> CREATOR = new Parcelable.Creator<AutoValue_WebPkPreData>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_WebPkPreData createFromParcel(Parcel in) {
            // The last two readInt calls fill rank_fighting_remaining, then
            // rank_displaying_remaining. Because both are ints, swapping them would still read
            // without error but exchange the values.
            return new AutoValue_WebPkPreData(
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt(),
                    in.readInt());
        }

        @Override
        public AutoValue_WebPkPreData[] newArray(int size) {
            return new AutoValue_WebPkPreData[size];
        }
    };

    AutoValue_WebPkPreData(
            @Nullable String title,
            @Nullable String brief,
            @Nullable String type,
            @Nullable String start_at_txt,
            int rank_fighting_remaining,
            int rank_displaying_remaining) {
        super(title, brief, type, start_at_txt, rank_fighting_remaining, rank_displaying_remaining);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (title() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(title());
        }
        if (brief() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(brief());
        }
        if (type() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(type());
        }
        if (start_at_txt() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(start_at_txt());
        }
        // The counters carry no flag, so they are never null and 0 is sent as a plain 0.
        dest.writeInt(rank_fighting_remaining());
        dest.writeInt(rank_displaying_remaining());
    }

    @Override
    public int describeContents() {
        // No special contents such as file descriptors are reported.
        return 0;
    }
}
