/*
 * Holds a relation record of id, with_uid, tag and remain_seconds, fixed at construction. The
 * constructor's null checks guarantee that id and tag exist, which lets equals and hashCode call
 * their methods without null tests. Both methods use the same four values, so equal objects hash
 * equally.
 */
package com.dalvebex.model.user_info;

/**
 * Immutable properties of UserRelationInfo, with equals, hashCode and toString over all of them.
 * The constructor rejects a null id, tag.
 */
abstract class $$AutoValue_UserRelationInfo extends UserRelationInfo {
    private final String id;
    private final long with_uid;
    private final String tag;
    private final long remain_seconds;

    $$AutoValue_UserRelationInfo(
            String id,
            long with_uid,
            String tag,
            long remain_seconds) {
        // id is checked before tag, so when both are null the exception names id.
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        this.with_uid = with_uid;
        if (tag == null) {
            throw new NullPointerException("Null tag");
        }
        this.tag = tag;
        this.remain_seconds = remain_seconds;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public long with_uid() {
        return with_uid;
    }

    @Override
    public String tag() {
        return tag;
    }

    @Override
    public long remain_seconds() {
        return remain_seconds;
    }

    @Override
    public String toString() {
        return "UserRelationInfo{"
                + "id=" + id + ", "
                + "with_uid=" + with_uid + ", "
                + "tag=" + tag + ", "
                + "remain_seconds=" + remain_seconds
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any UserRelationInfo is accepted, and its values are read through its getters rather
        // than its fields, so an instance of another subclass compares equal when all four values
        // match.
        if (o instanceof UserRelationInfo) {
            UserRelationInfo that = (UserRelationInfo) o;
            return (this.id.equals(that.id()))
                    && (this.with_uid == that.with_uid())
                    && (this.tag.equals(that.tag()))
                    && (this.remain_seconds == that.remain_seconds());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        // Folds the 64-bit value into 32 bits by XOR of its halves, as Long.hashCode does:
        // 0x100000005 gives high half 1 and low half 5, and 1 ^ 5 = 4.
        h ^= (int) ((with_uid >>> 32) ^ with_uid);
        h *= 1000003;
        h ^= tag.hashCode();
        h *= 1000003;
        h ^= (int) ((remain_seconds >>> 32) ^ remain_seconds);
        return h;
    }
}
