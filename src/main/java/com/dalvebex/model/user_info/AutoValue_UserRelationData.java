/*
 * Makes UserRelationData Parcelable: only tag is written behind a presence flag, and CREATOR reads
 * id, tag, remain_seconds and with_user back in write order.
 */
package com.dalvebex.model.user_info;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.dalvebex.model.user_info.types.BasicUser;

/**
 * The Parcelable UserRelationData.
 */
final class AutoValue_UserRelationData extends $AutoValue_UserRelationData {

    /**
     * Reads the fields in the order writeToParcel writes them. A nullable field is preceded by an
     * int flag: 0 when a value follows, 1 for null.
     */
    public static final Parcelable.Creator<AutoValue_UserRelationData> CREATOR = new Parcelable.Creator<AutoValue_UserRelationData>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_UserRelationData createFromParcel(Parcel in) {
            return new AutoValue_UserRelationData(
                    in.readString(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readLong(),
                    (BasicUser) in.readParcelable(BasicUser.class.getClassLoader()));
        }

        @Override
        public AutoValue_UserRelationData[] newArray(int size) {
            return new AutoValue_UserRelationData[size];
        }
    };

    AutoValue_UserRelationData(
            String id,
            @Nullable String tag,
            long remain_seconds,
            @Nullable BasicUser with_user) {
        super(id, tag, remain_seconds, with_user);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id());
        // This flag must precede the string and match the reader's check, or remain_seconds would
        // be read from the wrong position.
        if (tag() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(tag());
        }
        dest.writeLong(remain_seconds());
        // with_user has no flag of its own here; on the read side readParcelable is given
        // BasicUser's class loader to rebuild it.
        dest.writeParcelable(with_user(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
