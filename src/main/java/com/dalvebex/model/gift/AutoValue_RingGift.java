/*
 * Makes RingGift Parcelable. writeToParcel flattens id, name and webp_url into a Parcel, and
 * CREATOR rebuilds an AutoValue_RingGift from one. The two must stay in step, because a Parcel
 * holds no field names and is read back strictly in write order.
 */
package com.dalvebex.model.gift;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoValue_RingGift extends $AutoValue_RingGift {

    /**
     * Reads the fields in the order writeToParcel writes them. A nullable field is preceded by
     * an int: 0 when a value follows, 1 for null.
     */
    public static final Parcelable.Creator<AutoValue_RingGift> CREATOR = new Parcelable.Creator<AutoValue_RingGift>() {
        @Override
        public AutoValue_RingGift createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads run in write order: id, then a
            // flag and name, then a flag and webp_url.
            return new AutoValue_RingGift(in.readString(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null);
        }

        @Override
        public AutoValue_RingGift[] newArray(int size) {
            return new AutoValue_RingGift[size];
        }
    };

    AutoValue_RingGift(
            String id,
            @Nullable String name,
            @Nullable String webp_url) {
        super(id, name, webp_url);
    }

    @Override
    public int describeContents() {
        // Only strings are written, so there are no contents flags to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is written without a null flag, unlike name and webp_url.
        dest.writeString(id());
        // For example, a null name with webp_url "a.webp" writes id, 1, 0, then "a.webp".
        if (name() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(name());
        }
        if (webp_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(webp_url());
        }
    }
}
