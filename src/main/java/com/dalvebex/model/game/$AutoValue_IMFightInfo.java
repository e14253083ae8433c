/*
 * Immutable value for a fight entry: a message id, a fight id, the game's id, name and icon
 * address, an is_random flag, a result_type and a status string. All eight values are stored
 * unchecked and read back by the accessors. equals, hashCode and toString cover them in
 * declaration order, so adding or reordering a field means updating all three together with the
 * constructor.
 */
package com.dalvebex.model.game;

import android.support.annotation.Nullable;

abstract class $AutoValue_IMFightInfo extends IMFightInfo {
    private final String fight_msg_id;
    private final String fight_id;
    private final String game_id;
    private final String game_name;
    private final String game_icon_url;
    private final boolean is_random;
    private final String result_type;
    private final String status;

    /**
     * Seven arguments are nullable strings taken as they are; only is_random is a primitive, so
     * false is a real value rather than a missing one.
     */
    $AutoValue_IMFightInfo(
            @Nullable String fight_msg_id,
            @Nullable String fight_id,
            @Nullable String game_id,
            @Nullable String game_name,
            @Nullable String game_icon_url,
            boolean is_random,
            @Nullable String result_type,
            @Nullable String status) {
        this.fight_msg_id = fight_msg_id;
        this.fight_id = fight_id;
        this.game_id = game_id;
        this.game_name = game_name;
        this.game_icon_url = game_icon_url;
        this.is_random = is_random;
        this.result_type = result_type;
        this.status = status;
    }

    @Nullable
    @Override
    public String fight_msg_id() {
        return fight_msg_id;
    }

    @Nullable
    @Override
    public String fight_id() {
        return fight_id;
    }

    @Nullable
    @Override
    public String game_id() {
        return game_id;
    }

    @Nullable
    @Override
    public String game_name() {
        return game_name;
    }

    @Nullable
    @Override
    public String game_icon_url() {
        return game_icon_url;
    }

    @Override
    public boolean is_random() {
        return is_random;
    }

    @Nullable
    @Override
    public String result_type() {
        return result_type;
    }

    @Nullable
    @Override
    public String status() {
        return status;
    }

    /**
     * Null fields appear as the text null, so an absent status and a status that is literally the
     * string "null" print the same, though equals tells them apart.
     */
    @Override
    public String toString() {
        return "IMFightInfo{"
                + "fight_msg_id=" + fight_msg_id + ", "
                + "fight_id=" + fight_id + ", "
                + "game_id=" + game_id + ", "
                + "game_name=" + game_name + ", "
                + "game_icon_url=" + game_icon_url + ", "
                + "is_random=" + is_random + ", "
                + "result_type=" + result_type + ", "
                + "status=" + status
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof IMFightInfo) {
            IMFightInfo that = (IMFightInfo) o;
            // fight_msg_id and fight_id must both match, along with every other field; two entries
            // sharing a fight_id but differing in status are not equal.
            return ((this.fight_msg_id == null) ? (that.fight_msg_id() == null) : this.fight_msg_id.equals(that.fight_msg_id()))
                && ((this.fight_id == null) ? (that.fight_id() == null) : this.fight_id.equals(that.fight_id()))
                && ((this.game_id == null) ? (that.game_id() == null) : this.game_id.equals(that.game_id()))
                && ((this.game_name == null) ? (that.game_name() == null) : this.game_name.equals(that.game_name()))
                && ((this.game_icon_url == null) ? (that.game_icon_url() == null) : this.game_icon_url.equals(that.game_icon_url()))
                && (this.is_random == that.is_random())
                && ((this.result_type == null) ? (that.result_type() == null) : this.result_type.equals(that.result_type()))
                && ((this.status == null) ? (that.status() == null) : this.status.equals(that.status()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The same mixing scheme runs over all eight fields: multiply the running int by 1000003,
        // which wraps on overflow, then XOR in the field's hash, or 0 for null. The multiply
        // before each XOR keeps position significant, so swapping the game_name and game_icon_url
        // values generally gives a different hash.
        int h = 1;
        h *= 1000003;
        h ^= (this.fight_msg_id == null) ? 0 : this.fight_msg_id.hashCode();
        h *= 1000003;
        h ^= (this.fight_id == null) ? 0 : this.fight_id.hashCode();
        h *= 1000003;
        h ^= (this.game_id == null) ? 0 : this.game_id.hashCode();
        h *= 1000003;
        h ^= (this.game_name == null) ? 0 : this.game_name.hashCode();
        h *= 1000003;
        h ^= (this.game_icon_url == null) ? 0 : this.game_icon_url.hashCode();
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        h ^= this.is_random ? 1231 : 1237;
        h *= 1000003;
        h ^= (this.result_type == null) ? 0 : this.result_type.hashCode();
        h *= 1000003;
        h ^= (this.status == null) ? 0 : this.status.hashCode();
        return h;
    }
}
