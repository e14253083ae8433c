/*
 * Moves a room snapshot across Android Parcels. writeToParcel flattens the twenty-eight values
 * held by the $AutoValue_RoomInfo superclass in a fixed order, and CREATOR.createFromParcel reads
 * them back in that same order into a new instance. Nullable strings sit behind an int flag (0
 * means a string follows, 1 means null), and booleans travel as 1 or 0. Nested Parcelable members
 * use writeParcelable and readParcelable, and red_envelope alone crosses as a JSON string made by
 * the shared GSON. The two sides share no state beyond GSON; their one contract is that writes and
 * reads match one for one.
 */
package com.dalvebex.model.game_live;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.dalvebex.model.json.GsonFactory;
import com.dalvebex.model.red_envelopes.RedEnvelopesDetailInfo;
import com.dalvebex.model.user_info.types.BasicUser;
import com.google.gson.Gson;

/**
 * Adds the Parcel round trip to the values stored by $AutoValue_RoomInfo, and only that.
 */
final class AutoValue_RoomInfo extends $AutoValue_RoomInfo {
    /**
     * Values that are not Parcelable travel as JSON written by the app's Gson.
     */
    private static final Gson GSON = GsonFactory.create();

    /**
     * Android finds this field by the name CREATOR when unparcelling, so it must stay public,
     * static and named this way.
     */
    public static final Parcelable.Creator<AutoValue_RoomInfo> CREATOR = new Parcelable.Creator<AutoValue_RoomInfo>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_RoomInfo createFromParcel(Parcel in) {
            // Reads in exactly writeToParcel's order. Each `in.readInt() == 0 ? in.readString() :
            // null` first consumes the flag, so a null title (flag 1) uses one int and no string,
            // and the next read starts at mode. Moving any argument here, or any write below,
            // shifts every later field.
            return new AutoValue_RoomInfo(
                    in.readLong(),
                    in.readLong(),
                    (BasicUser) in.readParcelable(BasicUser.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    (RoomInfo.Stream) in.readParcelable(RoomInfo.Stream.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    GSON.fromJson(in.readString(), RedEnvelopesDetailInfo.class),
                    (BasicUser) in.readParcelable(BasicUser.class.getClassLoader()),
                    (GameAmongSchool) in.readParcelable(GameAmongSchool.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 1,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    (RoomActivityInfo) in.readParcelable(RoomActivityInfo.class.getClassLoader()),
                    (RoomActivityInfo) in.readParcelable(RoomActivityInfo.class.getClassLoader()),
                    (RoomActivityInfo) in.readParcelable(RoomActivityInfo.class.getClassLoader()),
                    (RoomRewardInfo) in.readParcelable(RoomRewardInfo.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null);
        }

        // Only allocates the typed array that Parcel's array reads fill; its slots start as null.
        @Override
        public AutoValue_RoomInfo[] newArray(int size) {
            return new AutoValue_RoomInfo[size];
        }
    };

    /**
     * Package-private, so instances come from CREATOR or this package; every value goes to the
     * superclass unchanged, in the order CREATOR supplies them.
     */
    AutoValue_RoomInfo(
            long id,
            long uid,
            @Nullable BasicUser user,
            @Nullable String title,
            int mode,
            int status,
            int orientation,
            @Nullable RoomInfo.Stream stream,
            @Nullable String password,
            @Nullable String encrypt_password,
            @Nullable String chat_server,
            @Nullable RedEnvelopesDetailInfo red_envelope,
            @Nullable BasicUser opponent_user,
            @Nullable GameAmongSchool game_among_school,
            @Nullable String latest_game_id,
            @Nullable String latest_game_name,
            @Nullable String latest_game_icon_url,
            @Nullable String latest_game_to_url_android,
            @Nullable String latest_game_button_text,
            boolean star_room,
            @Nullable String room_background_url,
            @Nullable String room_description,
            @Nullable String room_description_url,
            @Nullable RoomActivityInfo room_dice,
            @Nullable RoomActivityInfo room_lucky_card,
            @Nullable RoomActivityInfo room_crazy_countdown,
            @Nullable RoomRewardInfo online_rewards,
            @Nullable String party_game_playing) {
        super(id, uid, user, title, mode, status, orientation, stream, password, encrypt_password, chat_server, red_envelope, opponent_user, game_among_school, latest_game_id, latest_game_name, latest_game_icon_url, latest_game_to_url_android, latest_game_button_text, star_room, room_background_url, room_description, room_description_url, room_dice, room_lucky_card, room_crazy_countdown, online_rewards, party_game_playing);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence of writes is the wire format, and createFromParcel must read it argument
        // by argument in the same order.
        dest.writeLong(id());
        dest.writeLong(uid());
        // writeParcelable records the object's class with its data, or a null marker, so user may
        // be null; readParcelable needs BasicUser's class loader to rebuild it.
        dest.writeParcelable(user(), flags);
        // Flag 1 marks a null title with no string after it, and flag 0 is followed by the string;
        // every later nullable string uses the same pattern.
        if (title() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(title());
        }
        dest.writeInt(mode());
        dest.writeInt(status());
        dest.writeInt(orientation());
        dest.writeParcelable(stream(), flags);
        if (password() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(password());
        }
        if (encrypt_password() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(encrypt_password());
        }
        if (chat_server() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(chat_server());
        }
        // red_envelope gets no presence flag. A null is written as a null string, which readString
        // returns as null and Gson.fromJson turns back into null. Otherwise the JSON is parsed
        // back with the same GSON, so both sides depend on RedEnvelopesDetailInfo's Gson mapping.
        dest.writeString(red_envelope() == null ? null : GSON.toJson(red_envelope(), RedEnvelopesDetailInfo.class));
        dest.writeParcelable(opponent_user(), flags);
        dest.writeParcelable(game_among_school(), flags);
        if (latest_game_id() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(latest_game_id());
        }
        if (latest_game_name() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(latest_game_name());
        }
        if (latest_game_icon_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(latest_game_icon_url());
        }
        if (latest_game_to_url_android() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(latest_game_to_url_android());
        }
        if (latest_game_button_text() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(latest_game_button_text());
        }
        // star_room is read back as readInt() == 1, so only 1 means true.
        dest.writeInt(star_room() ? 1 : 0);
        if (room_background_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(room_background_url());
        }
        if (room_description() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(room_description());
        }
        if (room_description_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(room_description_url());
        }
        // The three RoomActivityInfo members are restored purely by position (dice, lucky card,
        // crazy countdown), so their order here must not change.
        dest.writeParcelable(room_dice(), flags);
        dest.writeParcelable(room_lucky_card(), flags);
        dest.writeParcelable(room_crazy_countdown(), flags);
        dest.writeParcelable(online_rewards(), flags);
        if (party_game_playing() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(party_game_playing());
        }
    }

    @Override
    public int describeContents() {
        // Reports no special contents, such as file descriptors, for this object.
        return 0;
    }
}
