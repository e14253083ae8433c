/*
 * Value class holding one non-null hash string; equality and hash code come from that string
 * alone.
 */
package com.dalvebex.model;

abstract class $AutoValue_HashResult extends HashResult {
    private final String hash;

    $AutoValue_HashResult(
            String hash) {
        if (hash == null) {
            // Rejecting null here lets equals and hashCode call methods on hash without null
            // checks.
            throw new NullPointerException("Null hash");
        }
        this.hash = hash;
    }

    @Override
    public String hash() {
        return this.hash;
    }

    @Override
    public String toString() {
        return "HashResult{"
                + "hash=" + hash
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof HashResult) {
            HashResult that = (HashResult) o;
            // Strings are compared by content, so two results built from equal but separate
            // strings are equal.
            return (this.hash.equals(that.hash()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.hash.hashCode();
        return h;
    }
}
