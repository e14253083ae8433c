/*
 * Concrete RoomItem that can be written to and rebuilt from an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must keep the same order: id, uid, user, then a null marker and value
 * for title, the same for cover_url, then mode, status and online_count.
 */
package com.dalvebex.model.game_live.types;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.dalvebex.model.user_info.types.BasicUser;

final class AutoValue_RoomItem extends $AutoValue_RoomItem {
    public static final Parcelable.Creator<AutoValue_RoomItem> CREATOR = new Parcelable.Creator<AutoValue_RoomItem>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_RoomItem createFromParcel(Parcel in) {
            return new AutoValue_RoomItem(
                    in.readLong(),
                    in.readLong(),
                    (BasicUser) in.readParcelable(BasicUser.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt(),
                    in.readInt(),
                    in.readInt());
        }

        @Override
        public AutoValue_RoomItem[] newArray(int size) {
            return new AutoValue_RoomItem[size];
        }
    };

    AutoValue_RoomItem(
            long id,
            long uid,
            @Nullable BasicUser user,
            @Nullable String title,
            @Nullable String cover_url,
            int mode,
            int status,
            int online_count) {
        super(id, uid, user, title, cover_url, mode, status, online_count);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id());
        dest.writeLong(uid());
        // user goes through Parcel's own Parcelable writing, which also records null, so it needs
        // no separate marker.
        dest.writeParcelable(user(), flags);
        if (title() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(title());
        }
        if (cover_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(cover_url());
        }
        dest.writeInt(mode());
        dest.writeInt(status());
        dest.writeInt(online_count());
    }

    @Override
    public int describeContents() {
        // Returns 0 because no special objects such as file descriptors are written.
        return 0;
    }
}
