/*
 * Parcelable form of a UserRelationInfo value. writeToParcel writes id, with_uid, tag and
 * remain_seconds, and CREATOR rebuilds an instance by reading them back in that same order and
 * passing them to the constructor. The constructor only forwards the four values to the
 * superclass.
 */
package com.dalvebex.model.user_info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcelable UserRelationInfo.
 */
final class AutoValue_UserRelationInfo extends $AutoValue_UserRelationInfo {

    /**
     * Reads the fields in the order writeToParcel writes them. A nullable field is preceded by an
     * int flag: 0 when a value follows, 1 for null.
     */
    public static final Parcelable.Creator<AutoValue_UserRelationInfo> CREATOR = new Parcelable.Creator<AutoValue_UserRelationInfo>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_UserRelationInfo createFromParcel(Parcel in) {
            // Java evaluates constructor arguments left to right, so the reads run string, long,
            // string, long, matching writeToParcel. Reordering either side would misread every
            // field after the change.
            return new AutoValue_UserRelationInfo(
                    in.readString(),
                    in.readLong(),
                    in.readString(),
                    in.readLong());
        }

        @Override
        public AutoValue_UserRelationInfo[] newArray(int size) {
            return new AutoValue_UserRelationInfo[size];
        }
    };

    AutoValue_UserRelationInfo(
            String id,
            long with_uid,
            String tag,
            long remain_seconds) {
        super(id, with_uid, tag, remain_seconds);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id());
        dest.writeLong(with_uid());
        dest.writeString(tag());
        dest.writeLong(remain_seconds());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
