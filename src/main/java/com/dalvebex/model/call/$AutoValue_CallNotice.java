/*
 * Holds one optional notice string and gives CallNotice value semantics through toString, equals
 * and hashCode.
 */
package com.dalvebex.model.call;

import android.support.annotation.Nullable;

abstract class $AutoValue_CallNotice extends CallNotice {
    private final String call_notice;

    $AutoValue_CallNotice(
            @Nullable String call_notice) {
        this.call_notice = call_notice;
    }

    @Override
    @Nullable
    public String call_notice() {
        return this.call_notice;
    }

    @Override
    public String toString() {
        return "CallNotice{"
                + "call_notice=" + call_notice
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CallNotice) {
            CallNotice that = (CallNotice) o;
            // Null-safe: two null notices are equal. The other side's value comes from its
            // accessor, so any CallNotice implementation qualifies.
            return ((this.call_notice == null) ? (that.call_notice() == null) : this.call_notice.equals(that.call_notice()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // A null notice contributes 0, so its hash is 1000003. Otherwise it is 1000003 XOR the
        // string's hashCode.
        h ^= (this.call_notice == null) ? 0 : this.call_notice.hashCode();
        return h;
    }
}
