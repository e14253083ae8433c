/*
 * Holds one required list of GiftRankData behind the GiftRankInfo accessor, and compares and
 * hashes instances by that list alone, so any GiftRankInfo whose list is equal counts as equal.
 */
package com.dalvebex.model.user_info.types;

import java.util.List;

/**
 * Immutable properties of GiftRankInfo, with equals, hashCode and toString over all of them.
 * The constructor rejects a null list.
 */
abstract class $AutoValue_GiftRankInfo extends GiftRankInfo {
    private final List<GiftRankData> list;

    $AutoValue_GiftRankInfo(
            List<GiftRankData> list) {
        // This check lets list(), equals and hashCode dereference the field with no null guards of
        // their own.
        if (list == null) {
            throw new NullPointerException("Null list");
        }
        // The list is stored as given, without a copy.
        this.list = list;
    }

    @Override
    public List<GiftRankData> list() {
        return list;
    }

    @Override
    public String toString() {
        return "GiftRankInfo{"
                + "list=" + list
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GiftRankInfo) {
            GiftRankInfo that = (GiftRankInfo) o;
            // Reading that.list() through the accessor lets any GiftRankInfo implementation match,
            // not just this class.
            return (this.list.equals(that.list()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With a single property the hash is 1000003 XOR list.hashCode(); for an empty list (hash
        // 1) that gives 1000002.
        int h = 1;
        h *= 1000003;
        h ^= list.hashCode();
        return h;
    }
}
