/*
 * Holds a user, a tag list and room info, all required non-null at construction. equals compares
 * all three against any RoomGuideUser through its accessors, and hashCode mixes them in the same
 * order.
 */
package com.dalvebex.model.user_info;

import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.user_info.types.BasicUser;

import java.util.List;

/**
 * Immutable properties of RoomGuideUser, with equals, hashCode and toString over all of them.
 * The constructor rejects a null user, tags, room_info.
 */
abstract class $$AutoValue_RoomGuideUser extends RoomGuideUser {
    private final BasicUser user;
    private final List<String> tags;
    private final RoomInfo room_info;

    $$AutoValue_RoomGuideUser(
            BasicUser user,
            List<String> tags,
            RoomInfo room_info) {
        if (user == null) {
            throw new NullPointerException("Null user");
        }
        this.user = user;
        if (tags == null) {
            throw new NullPointerException("Null tags");
        }
        // The list reference is stored as passed. If the caller later changes that list, the
        // change shows through tags() and alters equals and hashCode.
        this.tags = tags;
        if (room_info == null) {
            throw new NullPointerException("Null room_info");
        }
        this.room_info = room_info;
    }

    @Override
    public BasicUser user() {
        return user;
    }

    @Override
    public List<String> tags() {
        return tags;
    }

    @Override
    public RoomInfo room_info() {
        return room_info;
    }

    @Override
    public String toString() {
        return "RoomGuideUser{"
                + "user=" + user + ", "
                + "tags=" + tags + ", "
                + "room_info=" + room_info
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RoomGuideUser) {
            RoomGuideUser that = (RoomGuideUser) o;
            // There are no null branches because the constructor rejected nulls. List.equals
            // compares elements in order, so the same tags in a different order are unequal.
            return (this.user.equals(that.user()))
                    && (this.tags.equals(that.tags()))
                    && (this.room_info.equals(that.room_info()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Calls hashCode directly on each field, which the constructor guarantees is non-null.
        h ^= user.hashCode();
        h *= 1000003;
        h ^= tags.hashCode();
        h *= 1000003;
        h ^= room_info.hashCode();
        return h;
    }
}
