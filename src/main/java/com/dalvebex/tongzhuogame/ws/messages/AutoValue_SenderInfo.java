/*
 * Makes SenderInfo Parcelable so it can be passed between Android components. writeToParcel writes
 * uid, username and avatar_url directly. Each nullable field then gets an int flag (0 for present,
 * 1 for absent), followed by its value only when present. gender, vip_level and the two booleans
 * are written as plain ints. CREATOR reads the same sequence back in argument order, so the two
 * methods must list the fields identically.
 */
package com.dalvebex.tongzhuogame.ws.messages;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.dalvebex.model.achievement.types.AchievementInfo;

import java.util.List;

final class AutoValue_SenderInfo extends $AutoValue_SenderInfo {

    public static final Parcelable.Creator<AutoValue_SenderInfo> CREATOR = new Parcelable.Creator<AutoValue_SenderInfo>() {
        @Override
        public AutoValue_SenderInfo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so each flag is read before its value. For
            // is_vip, the ints 0 then 1 give true, 0 then 0 give false, and a single 1 gives null
            // with nothing more read.
            return new AutoValue_SenderInfo(
                    in.readLong(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? in.readInt() == 1 : null,
                    in.readInt() == 0 ? (AchievementInfo) in.readParcelable(AchievementInfo.class.getClassLoader()) : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readLong() : null,
                    in.readInt() == 0 ? in.readArrayList(String.class.getClassLoader()) : null,
                    in.readInt(),
                    in.readInt(),
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readInt() == 0 ? (CpLevelInfo) in.readSerializable() : null);
        }

        @Override
        public AutoValue_SenderInfo[] newArray(int size) {
            return new AutoValue_SenderInfo[size];
        }
    };

    AutoValue_SenderInfo(
            Long uid,
            String username,
            String avatar_url,
            @Nullable Boolean is_vip,
            @Nullable AchievementInfo achievements,
            @Nullable String pendant_static_decoration_url,
            @Nullable String meet_avatar_url,
            @Nullable Long meet_rank_score,
            @Nullable List<String> username_effect,
            int gender,
            int vip_level,
            boolean username_cool,
            boolean username_gold,
            @Nullable CpLevelInfo cp_info) {
        super(uid, username, avatar_url, is_vip, achievements, pendant_static_decoration_url, meet_avatar_url, meet_rank_score, username_effect, gender, vip_level, username_cool, username_gold, cp_info);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three leading fields have no presence flag and are written unconditionally.
        dest.writeLong(uid());
        dest.writeString(username());
        dest.writeString(avatar_url());
        if (is_vip() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(is_vip() ? 1 : 0);
        }
        if (achievements() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeParcelable(achievements(), flags);
        }
        if (pendant_static_decoration_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(pendant_static_decoration_url());
        }
        if (meet_avatar_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(meet_avatar_url());
        }
        if (meet_rank_score() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(meet_rank_score());
        }
        if (username_effect() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // writeList records each element with its type, and CREATOR reads the list back into
            // an ArrayList using the String class loader.
            dest.writeList(username_effect());
        }
        dest.writeInt(gender());
        dest.writeInt(vip_level());
        // Booleans are stored as the ints 1 or 0, and CREATOR treats only 1 as true.
        dest.writeInt(username_cool() ? 1 : 0);
        dest.writeInt(username_gold() ? 1 : 0);
        if (cp_info() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // cp_info is stored as a Serializable and cast back to CpLevelInfo in CREATOR, so
            // CpLevelInfo must implement Serializable for this round trip.
            dest.writeSerializable(cp_info());
        }
    }
}
