/*
 * Holds one long uid for a FollowingInfo. The Builder keeps it boxed until build() passes it to
 * AutoValue_FollowingInfo. equals matches any FollowingInfo whose uid() returns the same number.
 */
package com.dalvebex.model.user_info.types;

/**
 * Immutable properties of FollowingInfo, with equals, hashCode and toString over all of them.
 * Builder collects the properties and fails on build() if a required one was not set.
 */
abstract class $AutoValue_FollowingInfo extends FollowingInfo {
    private final long uid;

    $AutoValue_FollowingInfo(
            long uid) {
        this.uid = uid;
    }

    @Override
    public long uid() {
        return uid;
    }

    @Override
    public String toString() {
        return "FollowingInfo{"
                + "uid=" + uid
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FollowingInfo) {
            FollowingInfo that = (FollowingInfo) o;
            return (this.uid == that.uid());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the 64-bit uid into an int by XORing its high and low halves, as Long.hashCode
        // does. For example, uid 1 gives 1000003 ^ 1 = 1000002, while uid 0x100000001 folds to 0.
        h ^= (int) ((uid >>> 32) ^ uid);
        return h;
    }

    static final class Builder extends FollowingInfo.Builder {
        /**
         * Boxed so that null can mean "never set"; a primitive would start at 0, and build() could
         * not tell an unset uid from a real 0.
         */
        private Long uid;

        Builder() {
        }

        @Override
        public FollowingInfo.Builder uid(long uid) {
            this.uid = uid;
            return this;
        }

        @Override
        public FollowingInfo build() {
            // Collects the names of unset properties, each with a leading space, so the message
            // reads "Missing required properties: uid".
            String missing = "";
            if (this.uid == null) {
                missing += " uid";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_FollowingInfo(
                    this.uid);
        }
    }
}
