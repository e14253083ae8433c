/*
 * Immutable value for a group game entry: a group_fight_msg_id, the game's id, name, icon address
 * and room id, a uid, the list of joined_uids, a self_joined flag and a status string.
 * Construction stores the nine values unchecked, and the accessors return them. equals, hashCode
 * and toString all cover the nine fields in declaration order.
 */
package com.dalvebex.model.game;

import android.support.annotation.Nullable;

import java.util.List;

abstract class $AutoValue_IMDoudizhuInfo extends IMDoudizhuInfo {
    private final String group_fight_msg_id;
    private final String game_id;
    private final String game_name;
    private final String game_icon_url;
    private final String game_room_id;
    private final long uid;
    /**
     * Held as a List<Long>, so comparison and hashing go through List.equals and List.hashCode,
     * which depend on element order; [1, 2] and [2, 1] are different values.
     */
    private final List<Long> joined_uids;
    private final boolean self_joined;
    private final String status;

    /**
     * Every reference argument, including the list, may be null; uid and self_joined are
     * primitives and always carry a value.
     */
    $AutoValue_IMDoudizhuInfo(
            @Nullable String group_fight_msg_id,
            @Nullable String game_id,
            @Nullable String game_name,
            @Nullable String game_icon_url,
            @Nullable String game_room_id,
            long uid,
            @Nullable List<Long> joined_uids,
            boolean self_joined,
            @Nullable String status) {
        this.group_fight_msg_id = group_fight_msg_id;
        this.game_id = game_id;
        this.game_name = game_name;
        this.game_icon_url = game_icon_url;
        this.game_room_id = game_room_id;
        this.uid = uid;
        this.joined_uids = joined_uids;
        this.self_joined = self_joined;
        this.status = status;
    }

    @Nullable
    @Override
    public String group_fight_msg_id() {
        return group_fight_msg_id;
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

    @Nullable
    @Override
    public String game_room_id() {
        return game_room_id;
    }

    @Override
    public long uid() {
        return uid;
    }

    @Nullable
    @Override
    public List<Long> joined_uids() {
        return joined_uids;
    }

    @Override
    public boolean self_joined() {
        return self_joined;
    }

    @Nullable
    @Override
    public String status() {
        return status;
    }

    @Override
    public String toString() {
        // joined_uids is printed through the list's own toString, and null fields print as the
        // word null.
        return "IMDoudizhuInfo{"
                + "group_fight_msg_id=" + group_fight_msg_id + ", "
                + "game_id=" + game_id + ", "
                + "game_name=" + game_name + ", "
                + "game_icon_url=" + game_icon_url + ", "
                + "game_room_id=" + game_room_id + ", "
                + "uid=" + uid + ", "
                + "joined_uids=" + joined_uids + ", "
                + "self_joined=" + self_joined + ", "
                + "status=" + status
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof IMDoudizhuInfo) {
            IMDoudizhuInfo that = (IMDoudizhuInfo) o;
            // Strings and the list are matched null-safely, and uid and self_joined with ==. A
            // null list equals only another null list, so an empty list and null are not equal.
            return ((this.group_fight_msg_id == null) ? (that.group_fight_msg_id() == null) : this.group_fight_msg_id.equals(that.group_fight_msg_id()))
                && ((this.game_id == null) ? (that.game_id() == null) : this.game_id.equals(that.game_id()))
                && ((this.game_name == null) ? (that.game_name() == null) : this.game_name.equals(that.game_name()))
                && ((this.game_icon_url == null) ? (that.game_icon_url() == null) : this.game_icon_url.equals(that.game_icon_url()))
                && ((this.game_room_id == null) ? (that.game_room_id() == null) : this.game_room_id.equals(that.game_room_id()))
                && (this.uid == that.uid())
                && ((this.joined_uids == null) ? (that.joined_uids() == null) : this.joined_uids.equals(that.joined_uids()))
                && (this.self_joined == that.self_joined())
                && ((this.status == null) ? (that.status() == null) : this.status.equals(that.status()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (this.group_fight_msg_id == null) ? 0 : this.group_fight_msg_id.hashCode();
        h *= 1000003;
        h ^= (this.game_id == null) ? 0 : this.game_id.hashCode();
        h *= 1000003;
        h ^= (this.game_name == null) ? 0 : this.game_name.hashCode();
        h *= 1000003;
        h ^= (this.game_icon_url == null) ? 0 : this.game_icon_url.hashCode();
        h *= 1000003;
        h ^= (this.game_room_id == null) ? 0 : this.game_room_id.hashCode();
        h *= 1000003;
        // Folds the 64-bit uid into an int by XOR-ing its high 32 bits onto its low 32 bits, as
        // Long.hashCode does; uid 4294967297 has both halves equal to 1 and so contributes 0.
        h ^= (int) ((this.uid >>> 32) ^ this.uid);
        h *= 1000003;
        // A null list contributes 0, while an empty list contributes 1 under the List.hashCode
        // contract, so empty and null also hash differently.
        h ^= (this.joined_uids == null) ? 0 : this.joined_uids.hashCode();
        h *= 1000003;
        // 1231 and 1237 mirror Boolean.hashCode for true and false.
        h ^= this.self_joined ? 1231 : 1237;
        h *= 1000003;
        h ^= (this.status == null) ? 0 : this.status.hashCode();
        return h;
    }
}
