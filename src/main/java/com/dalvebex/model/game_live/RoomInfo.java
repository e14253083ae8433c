/*
 * Immutable room value that Gson reads through typeAdapter, Parcelable for passing between
 * components, and exposed through IRoomInfo. Since it cannot change, each static helper builds a
 * new instance by passing every field in declaration order: createFrom from a RoomItem, fakeLiver
 * with another host, setPassword with other passwords. The constructor takes all 28 fields in the
 * order the accessors are declared, so adding, removing or reordering an accessor means updating
 * each of the three helpers.
 */
package com.dalvebex.model.game_live;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.dalvebex.model.game_live.types.IRoomInfo;
import com.dalvebex.model.game_live.types.RoomItem;
import com.dalvebex.model.red_envelopes.RedEnvelopesDetailInfo;
import com.dalvebex.model.user_info.types.BasicUser;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A live, voice or party room: its host (user), how it is played (mode, orientation, stream), its
 * state (status 1 live, 2 ended), its password, and what it shows (red envelope, activities,
 * rewards, the game last played in it).
 */
@AutoValue
public abstract class RoomInfo implements IRoomInfo, Parcelable {

    @Override
    public abstract long id();

    @Override
    public abstract long uid();

    @Nullable
    @Override
    public abstract BasicUser user();

    @Nullable
    public abstract String title();

    public abstract int mode();

    @Override
    public abstract int status();

    public abstract int orientation();

    /**
     * May be null, as in any room made by createFrom, so push and pull addresses need a null check
     * first.
     */
    @Nullable
    public abstract Stream stream();

    @Nullable
    public abstract String password();

    @Nullable
    public abstract String encrypt_password();

    @Nullable
    public abstract String chat_server();

    @Nullable
    public abstract RedEnvelopesDetailInfo red_envelope();

    @Nullable
    public abstract BasicUser opponent_user();

    @Nullable
    public abstract GameAmongSchool game_among_school();

    @Nullable
    public abstract String latest_game_id();

    @Nullable
    public abstract String latest_game_name();

    @Nullable
    public abstract String latest_game_icon_url();

    @Nullable
    public abstract String latest_game_to_url_android();

    @Nullable
    public abstract String latest_game_button_text();

    public abstract boolean star_room();

    @Nullable
    public abstract String room_background_url();

    @Nullable
    public abstract String room_description();

    @Nullable
    public abstract String room_description_url();

    /**
     * The three activity entries share RoomActivityInfo, and each is null when the room does not
     * carry it.
     */
    @Nullable
    public abstract RoomActivityInfo room_dice();

    @Nullable
    public abstract RoomActivityInfo room_lucky_card();

    @Nullable
    public abstract RoomActivityInfo room_crazy_countdown();

    @Nullable
    public abstract RoomRewardInfo online_rewards();

    @Nullable
    public abstract String party_game_playing();

    /**
     * Nested values such as stream, red_envelope and the activity entries are read through the
     * Gson passed in, so their adapters come from that same instance.
     */
    public static TypeAdapter<RoomInfo> typeAdapter(Gson gson) {
        return new $AutoValue_RoomInfo.GsonTypeAdapter(gson);
    }

    /**
     * The room of a recommended room item, holding what the item tells of it.
     */
    public static RoomInfo createFrom(RoomItem item) {
        // Only id, uid, user, title, mode and status come from the item; orientation becomes 0,
        // star_room false and every nullable field null, so the result has no stream, password,
        // chat server, rewards or activities.
        return new AutoValue_RoomInfo(item.id(), item.uid(), item.user(), item.title(), item.mode(), item.status(), 0,
                null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null,
                null, null, null, null);
    }

    /**
     * The room with its host replaced, for a host who knows the room before the server has filled it.
     */
    public static RoomInfo fakeLiver(RoomInfo room, BasicUser user) {
        // Copies every field from room except user; uid is kept as it is, so it stays the room's
        // uid even when the given user has another id.
        return new AutoValue_RoomInfo(room.id(), room.uid(), user, room.title(), room.mode(),
                room.status(), room.orientation(), room.stream(), room.password(), room.encrypt_password(),
                room.chat_server(), room.red_envelope(), room.opponent_user(), room.game_among_school(),
                room.latest_game_id(), room.latest_game_name(), room.latest_game_icon_url(),
                room.latest_game_to_url_android(), room.latest_game_button_text(), room.star_room(),
                room.room_background_url(), room.room_description(), room.room_description_url(),
                room.room_dice(), room.room_lucky_card(), room.room_crazy_countdown(),
                room.online_rewards(), room.party_game_playing());
    }

    /**
     * The room with its password changed; null clears it.
     */
    public static RoomInfo setPassword(RoomInfo room, String password, String encryptPassword) {
        // Both values are taken as given and are not checked against each other, so a caller
        // changing one must pass the current value of the other or it is replaced too.
        return new AutoValue_RoomInfo(room.id(), room.uid(), room.user(), room.title(), room.mode(),
                room.status(), room.orientation(), room.stream(), password, encryptPassword,
                room.chat_server(), room.red_envelope(), room.opponent_user(), room.game_among_school(),
                room.latest_game_id(), room.latest_game_name(), room.latest_game_icon_url(),
                room.latest_game_to_url_android(), room.latest_game_button_text(), room.star_room(),
                room.room_background_url(), room.room_description(), room.room_description_url(),
                room.room_dice(), room.room_lucky_card(), room.room_crazy_countdown(),
                room.online_rewards(), room.party_game_playing());
    }

    /**
     * The addresses a room is pushed to and pulled from; voice rooms may have an audio-only pull.
     */
    @AutoValue
    public abstract static class Stream implements Parcelable {

        @Nullable
        public abstract String push_url();

        @Nullable
        public abstract String pull_url();

        @Nullable
        public abstract String audio_pull_new_url();

        public static TypeAdapter<Stream> typeAdapter(Gson gson) {
            // Like the outer adapter, it is built from the Gson passed in; each of the three
            // addresses may be null.
            return new $AutoValue_RoomInfo_Stream.GsonTypeAdapter(gson);
        }
    }
}
