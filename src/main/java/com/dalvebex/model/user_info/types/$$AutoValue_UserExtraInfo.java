/*
 * Holds an immutable pair of a long uid and an optional remark, with value equality, hashing and a
 * text form over both. The nested Builder gathers values through chained setters. build() passes
 * them to the AutoValue_UserExtraInfo constructor only once uid has been set.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

/**
 * Immutable properties of UserExtraInfo, with equals, hashCode and toString over all of them.
 * Builder collects the properties and fails on build() if a required one was not set.
 */
abstract class $$AutoValue_UserExtraInfo extends UserExtraInfo {
    private final long uid;
    private final String remark;

    $$AutoValue_UserExtraInfo(
            long uid,
            @Nullable String remark) {
        this.uid = uid;
        this.remark = remark;
    }

    @Override
    public long uid() {
        return uid;
    }

    @Nullable
    @Override
    public String remark() {
        return remark;
    }

    @Override
    public String toString() {
        return "UserExtraInfo{"
                + "uid=" + uid + ", "
                + "remark=" + remark
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any UserExtraInfo can compare equal, because the other side is read through its
        // accessors. A null remark matches only a null remark.
        if (o instanceof UserExtraInfo) {
            UserExtraInfo that = (UserExtraInfo) o;
            return (this.uid == that.uid())
                    && ((this.remark == null) ? (that.remark() == null) : this.remark.equals(that.remark()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the long into an int by XORing its high and low 32-bit halves. A uid of 4294967297
        // has both halves equal to 1, so it contributes 0.
        h ^= (int) ((uid >>> 32) ^ uid);
        h *= 1000003;
        h ^= (remark == null) ? 0 : remark.hashCode();
        return h;
    }

    static final class Builder extends UserExtraInfo.Builder {
        /**
         * Boxed so that null can mean "never set". A primitive would default to 0, and build()
         * could not tell that apart from a real uid of 0.
         */
        private Long uid;
        private String remark;

        Builder() {
        }

        @Override
        public UserExtraInfo.Builder uid(long uid) {
            this.uid = uid;
            return this;
        }

        @Override
        public UserExtraInfo.Builder remark(String remark) {
            this.remark = remark;
            return this;
        }

        @Override
        public UserExtraInfo build() {
            String missing = "";
            if (this.uid == null) {
                // Each missing name is appended with a leading space, which gives the message
                // "Missing required properties: uid". remark is optional and may stay null.
                missing += " uid";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_UserExtraInfo(
                    this.uid,
                    this.remark);
        }
    }
}
