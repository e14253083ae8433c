/*
 * Makes RoomGuideUser Parcelable by writing its user, its tags list and its room info in that
 * order, and reading them back in the same order through CREATOR.
 */
package com.dalvebex.model.user_info;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.user_info.types.BasicUser;

import java.util.List;

/**
 * The Parcelable RoomGuideUser.
 */
final class AutoValue_RoomGuideUser extends $AutoValue_RoomGuideUser {

    /**
     * Reads the fields in the order writeToParcel writes them. A nullable field is preceded by an
     * int flag: 0 when a value follows, 1 for null.
     */
    public static final Parcelable.Creator<AutoValue_RoomGuideUser> CREATOR = new Parcelable.Creator<AutoValue_RoomGuideUser>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_RoomGuideUser createFromParcel(Parcel in) {
            return new AutoValue_RoomGuideUser(
                    (BasicUser) in.readParcelable(BasicUser.class.getClassLoader()),
                    in.readArrayList(String.class.getClassLoader()),
                    (RoomInfo) in.readParcelable(RoomInfo.class.getClassLoader()));
        }

        @Override
        public AutoValue_RoomGuideUser[] newArray(int size) {
            return new AutoValue_RoomGuideUser[size];
        }
    };

    AutoValue_RoomGuideUser(
            BasicUser user,
            List<String> tags,
            RoomInfo room_info) {
        super(user, tags, room_info);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The caller's flags are passed on to the nested Parcelables, and on the read side class
        // loaders let Parcel find BasicUser and RoomInfo.
        dest.writeParcelable(user(), flags);
        dest.writeList(tags());
        dest.writeParcelable(room_info(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
