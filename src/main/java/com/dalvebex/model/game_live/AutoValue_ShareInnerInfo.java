package com.dalvebex.model.game_live;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoValue_ShareInnerInfo extends $AutoValue_ShareInnerInfo {
    public static final Parcelable.Creator<AutoValue_ShareInnerInfo> CREATOR = new Parcelable.Creator<AutoValue_ShareInnerInfo>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_ShareInnerInfo createFromParcel(Parcel in) {
            // Example: a share with only type and url set reads as the type string, flags 1, 1, 1,
            // then 0 and url, then 1 for uid and 1, 1, 1, 1 for the last four strings. The flag is
            // always read first, and the value only when the flag is 0.
            return new AutoValue_ShareInnerInfo(
                    in.readString(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readLong() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null);
        }

        @Override
        public AutoValue_ShareInnerInfo[] newArray(int size) {
            return new AutoValue_ShareInnerInfo[size];
        }
    };

    AutoValue_ShareInnerInfo(
            String type,
            @Nullable String id,
            @Nullable String title,
            @Nullable String icon_url,
            @Nullable String url,
            @Nullable Long uid,
            @Nullable String username,
            @Nullable String content,
            @Nullable String innerPath,
            @Nullable String game_id) {
        super(type, id, title, icon_url, url, uid, username, content, innerPath, game_id);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // type is written with no flag; a null still round-trips, because Parcel writes and reads
        // a null string as null.
        dest.writeString(type());
        if (id() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(id());
        }
        if (title() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(title());
        }
        if (icon_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(icon_url());
        }
        if (url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(url());
        }
        // uid is the only numeric field; it goes out with writeLong after its flag, matching the
        // readLong on the read side.
        if (uid() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(uid());
        }
        if (username() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(username());
        }
        if (content() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(content());
        }
        if (innerPath() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(innerPath());
        }
        if (game_id() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(game_id());
        }
    }

    @Override
    public int describeContents() {
        // No special contents such as file descriptors are reported.
        return 0;
    }
}
