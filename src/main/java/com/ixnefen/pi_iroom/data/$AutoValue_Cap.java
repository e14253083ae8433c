/*
 * Immutable value pairing an int cap and a long time with two User references, either of which may
 * be null. equals and hashCode read all four values in the same order, treating the users
 * null-safely, so equal objects always hash alike.
 */
package com.ixnefen.pi_iroom.data;

import javax.annotation.Nullable;

abstract class $AutoValue_Cap extends Cap {

    private final User to_user;
    private final User from_user;
    private final int cap;
    private final long time;

    $AutoValue_Cap(
            @Nullable final User to_user,
            @Nullable final User from_user,
            final int cap,
            final long time) {
        this.to_user = to_user;
        this.from_user = from_user;
        this.cap = cap;
        this.time = time;
    }

    @Nullable
    @Override
    public User to_user() {
        return to_user;
    }

    @Nullable
    @Override
    public User from_user() {
        return from_user;
    }

    @Override
    public int cap() {
        return cap;
    }

    @Override
    public long time() {
        return time;
    }

    @Override
    public String toString() {
        return "Cap{"
                + "to_user=" + to_user
                + ", from_user=" + from_user
                + ", cap=" + cap
                + ", time=" + time
                + "}";
    }

    @Override
    public boolean equals(final @Nullable Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Cap) {
            final Cap that = (Cap) o;
            // Users are compared with their own equals, a null matching only a null; the other
            // object is read through its accessors, so any Cap implementation can compare equal.
            return (this.to_user == null ? that.to_user() == null : this.to_user.equals(that.to_user()))
                    && (this.from_user == null ? that.from_user() == null : this.from_user.equals(that.from_user()))
                    && (this.cap == that.cap())
                    && (this.time == that.time());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // Each step multiplies by 1000003 and XORs in the next value, and a null user contributes
        // 0 instead of throwing.
        h$ ^= (to_user == null) ? 0 : this.to_user.hashCode();
        h$ *= 1000003;
        h$ ^= (from_user == null) ? 0 : this.from_user.hashCode();
        h$ *= 1000003;
        h$ ^= cap;
        h$ *= 1000003;
        // Folds the high 32 bits of time onto its low bits; the compound ^= then narrows the long
        // result to int.
        h$ ^= (time >>> 32) ^ time;
        return h$;
    }

}
