/*
 * Holds one uid and defines equality, hashing and text form over it, so two FriendInfo objects
 * with the same uid are equal and hash alike; the nested Builder collects the uid and refuses to
 * build until it has been set.
 */
package com.dalvebex.model.user_info.types;

/**
 * Immutable properties of FriendInfo, with equals, hashCode and toString over all of them.
 * Builder collects the properties and fails on build() if a required one was not set.
 */
abstract class $AutoValue_FriendInfo extends FriendInfo {
    private final long uid;

    $AutoValue_FriendInfo(
            long uid) {
        this.uid = uid;
    }

    @Override
    public long uid() {
        return uid;
    }

    @Override
    public String toString() {
        return "FriendInfo{"
                + "uid=" + uid
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any FriendInfo, not only this subclass, is compared through its uid() accessor.
        if (o instanceof FriendInfo) {
            FriendInfo that = (FriendInfo) o;
            return (this.uid == that.uid());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the 64-bit uid into 32 bits by XOR of its two halves; for uid 5 the fold is 5, so
        // h becomes 1000003 ^ 5 = 1000006.
        h ^= (int) ((uid >>> 32) ^ uid);
        return h;
    }

    static final class Builder extends FriendInfo.Builder {
        /**
         * Boxed so that null can mean the uid was never set, which build() checks.
         */
        private Long uid;

        Builder() {
        }

        @Override
        public FriendInfo.Builder uid(long uid) {
            this.uid = uid;
            return this;
        }

        @Override
        public FriendInfo build() {
            // Names of unset properties are appended with a leading space, so a missing uid gives
            // the message "Missing required properties: uid".
            String missing = "";
            if (this.uid == null) {
                missing += " uid";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_FriendInfo(
                    this.uid);
        }
    }
}
