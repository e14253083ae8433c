/*
 * Concrete value class for three string properties that can be passed between Android components
 * as a Parcelable, writing and reading the strings in one fixed order.
 */
package com.dalvebex.model.feed;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_FeedBorderInfo extends $AutoValue_FeedBorderInfo {
    public static final Parcelable.Creator<AutoValue_FeedBorderInfo> CREATOR = new Parcelable.Creator<AutoValue_FeedBorderInfo>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_FeedBorderInfo createFromParcel(Parcel in) {
            return new AutoValue_FeedBorderInfo(
                    in.readString(),
                    in.readString(),
                    in.readString());
        }

        @Override
        public AutoValue_FeedBorderInfo[] newArray(int size) {
            return new AutoValue_FeedBorderInfo[size];
        }
    };

    AutoValue_FeedBorderInfo(
            String background_color,
            String color,
            String icon) {
        super(background_color, color, icon);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(background_color());
        dest.writeString(color());
        dest.writeString(icon());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
