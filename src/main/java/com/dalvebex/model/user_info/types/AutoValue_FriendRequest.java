package com.dalvebex.model.user_info.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcelable FriendRequest.
 */
final class AutoValue_FriendRequest extends $AutoValue_FriendRequest {

    /**
     * Reads the fields in the order writeToParcel writes them. A nullable field is preceded by an
     * int flag: 0 when a value follows, 1 for null.
     */
    public static final Parcelable.Creator<AutoValue_FriendRequest> CREATOR = new Parcelable.Creator<AutoValue_FriendRequest>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_FriendRequest createFromParcel(Parcel in) {
            return new AutoValue_FriendRequest(
                    in.readLong(),
                    in.readLong(),
                    in.readLong(),
                    in.readInt());
        }

        @Override
        public AutoValue_FriendRequest[] newArray(int size) {
            return new AutoValue_FriendRequest[size];
        }
    };

    AutoValue_FriendRequest(
            long id,
            long uid,
            long friend_uid,
            int status) {
        super(id, uid, friend_uid, status);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id());
        dest.writeLong(uid());
        dest.writeLong(friend_uid());
        dest.writeInt(status());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
