/*
 * Flattens a friend profile into an Android Parcel and rebuilds it from one. writeToParcel and
 * CREATOR.createFromParcel walk the same property sequence, ending with a nested FriendInfo
 * Parcelable. Because a Parcel holds no names or types, both sides must keep an identical order
 * and the same encoding for each field. Primitives are written as bare values. Nullable strings,
 * Booleans, Integers and the birthday get a 0/1 flag first. id, username, the lists and nested
 * Parcelables rely on Parcel's own null markers.
 */
package com.dalvebex.model.user_info.types;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.dalvebex.model.achievement.types.AchievementInfo;

import java.util.List;

import org.threeten.bp.ZonedDateTime;

/**
 * The Parcelable Friend.
 */
final class AutoValue_Friend extends $AutoValue_Friend {

    /**
     * Reads the fields in the order writeToParcel writes them. A nullable field is preceded by an
     * int flag: 0 when a value follows, 1 for null.
     */
    public static final Parcelable.Creator<AutoValue_Friend> CREATOR = new Parcelable.Creator<AutoValue_Friend>() {
        // The suppression covers the raw ArrayList results of readArrayList being used as typed
        // List arguments.
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_Friend createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so each flag is consumed before the value it
            // guards; this argument list must match writeToParcel step for step.
            return new AutoValue_Friend(
                    in.readLong(),
                    in.readString(),
                    in.readString(),
                    in.readInt(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? (ZonedDateTime) in.readSerializable() : null,
                    (DbLocation) in.readParcelable(DbLocation.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readInt() == 1 : null,
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readInt() == 1 : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt(),
                    in.readArrayList(String.class.getClassLoader()),
                    in.readArrayList(AchievementInfo.class.getClassLoader()),
                    in.readLong(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readLong(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readArrayList(String.class.getClassLoader()),
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readInt() == 0 ? in.readString() : null,
                    (FriendInfo) in.readParcelable(FriendInfo.class.getClassLoader()));
        }

        // Parcelable.Creator uses this to allocate arrays when several friends are unparcelled
        // together.
        @Override
        public AutoValue_Friend[] newArray(int size) {
            return new AutoValue_Friend[size];
        }
    };

    /**
     * Package-private; its parameter order is the order createFromParcel reads values, and it is
     * forwarded unchanged to the superclass.
     */
    AutoValue_Friend(
            long uid,
            String id,
            String username,
            int gender,
            @Nullable String country,
            @Nullable String province,
            @Nullable String city,
            @Nullable String avatar_url,
            @Nullable String signature,
            @Nullable ZonedDateTime birthday,
            @Nullable DbLocation latest_location,
            @Nullable String voice_url,
            @Nullable String achievement_level,
            @Nullable Boolean is_follower,
            @Nullable Integer level,
            @Nullable String pendant_decoration_url,
            @Nullable String background_decoration_url,
            @Nullable String pendant_static_decoration_url,
            @Nullable String pendant_decoration_small_url,
            @Nullable Boolean is_vip,
            @Nullable String vip_icon_url,
            int vip_level,
            @Nullable List<String> feature_images,
            @Nullable List<AchievementInfo> achievements,
            long room_live_id,
            @Nullable String pretty_id,
            boolean is_ban,
            boolean is_cancel,
            boolean is_official,
            @Nullable String meet_avatar_url,
            long meet_rank_score,
            @Nullable String meet_dresssing_screen,
            @Nullable String marriage,
            @Nullable List<String> username_effect,
            boolean username_cool,
            boolean username_gold,
            @Nullable String remark,
            FriendInfo friendInfo) {
        super(uid, id, username, gender, country, province, city, avatar_url, signature, birthday, latest_location, voice_url, achievement_level, is_follower, level, pendant_decoration_url, background_decoration_url, pendant_static_decoration_url, pendant_decoration_small_url, is_vip, vip_icon_url, vip_level, feature_images, achievements, room_live_id, pretty_id, is_ban, is_cancel, is_official, meet_avatar_url, meet_rank_score, meet_dresssing_screen, marriage, username_effect, username_cool, username_gold, remark, friendInfo);
    }

    /**
     * flags is unused for plain values and is only forwarded to the nested writeParcelable calls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid());
        dest.writeString(id());
        dest.writeString(username());
        dest.writeInt(gender());
        // A null country is written as a single 1; "A" is written as 0 and then the string, which
        // is what the matching ternary in createFromParcel expects.
        if (country() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(country());
        }
        if (province() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(province());
        }
        if (city() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(city());
        }
        if (avatar_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(avatar_url());
        }
        if (signature() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(signature());
        }
        // Written with Java serialization behind the usual flag, so the reader must cast
        // readSerializable's result back to ZonedDateTime.
        if (birthday() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(birthday());
        }
        // Carries no flag, since Parcel's writeParcelable and readParcelable encode and restore a
        // null location themselves.
        dest.writeParcelable(latest_location(), flags);
        if (voice_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(voice_url());
        }
        if (achievement_level() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(achievement_level());
        }
        // Two ints when present: flag 0, then 1 for true or 0 for false. A null is_follower is the
        // single int 1.
        if (is_follower() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(is_follower() ? 1 : 0);
        }
        // The level is flag 0 and then the raw int; reading it back boxes the int into an Integer.
        if (level() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(level());
        }
        if (pendant_decoration_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(pendant_decoration_url());
        }
        if (background_decoration_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(background_decoration_url());
        }
        if (pendant_static_decoration_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(pendant_static_decoration_url());
        }
        if (pendant_decoration_small_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(pendant_decoration_small_url());
        }
        // is_vip uses the same two-int scheme as is_follower, so a present false is 0,0.
        if (is_vip() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(is_vip() ? 1 : 0);
        }
        if (vip_icon_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(vip_icon_url());
        }
        dest.writeInt(vip_level());
        // A null list is encoded by writeList itself and read back as null, so no separate flag
        // precedes these lists.
        dest.writeList(feature_images());
        dest.writeList(achievements());
        dest.writeLong(room_live_id());
        if (pretty_id() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(pretty_id());
        }
        // Each of these three non-null booleans is one int, and reading it back compares that int
        // to 1.
        dest.writeInt(is_ban() ? 1 : 0);
        dest.writeInt(is_cancel() ? 1 : 0);
        dest.writeInt(is_official() ? 1 : 0);
        if (meet_avatar_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(meet_avatar_url());
        }
        // meet_rank_score is a primitive long with no flag, read by readLong at the matching
        // position.
        dest.writeLong(meet_rank_score());
        if (meet_dresssing_screen() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(meet_dresssing_screen());
        }
        if (marriage() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(marriage());
        }
        // Same list encoding as feature_images, read with String's class loader.
        dest.writeList(username_effect());
        dest.writeInt(username_cool() ? 1 : 0);
        dest.writeInt(username_gold() ? 1 : 0);
        if (remark() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(remark());
        }
        // FriendInfo is the final entry, so any new property must be appended after it on both
        // sides to keep every existing position aligned.
        dest.writeParcelable(friendInfo(), flags);
    }

    /**
     * 0 means the flattened content contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
