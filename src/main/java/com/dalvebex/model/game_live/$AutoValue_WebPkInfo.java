/*
 * Holds an optional status plus optional pre-start and started data as an immutable value. The
 * constructor stores the three values as given, and the accessors return them. equals, hashCode
 * and toString all read the same three fields, so equal values also hash alike.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

abstract class $AutoValue_WebPkInfo extends WebPkInfo {
    private final String status;
    private final WebPkPreData pre_data;
    private final WebPkStartData start_data;

    $AutoValue_WebPkInfo(
            @Nullable String status,
            @Nullable WebPkPreData pre_data,
            @Nullable WebPkStartData start_data) {
        this.status = status;
        this.pre_data = pre_data;
        this.start_data = start_data;
    }

    @Nullable
    @Override
    public String status() {
        return status;
    }

    @Nullable
    @Override
    public WebPkPreData pre_data() {
        return pre_data;
    }

    @Nullable
    @Override
    public WebPkStartData start_data() {
        return start_data;
    }

    @Override
    public String toString() {
        return "WebPkInfo{"
                + "status=" + status + ", "
                + "pre_data=" + pre_data + ", "
                + "start_data=" + start_data
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof WebPkInfo) {
            WebPkInfo that = (WebPkInfo) o;
            // Each field matches when both sides are null or when equals says so. The other side
            // is read through its accessors, so any WebPkInfo with the same three values counts as
            // equal.
            return ((this.status == null) ? (that.status() == null) : this.status.equals(that.status()))
                && ((this.pre_data == null) ? (that.pre_data() == null) : this.pre_data.equals(that.pre_data()))
                && ((this.start_data == null) ? (that.start_data() == null) : this.start_data.equals(that.start_data()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starting at 1, each field first multiplies h by 1000003 and then XORs in its hash, with
        // 0 for null. With a null status, h is 1000003 after the first pair, and int overflow on
        // later multiplications just wraps.
        int h = 1;
        h *= 1000003;
        h ^= (this.status == null) ? 0 : this.status.hashCode();
        h *= 1000003;
        h ^= (this.pre_data == null) ? 0 : this.pre_data.hashCode();
        h *= 1000003;
        h ^= (this.start_data == null) ? 0 : this.start_data.hashCode();
        return h;
    }
}
