/*
 * Stores a uid and a list of effect strings in final fields exposed through accessor overrides,
 * and derives equals and hashCode from the same two values so equal objects hash alike.
 */
package com.dalvebex.model.user_info.types;

import java.util.List;

/**
 * Immutable properties of ColorfulName, with equals, hashCode and toString over all of them.
 * The constructor rejects a null username_effect.
 */
abstract class $AutoValue_ColorfulName extends ColorfulName {
    private final long uid;
    private final List<String> username_effect;

    $AutoValue_ColorfulName(
            long uid,
            List<String> username_effect) {
        this.uid = uid;
        if (username_effect == null) {
            throw new NullPointerException("Null username_effect");
        }
        this.username_effect = username_effect;
    }

    @Override
    public long uid() {
        return uid;
    }

    @Override
    public List<String> username_effect() {
        return username_effect;
    }

    @Override
    public String toString() {
        return "ColorfulName{"
                + "uid=" + uid + ", "
                + "username_effect=" + username_effect
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any ColorfulName, reading the other side through its accessors.
        if (o instanceof ColorfulName) {
            ColorfulName that = (ColorfulName) o;
            // Calls equals on this object's list, which the constructor keeps non-null.
            return (this.uid == that.uid())
                    && (this.username_effect.equals(that.username_effect()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the 64-bit uid into 32 bits: uid 0x100000002 gives high word 1 xor low word 2,
        // which is 3.
        h ^= (int) ((uid >>> 32) ^ uid);
        h *= 1000003;
        h ^= username_effect.hashCode();
        return h;
    }
}
