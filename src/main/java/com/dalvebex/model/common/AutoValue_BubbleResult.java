/*
 * Lets BubbleResult values travel in an Android Parcel by writing its five nullable strings in a
 * fixed order, each preceded by an int marker. CREATOR rebuilds an instance by reading the same
 * markers and strings in the same order, so writeToParcel and createFromParcel must change
 * together.
 */
package com.dalvebex.model.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoValue_BubbleResult extends $AutoValue_BubbleResult {
    public static final Parcelable.Creator<AutoValue_BubbleResult> CREATOR = new Parcelable.Creator<AutoValue_BubbleResult>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_BubbleResult createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the five marker-and-string reads map to
            // mood_id, name, reason, icon_url and color in that order.
            return new AutoValue_BubbleResult(
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null);
        }

        @Override
        public AutoValue_BubbleResult[] newArray(int size) {
            return new AutoValue_BubbleResult[size];
        }
    };

    AutoValue_BubbleResult(
            @Nullable String mood_id,
            @Nullable String name,
            @Nullable String reason,
            @Nullable String icon_url,
            @Nullable String color) {
        super(mood_id, name, reason, icon_url, color);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Marker 1 means null and no string follows; marker 0 means a string follows.
        if (mood_id() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(mood_id());
        }
        if (name() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(name());
        }
        if (reason() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(reason());
        }
        if (icon_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(icon_url());
        }
        if (color() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(color());
        }
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
