/*
 * Carries VersionInfo.Info across Android Parcels. writeToParcel writes version_code first. Each
 * of the four nullable strings then gets an int flag, 0 when a string follows and 1 when the value
 * is null. CREATOR reads the same sequence back, so both sides must keep the same field order.
 */
package com.dalvebex.model.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoValue_VersionInfo_Info extends $AutoValue_VersionInfo_Info {
    public static final Parcelable.Creator<AutoValue_VersionInfo_Info> CREATOR = new Parcelable.Creator<AutoValue_VersionInfo_Info>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_VersionInfo_Info createFromParcel(Parcel in) {
            // Java evaluates the arguments left to right, so each flag is read just before its
            // string. For example, version_name "2.1" with a null title writes 0, "2.1", 1, and
            // reads back as "2.1" and null.
            return new AutoValue_VersionInfo_Info(
                    in.readInt(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null);
        }

        @Override
        public AutoValue_VersionInfo_Info[] newArray(int size) {
            return new AutoValue_VersionInfo_Info[size];
        }
    };

    AutoValue_VersionInfo_Info(
            int version_code,
            @Nullable String version_name,
            @Nullable String title,
            @Nullable String content,
            @Nullable String download_url) {
        super(version_code, version_name, title, content, download_url);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version_code());
        if (version_name() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(version_name());
        }
        if (title() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(title());
        }
        if (content() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(content());
        }
        if (download_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(download_url());
        }
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }
}
