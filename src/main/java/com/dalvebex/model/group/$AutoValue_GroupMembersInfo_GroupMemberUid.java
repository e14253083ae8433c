/*
 * An abstract value base for GroupMembersInfo.GroupMemberUid, holding a single long uid. toString,
 * equals and hashCode depend on that value alone.
 */
package com.dalvebex.model.group;

abstract class $AutoValue_GroupMembersInfo_GroupMemberUid extends GroupMembersInfo.GroupMemberUid {
    private final long uid;

    $AutoValue_GroupMembersInfo_GroupMemberUid(
            long uid) {
        this.uid = uid;
    }

    @Override
    public long uid() {
        return this.uid;
    }

    @Override
    public String toString() {
        return "GroupMemberUid{"
                + "uid=" + uid
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any GroupMemberUid is accepted and compared through its uid() accessor.
        if (o instanceof GroupMembersInfo.GroupMemberUid) {
            GroupMembersInfo.GroupMemberUid that = (GroupMembersInfo.GroupMemberUid) o;
            return (this.uid == that.uid());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // For example, uid 5 has an upper word of 0, so h = 1000003 ^ 5 = 1000006.
        h ^= (int) ((this.uid >>> 32) ^ this.uid);
        return h;
    }
}
