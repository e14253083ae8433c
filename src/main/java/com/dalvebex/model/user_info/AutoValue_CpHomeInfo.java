/*
 * Makes CpHomeInfo Parcelable by writing its six properties to a Parcel and rebuilding them from
 * one. writeToParcel and CREATOR must agree on field order and on the null flag scheme. Any change
 * to one of them needs the same change in the other, or later fields are read from the wrong
 * positions.
 */
package com.dalvebex.model.user_info;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

/**
 * The Parcelable CpHomeInfo.
 */
final class AutoValue_CpHomeInfo extends $AutoValue_CpHomeInfo {

    /**
     * Reads the fields in the order writeToParcel writes them. A nullable field is preceded by an
     * int flag: 0 when a value follows, 1 for null.
     */
    public static final Parcelable.Creator<AutoValue_CpHomeInfo> CREATOR = new Parcelable.Creator<AutoValue_CpHomeInfo>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_CpHomeInfo createFromParcel(Parcel in) {
            // Java evaluates the arguments left to right, so the reads consume the parcel in the
            // same order writeToParcel wrote it: each nullable string as a flag and then its
            // value, and support_webp as a bare int.
            return new AutoValue_CpHomeInfo(
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 1,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null);
        }

        @Override
        public AutoValue_CpHomeInfo[] newArray(int size) {
            return new AutoValue_CpHomeInfo[size];
        }
    };

    AutoValue_CpHomeInfo(
            @Nullable String level_icon_url,
            boolean support_webp,
            @Nullable String background_url,
            @Nullable String background_webp_url,
            @Nullable String front_url,
            @Nullable String front_webp_url) {
        super(level_icon_url, support_webp, background_url, background_webp_url, front_url, front_webp_url);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flag 1 means null, and no string follows it. For example, a null level_icon_url with
        // support_webp true writes 1 then 1; the reader sees flag 1, yields null without reading a
        // string, then reads 1 as true.
        if (level_icon_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(level_icon_url());
        }
        // No flag is written because support_webp is primitive. It is encoded as 1 for true and 0
        // for false, and createFromParcel treats only 1 as true.
        dest.writeInt(support_webp() ? 1 : 0);
        if (background_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(background_url());
        }
        if (background_webp_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(background_webp_url());
        }
        if (front_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(front_url());
        }
        if (front_webp_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(front_webp_url());
        }
    }

    /**
     * Returns 0 because the parcel holds only ints and strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
