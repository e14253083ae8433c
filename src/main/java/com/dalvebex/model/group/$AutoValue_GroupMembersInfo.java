/*
 * An abstract value base for GroupMembersInfo, holding one nullable list of GroupMemberUid.
 * toString, equals and hashCode all derive from that list. Equality uses List.equals, so two
 * values match only when they hold equal members in the same order.
 */
package com.dalvebex.model.group;

import android.support.annotation.Nullable;

import java.util.List;

abstract class $AutoValue_GroupMembersInfo extends GroupMembersInfo {
    private final List<GroupMemberUid> uids;

    $AutoValue_GroupMembersInfo(
            @Nullable List<GroupMemberUid> uids) {
        this.uids = uids;
    }

    @Override
    @Nullable
    public List<GroupMemberUid> uids() {
        return this.uids;
    }

    @Override
    public String toString() {
        return "GroupMembersInfo{"
                + "uids=" + uids
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GroupMembersInfo) {
            GroupMembersInfo that = (GroupMembersInfo) o;
            // Two null lists are equal, but a null list and an empty list are not.
            return ((this.uids == null) ? (that.uids() == null) : this.uids.equals(that.uids()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // A null list hashes as 0, giving h = 1000003.
        h ^= (this.uids == null) ? 0 : this.uids.hashCode();
        return h;
    }
}
