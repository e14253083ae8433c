/*
 * Makes a three-string value parcelable. writeToParcel flattens id, icon and url into a Parcel,
 * and CREATOR rebuilds an instance by reading them back in the same order, so the two methods must
 * change together.
 */
package com.dalvebex.model.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoValue_HomeDialogData extends $AutoValue_HomeDialogData {
    public static final Parcelable.Creator<AutoValue_HomeDialogData> CREATOR = new Parcelable.Creator<AutoValue_HomeDialogData>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_HomeDialogData createFromParcel(Parcel in) {
            // Before each nullable string comes an int flag: 0 means a string follows, 1 means
            // null. For example, icon null and url "x" are written as 1, 0, "x" and read back the
            // same way.
            return new AutoValue_HomeDialogData(
                    in.readString(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null);
        }

        @Override
        public AutoValue_HomeDialogData[] newArray(int size) {
            return new AutoValue_HomeDialogData[size];
        }
    };

    AutoValue_HomeDialogData(
            String id,
            @Nullable String icon,
            @Nullable String url) {
        super(id, icon, url);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id has no flag because Parcel's own string encoding carries it.
        dest.writeString(id());
        if (icon() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(icon());
        }
        if (url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(url());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
