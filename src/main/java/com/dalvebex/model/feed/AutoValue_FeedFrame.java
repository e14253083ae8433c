/*
 * Parcel support for a feed frame record: writeToParcel flattens the eight values in a fixed
 * order, and CREATOR rebuilds an instance by reading them back in that same order. The two
 * nullable strings, name and description, travel behind an int marker so that a missing value can
 * be told apart from a present one.
 */
package com.dalvebex.model.feed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoValue_FeedFrame extends $AutoValue_FeedFrame {
    public static final Parcelable.Creator<AutoValue_FeedFrame> CREATOR = new Parcelable.Creator<AutoValue_FeedFrame>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_FeedFrame createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so these reads must follow the write order
            // exactly. For a nullable field the marker is read first, and the string is read only
            // when the marker is 0.
            return new AutoValue_FeedFrame(
                    in.readString(),
                    in.readInt(),
                    in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null);
        }

        @Override
        public AutoValue_FeedFrame[] newArray(int size) {
            return new AutoValue_FeedFrame[size];
        }
    };

    AutoValue_FeedFrame(
            String id,
            int vip_level,
            int coin_amount,
            String icon,
            String banner,
            String color,
            @Nullable String name,
            @Nullable String description) {
        super(id, vip_level, coin_amount, icon, banner, color, name, description);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id());
        dest.writeInt(vip_level());
        dest.writeInt(coin_amount());
        dest.writeString(icon());
        dest.writeString(banner());
        dest.writeString(color());
        // Marker 1 means null and no string follows; 0 means a string follows. A frame named
        // "gold" writes 0 and then "gold".
        if (name() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(name());
        }
        if (description() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(description());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
