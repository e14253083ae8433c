/*
 * Immutable tag-search answer made of a repeat flag plus a required list of similar tags, compared
 * and hashed by both.
 */
package com.dalvebex.model.feed;

import java.util.List;

abstract class $AutoValue_SearchTagResult extends SearchTagResult {
    private final boolean is_repeat;
    private final List<TagInfo> similar_tags;

    $AutoValue_SearchTagResult(
            boolean is_repeat,
            List<TagInfo> similar_tags) {
        this.is_repeat = is_repeat;
        // A null list is refused, so equals and hashCode can call the list's methods directly. An
        // empty list is accepted, and the list is stored by reference.
        if (similar_tags == null) {
            throw new NullPointerException("Null similar_tags");
        }
        this.similar_tags = similar_tags;
    }

    @Override
    public boolean is_repeat() {
        return is_repeat;
    }

    @Override
    public List<TagInfo> similar_tags() {
        return similar_tags;
    }

    @Override
    public String toString() {
        return "SearchTagResult{"
                + "is_repeat=" + is_repeat + ", "
                + "similar_tags=" + similar_tags
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SearchTagResult) {
            SearchTagResult that = (SearchTagResult) o;
            return (this.is_repeat == that.is_repeat())
                && (this.similar_tags.equals(that.similar_tags()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // The boolean hashes to 1231 for true and 1237 for false, the same values Boolean.hashCode
        // uses.
        h ^= this.is_repeat ? 1231 : 1237;
        h *= 1000003;
        h ^= this.similar_tags.hashCode();
        return h;
    }
}
