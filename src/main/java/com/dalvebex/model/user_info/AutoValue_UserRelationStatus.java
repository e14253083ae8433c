/*
 * Parcelable form of a UserRelationStatus value: two flags, apply_id and an optional nested
 * UserRelationInfo. writeToParcel writes them in that order, and CREATOR reads them back in the
 * same order into the constructor.
 */
package com.dalvebex.model.user_info;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

/**
 * The Parcelable UserRelationStatus.
 */
final class AutoValue_UserRelationStatus extends $AutoValue_UserRelationStatus {

    /**
     * Reads the fields in the order writeToParcel writes them. A nullable field is preceded by an
     * int flag: 0 when a value follows, 1 for null.
     */
    public static final Parcelable.Creator<AutoValue_UserRelationStatus> CREATOR = new Parcelable.Creator<AutoValue_UserRelationStatus>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_UserRelationStatus createFromParcel(Parcel in) {
            return new AutoValue_UserRelationStatus(
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readString(),
                    (UserRelationInfo) in.readParcelable(UserRelationInfo.class.getClassLoader()));
        }

        @Override
        public AutoValue_UserRelationStatus[] newArray(int size) {
            return new AutoValue_UserRelationStatus[size];
        }
    };

    AutoValue_UserRelationStatus(
            boolean has_relationship,
            boolean has_send_letter,
            String apply_id,
            @Nullable UserRelationInfo relationship) {
        super(has_relationship, has_send_letter, apply_id, relationship);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(has_relationship() ? 1 : 0);
        dest.writeInt(has_send_letter() ? 1 : 0);
        dest.writeString(apply_id());
        dest.writeParcelable(relationship(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
