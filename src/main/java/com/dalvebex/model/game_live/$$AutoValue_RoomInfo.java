/*
 * Immutable holder behind RoomInfo with twenty-eight values: two long ids, two BasicUser values
 * (user and opponent_user), a Stream, passwords, latest-game strings, three RoomActivityInfo
 * objects and rewards. The package-private constructor takes them by position and stores them
 * without checks, and each accessor returns one field. equals, hashCode and toString each walk
 * every field in constructor order. Adding or removing a field therefore means updating the
 * constructor, an accessor and all three of those methods together, or equal rooms could hash
 * differently.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

import com.dalvebex.model.red_envelopes.RedEnvelopesDetailInfo;
import com.dalvebex.model.user_info.types.BasicUser;

abstract class $$AutoValue_RoomInfo extends RoomInfo {
    /**
     * Primitive longs, never null. equals compares them with == and hashCode folds each from 64 to
     * 32 bits.
     */
    private final long id;
    private final long uid;
    /**
     * user and opponent_user share a type but are compared separately, so two rooms with the users
     * swapped are not equal.
     */
    private final BasicUser user;
    private final String title;
    /**
     * No range is checked for these ints; any value is stored and compared as is.
     */
    private final int mode;
    private final int status;
    private final int orientation;
    /**
     * Equality here defers to RoomInfo.Stream.equals, which compares its three URL strings one by
     * one.
     */
    private final RoomInfo.Stream stream;
    /**
     * password and encrypt_password are kept, compared and hashed independently; nothing here
     * requires one to match or imply the other.
     */
    private final String password;
    private final String encrypt_password;
    private final String chat_server;
    /**
     * Compared and hashed through RedEnvelopesDetailInfo's own equals and hashCode.
     */
    private final RedEnvelopesDetailInfo red_envelope;
    private final BasicUser opponent_user;
    /**
     * Likewise relies on GameAmongSchool's own equals and hashCode.
     */
    private final GameAmongSchool game_among_school;
    /**
     * The five latest_game_ values are separate nullable Strings; none has to be set together with
     * another.
     */
    private final String latest_game_id;
    private final String latest_game_name;
    private final String latest_game_icon_url;
    private final String latest_game_to_url_android;
    private final String latest_game_button_text;
    /**
     * Primitive boolean, so it is always true or false, never absent.
     */
    private final boolean star_room;
    private final String room_background_url;
    private final String room_description;
    private final String room_description_url;
    /**
     * Three fields share the RoomActivityInfo type. Because the constructor takes them by
     * position, passing them in the wrong order compiles and silently mixes them up.
     */
    private final RoomActivityInfo room_dice;
    private final RoomActivityInfo room_lucky_card;
    private final RoomActivityInfo room_crazy_countdown;
    private final RoomRewardInfo online_rewards;
    /**
     * A String rather than a boolean, compared with String.equals, so for example "1" and "true"
     * count as different values.
     */
    private final String party_game_playing;

    /**
     * Only subclasses or classes in this package can call this. Thirteen of the 28 parameters are
     * Strings, and other types repeat too, so the compiler cannot catch two swapped arguments;
     * keep the order identical to the field order.
     */
    $$AutoValue_RoomInfo(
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
        // No null checks and no copies. Every reference parameter may be null and is kept as
        // given. The fields are final, so the room cannot be altered after construction, though
        // the objects it points to are shared with the caller.
        this.id = id;
        this.uid = uid;
        this.user = user;
        this.title = title;
        this.mode = mode;
        this.status = status;
        this.orientation = orientation;
        this.stream = stream;
        this.password = password;
        this.encrypt_password = encrypt_password;
        this.chat_server = chat_server;
        this.red_envelope = red_envelope;
        this.opponent_user = opponent_user;
        this.game_among_school = game_among_school;
        this.latest_game_id = latest_game_id;
        this.latest_game_name = latest_game_name;
        this.latest_game_icon_url = latest_game_icon_url;
        this.latest_game_to_url_android = latest_game_to_url_android;
        this.latest_game_button_text = latest_game_button_text;
        this.star_room = star_room;
        this.room_background_url = room_background_url;
        this.room_description = room_description;
        this.room_description_url = room_description_url;
        this.room_dice = room_dice;
        this.room_lucky_card = room_lucky_card;
        this.room_crazy_countdown = room_crazy_countdown;
        this.online_rewards = online_rewards;
        this.party_game_playing = party_game_playing;
    }

    /**
     * id() and uid() return primitives, so unlike most accessors here they never return null.
     */
    @Override
    public long id() {
        return id;
    }

    @Override
    public long uid() {
        return uid;
    }

    /**
     * May be null; callers must check before using the user.
     */
    @Nullable
    @Override
    public BasicUser user() {
        return user;
    }

    @Nullable
    @Override
    public String title() {
        return title;
    }

    @Override
    public int mode() {
        return mode;
    }

    @Override
    public int status() {
        return status;
    }

    @Override
    public int orientation() {
        return orientation;
    }

    /**
     * May be null; check before reading push_url or the other URLs through it.
     */
    @Nullable
    @Override
    public RoomInfo.Stream stream() {
        return stream;
    }

    @Nullable
    @Override
    public String password() {
        return password;
    }

    @Nullable
    @Override
    public String encrypt_password() {
        return encrypt_password;
    }

    @Nullable
    @Override
    public String chat_server() {
        return chat_server;
    }

    @Nullable
    @Override
    public RedEnvelopesDetailInfo red_envelope() {
        return red_envelope;
    }

    @Nullable
    @Override
    public BasicUser opponent_user() {
        return opponent_user;
    }

    @Nullable
    @Override
    public GameAmongSchool game_among_school() {
        return game_among_school;
    }

    @Nullable
    @Override
    public String latest_game_id() {
        return latest_game_id;
    }

    @Nullable
    @Override
    public String latest_game_name() {
        return latest_game_name;
    }

    @Nullable
    @Override
    public String latest_game_icon_url() {
        return latest_game_icon_url;
    }

    @Nullable
    @Override
    public String latest_game_to_url_android() {
        return latest_game_to_url_android;
    }

    @Nullable
    @Override
    public String latest_game_button_text() {
        return latest_game_button_text;
    }

    @Override
    public boolean star_room() {
        return star_room;
    }

    @Nullable
    @Override
    public String room_background_url() {
        return room_background_url;
    }

    @Nullable
    @Override
    public String room_description() {
        return room_description;
    }

    @Nullable
    @Override
    public String room_description_url() {
        return room_description_url;
    }

    @Nullable
    @Override
    public RoomActivityInfo room_dice() {
        return room_dice;
    }

    @Nullable
    @Override
    public RoomActivityInfo room_lucky_card() {
        return room_lucky_card;
    }

    @Nullable
    @Override
    public RoomActivityInfo room_crazy_countdown() {
        return room_crazy_countdown;
    }

    @Nullable
    @Override
    public RoomRewardInfo online_rewards() {
        return online_rewards;
    }

    @Nullable
    @Override
    public String party_game_playing() {
        return party_game_playing;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as the word null and nested objects through
        // their own toString, for example "title=null, ..., stream=Stream{push_url=..., ...}".
        return "RoomInfo{"
                + "id=" + id + ", "
                + "uid=" + uid + ", "
                + "user=" + user + ", "
                + "title=" + title + ", "
                + "mode=" + mode + ", "
                + "status=" + status + ", "
                + "orientation=" + orientation + ", "
                + "stream=" + stream + ", "
                + "password=" + password + ", "
                + "encrypt_password=" + encrypt_password + ", "
                + "chat_server=" + chat_server + ", "
                + "red_envelope=" + red_envelope + ", "
                + "opponent_user=" + opponent_user + ", "
                + "game_among_school=" + game_among_school + ", "
                + "latest_game_id=" + latest_game_id + ", "
                + "latest_game_name=" + latest_game_name + ", "
                + "latest_game_icon_url=" + latest_game_icon_url + ", "
                + "latest_game_to_url_android=" + latest_game_to_url_android + ", "
                + "latest_game_button_text=" + latest_game_button_text + ", "
                + "star_room=" + star_room + ", "
                + "room_background_url=" + room_background_url + ", "
                + "room_description=" + room_description + ", "
                + "room_description_url=" + room_description_url + ", "
                + "room_dice=" + room_dice + ", "
                + "room_lucky_card=" + room_lucky_card + ", "
                + "room_crazy_countdown=" + room_crazy_countdown + ", "
                + "online_rewards=" + online_rewards + ", "
                + "party_game_playing=" + party_game_playing
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        // The same instance skips all 28 comparisons.
        if (o == this) {
            return true;
        }
        // A null o fails instanceof, so equals(null) returns false. Any RoomInfo implementation
        // can match, not only this class.
        if (o instanceof RoomInfo) {
            RoomInfo that = (RoomInfo) o;
            // Evaluation stops at the first differing field. Primitives use ==. Each reference
            // field matches when both sides are null, or when this field's equals accepts the
            // other's value, read through that's accessors.
            return (this.id == that.id())
                && (this.uid == that.uid())
                && ((this.user == null) ? (that.user() == null) : this.user.equals(that.user()))
                && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
                && (this.mode == that.mode())
                && (this.status == that.status())
                && (this.orientation == that.orientation())
                && ((this.stream == null) ? (that.stream() == null) : this.stream.equals(that.stream()))
                && ((this.password == null) ? (that.password() == null) : this.password.equals(that.password()))
                && ((this.encrypt_password == null) ? (that.encrypt_password() == null) : this.encrypt_password.equals(that.encrypt_password()))
                && ((this.chat_server == null) ? (that.chat_server() == null) : this.chat_server.equals(that.chat_server()))
                && ((this.red_envelope == null) ? (that.red_envelope() == null) : this.red_envelope.equals(that.red_envelope()))
                && ((this.opponent_user == null) ? (that.opponent_user() == null) : this.opponent_user.equals(that.opponent_user()))
                && ((this.game_among_school == null) ? (that.game_among_school() == null) : this.game_among_school.equals(that.game_among_school()))
                && ((this.latest_game_id == null) ? (that.latest_game_id() == null) : this.latest_game_id.equals(that.latest_game_id()))
                && ((this.latest_game_name == null) ? (that.latest_game_name() == null) : this.latest_game_name.equals(that.latest_game_name()))
                && ((this.latest_game_icon_url == null) ? (that.latest_game_icon_url() == null) : this.latest_game_icon_url.equals(that.latest_game_icon_url()))
                && ((this.latest_game_to_url_android == null) ? (that.latest_game_to_url_android() == null) : this.latest_game_to_url_android.equals(that.latest_game_to_url_android()))
                && ((this.latest_game_button_text == null) ? (that.latest_game_button_text() == null) : this.latest_game_button_text.equals(that.latest_game_button_text()))
                && (this.star_room == that.star_room())
                && ((this.room_background_url == null) ? (that.room_background_url() == null) : this.room_background_url.equals(that.room_background_url()))
                && ((this.room_description == null) ? (that.room_description() == null) : this.room_description.equals(that.room_description()))
                && ((this.room_description_url == null) ? (that.room_description_url() == null) : this.room_description_url.equals(that.room_description_url()))
                && ((this.room_dice == null) ? (that.room_dice() == null) : this.room_dice.equals(that.room_dice()))
                && ((this.room_lucky_card == null) ? (that.room_lucky_card() == null) : this.room_lucky_card.equals(that.room_lucky_card()))
                && ((this.room_crazy_countdown == null) ? (that.room_crazy_countdown() == null) : this.room_crazy_countdown.equals(that.room_crazy_countdown()))
                && ((this.online_rewards == null) ? (that.online_rewards() == null) : this.online_rewards.equals(that.online_rewards()))
                && ((this.party_game_playing == null) ? (that.party_game_playing() == null) : this.party_game_playing.equals(that.party_game_playing()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field multiplies by 1000003 and XORs in the field's hash; int
        // overflow just wraps. With id = 7 the first steps give 1 * 1000003 = 1000003, then
        // 1000003 ^ 7 = 1000004.
        int h = 1;
        h *= 1000003;
        // Folds the 64-bit id into 32 bits by XORing its high half into its low half. id
        // 4294967297 (2^32 + 1) has both halves equal to 1, so it contributes 0, the same as id 0.
        h ^= (int) ((this.id >>> 32) ^ this.id);
        h *= 1000003;
        h ^= (int) ((this.uid >>> 32) ^ this.uid);
        h *= 1000003;
        // A null reference contributes 0, but the multiply still happens, so field positions stay
        // distinct.
        h ^= (this.user == null) ? 0 : this.user.hashCode();
        h *= 1000003;
        h ^= (this.title == null) ? 0 : this.title.hashCode();
        h *= 1000003;
        // int fields are XORed in unchanged.
        h ^= this.mode;
        h *= 1000003;
        h ^= this.status;
        h *= 1000003;
        h ^= this.orientation;
        h *= 1000003;
        h ^= (this.stream == null) ? 0 : this.stream.hashCode();
        h *= 1000003;
        h ^= (this.password == null) ? 0 : this.password.hashCode();
        h *= 1000003;
        h ^= (this.encrypt_password == null) ? 0 : this.encrypt_password.hashCode();
        h *= 1000003;
        h ^= (this.chat_server == null) ? 0 : this.chat_server.hashCode();
        h *= 1000003;
        h ^= (this.red_envelope == null) ? 0 : this.red_envelope.hashCode();
        h *= 1000003;
        h ^= (this.opponent_user == null) ? 0 : this.opponent_user.hashCode();
        h *= 1000003;
        h ^= (this.game_among_school == null) ? 0 : this.game_among_school.hashCode();
        h *= 1000003;
        h ^= (this.latest_game_id == null) ? 0 : this.latest_game_id.hashCode();
        h *= 1000003;
        h ^= (this.latest_game_name == null) ? 0 : this.latest_game_name.hashCode();
        h *= 1000003;
        h ^= (this.latest_game_icon_url == null) ? 0 : this.latest_game_icon_url.hashCode();
        h *= 1000003;
        h ^= (this.latest_game_to_url_android == null) ? 0 : this.latest_game_to_url_android.hashCode();
        h *= 1000003;
        h ^= (this.latest_game_button_text == null) ? 0 : this.latest_game_button_text.hashCode();
        h *= 1000003;
        // true and false add 1231 and 1237, the same values Boolean.hashCode uses.
        h ^= this.star_room ? 1231 : 1237;
        h *= 1000003;
        h ^= (this.room_background_url == null) ? 0 : this.room_background_url.hashCode();
        h *= 1000003;
        h ^= (this.room_description == null) ? 0 : this.room_description.hashCode();
        h *= 1000003;
        h ^= (this.room_description_url == null) ? 0 : this.room_description_url.hashCode();
        h *= 1000003;
        h ^= (this.room_dice == null) ? 0 : this.room_dice.hashCode();
        h *= 1000003;
        h ^= (this.room_lucky_card == null) ? 0 : this.room_lucky_card.hashCode();
        h *= 1000003;
        h ^= (this.room_crazy_countdown == null) ? 0 : this.room_crazy_countdown.hashCode();
        h *= 1000003;
        h ^= (this.online_rewards == null) ? 0 : this.online_rewards.hashCode();
        h *= 1000003;
        // Last field. hashCode covers exactly the fields equals compares, so rooms that are equal
        // always get the same hash.
        h ^= (this.party_game_playing == null) ? 0 : this.party_game_playing.hashCode();
        return h;
    }
}
