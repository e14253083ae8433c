/*
 * Holds one optional call time string and gives CallTimeInfo value semantics through toString,
 * equals and hashCode.
 */
package com.dalvebex.model.call;

import android.support.annotation.Nullable;

abstract class $AutoValue_CallTimeInfo extends CallTimeInfo {
    private final String call_time;

    $AutoValue_CallTimeInfo(
            @Nullable String call_time) {
        this.call_time = call_time;
    }

    @Override
    @Nullable
    public String call_time() {
        return this.call_time;
    }

    @Override
    public String toString() {
        return "CallTimeInfo{"
                + "call_time=" + call_time
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CallTimeInfo) {
            CallTimeInfo that = (CallTimeInfo) o;
            // Null-safe: two null call times are equal. The other side's value comes from its
            // accessor, so any CallTimeInfo implementation qualifies.
            return ((this.call_time == null) ? (that.call_time() == null) : this.call_time.equals(that.call_time()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // A null call time contributes 0, so its hash is 1000003. Otherwise it is 1000003 XOR the
        // string's hashCode.
        h ^= (this.call_time == null) ? 0 : this.call_time.hashCode();
        return h;
    }
}
