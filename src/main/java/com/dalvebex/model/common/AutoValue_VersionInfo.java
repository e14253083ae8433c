/*
 * Carries VersionInfo across Android Parcels: writeToParcel stores force_update as an int and then
 * info as a Parcelable, and CREATOR reads them back in that same order.
 */
package com.dalvebex.model.common;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_VersionInfo extends $AutoValue_VersionInfo {
    public static final Parcelable.Creator<AutoValue_VersionInfo> CREATOR = new Parcelable.Creator<AutoValue_VersionInfo>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_VersionInfo createFromParcel(Parcel in) {
            return new AutoValue_VersionInfo(
                    in.readInt() == 1,
                    (VersionInfo.Info) in.readParcelable(VersionInfo.Info.class.getClassLoader()));
        }

        @Override
        public AutoValue_VersionInfo[] newArray(int size) {
            return new AutoValue_VersionInfo[size];
        }
    };

    AutoValue_VersionInfo(
            boolean force_update,
            VersionInfo.Info info) {
        super(force_update, info);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // true is written as 1 and false as 0; when reading, only 1 counts as true.
        dest.writeInt(force_update() ? 1 : 0);
        dest.writeParcelable(info(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
