/*
 * Makes UserRelationApplyInfo Parcelable: two ids, a status, two strings and three nested
 * Parcelables are written in a fixed sequence, and CREATOR reads them back in that sequence.
 */
package com.dalvebex.model.user_info;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.dalvebex.model.user_info.types.BasicUser;

/**
 * The Parcelable UserRelationApplyInfo.
 */
final class AutoValue_UserRelationApplyInfo extends $AutoValue_UserRelationApplyInfo {

    /**
     * Reads the fields in the order writeToParcel writes them. A nullable field is preceded by an
     * int flag: 0 when a value follows, 1 for null.
     */
    public static final Parcelable.Creator<AutoValue_UserRelationApplyInfo> CREATOR = new Parcelable.Creator<AutoValue_UserRelationApplyInfo>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_UserRelationApplyInfo createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the eight reads run in write order; the
            // two readLong calls yield apply_uid then target_uid, and swapping either side would
            // silently exchange them.
            return new AutoValue_UserRelationApplyInfo(
                    in.readLong(),
                    in.readLong(),
                    in.readInt(),
                    in.readString(),
                    in.readString(),
                    (UserRelationLetter) in.readParcelable(UserRelationLetter.class.getClassLoader()),
                    (BasicUser) in.readParcelable(BasicUser.class.getClassLoader()),
                    (BasicUser) in.readParcelable(BasicUser.class.getClassLoader()));
        }

        @Override
        public AutoValue_UserRelationApplyInfo[] newArray(int size) {
            return new AutoValue_UserRelationApplyInfo[size];
        }
    };

    AutoValue_UserRelationApplyInfo(
            long apply_uid,
            long target_uid,
            int status,
            String id,
            String tag,
            UserRelationLetter letter,
            @Nullable BasicUser apply_user,
            @Nullable BasicUser target_user) {
        super(apply_uid, target_uid, status, id, tag, letter, apply_user, target_user);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(apply_uid());
        dest.writeLong(target_uid());
        dest.writeInt(status());
        dest.writeString(id());
        dest.writeString(tag());
        // The caller's flags reach each nested Parcelable, and the reader supplies class loaders
        // so Parcel can find UserRelationLetter and BasicUser.
        dest.writeParcelable(letter(), flags);
        dest.writeParcelable(apply_user(), flags);
        dest.writeParcelable(target_user(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
