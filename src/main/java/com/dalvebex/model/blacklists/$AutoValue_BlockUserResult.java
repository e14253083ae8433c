/*
 * Holds the single blocked_uid value and gives BlockUserResult value semantics through toString,
 * equals and hashCode.
 */
package com.dalvebex.model.blacklists;

abstract class $AutoValue_BlockUserResult extends BlockUserResult {
    private final long blocked_uid;

    $AutoValue_BlockUserResult(
            long blocked_uid) {
        this.blocked_uid = blocked_uid;
    }

    @Override
    public long blocked_uid() {
        return this.blocked_uid;
    }

    @Override
    public String toString() {
        return "BlockUserResult{"
                + "blocked_uid=" + blocked_uid
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality accepts any BlockUserResult implementation and compares through its accessor,
        // not its field.
        if (o instanceof BlockUserResult) {
            BlockUserResult that = (BlockUserResult) o;
            return (this.blocked_uid == that.blocked_uid());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // The long is folded into an int by XORing its high and low halves. For blocked_uid 5 the
        // fold is 5, so h = 1000003 ^ 5 = 1000006.
        h ^= (int) ((this.blocked_uid >>> 32) ^ this.blocked_uid);
        return h;
    }
}
