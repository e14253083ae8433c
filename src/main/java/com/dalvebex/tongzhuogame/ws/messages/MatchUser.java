/*
 * Holds the matched opponent's id, name, avatar, gender and pendant, and moves them through a
 * Parcel. create sets only the first three fields, so gender stays 0 and the pendant url stays
 * null until a parcel or deserialization sets them.
 */
package com.dalvebex.tongzhuogame.ws.messages;

import android.os.Parcel;
import android.os.Parcelable;

/** The user a game matched with. */
public final class MatchUser implements Parcelable {

    private long uid;
    private String username;
    private String avatar_url;
    private int gender;
    private String pendant_decoration_url;

    public static MatchUser create(long uid, String username, String avatar_url) {
        MatchUser user = new MatchUser();
        user.uid = uid;
        user.username = username;
        user.avatar_url = avatar_url;
        return user;
    }

    public long uid() {
        return uid;
    }

    public String username() {
        return username;
    }

    public String avatar_url() {
        return avatar_url;
    }

    public int gender() {
        return gender;
    }

    public String pendant_decoration_url() {
        return pendant_decoration_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the parcel format, so createFromParcel must read a long, a
        // string, a string, an int and a string in exactly this sequence.
        dest.writeLong(uid);
        dest.writeString(username);
        dest.writeString(avatar_url);
        dest.writeInt(gender);
        dest.writeString(pendant_decoration_url);
    }

    public static final Creator<MatchUser> CREATOR = new Creator<MatchUser>() {
        @Override
        public MatchUser createFromParcel(Parcel in) {
            // The three reads run left to right as create's arguments, which gives uid, username
            // and avatar in write order before gender and the pendant are read.
            MatchUser user = create(in.readLong(), in.readString(), in.readString());
            user.gender = in.readInt();
            user.pendant_decoration_url = in.readString();
            return user;
        }

        @Override
        public MatchUser[] newArray(int size) {
            return new MatchUser[size];
        }
    };
}
