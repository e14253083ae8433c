/*
 * Holds one tag record: a numeric id, required tag text, an optional description, an optional
 * banner link and a count. Equality, hashing and a text form are built from all five fields.
 */
package com.dalvebex.model.feed;

import android.support.annotation.Nullable;

abstract class $$AutoValue_TagInfo extends TagInfo {
    private final long id;
    private final String tag;
    private final String desc;
    private final String banner_url;
    private final int feed_count;

    $$AutoValue_TagInfo(
            long id,
            String tag,
            @Nullable String desc,
            @Nullable String banner_url,
            int feed_count) {
        // tag is the only checked argument. A zero or negative id and any feed_count are accepted
        // unchanged, and a null desc or banner_url is kept as null.
        this.id = id;
        if (tag == null) {
            throw new NullPointerException("Null tag");
        }
        this.tag = tag;
        this.desc = desc;
        this.banner_url = banner_url;
        this.feed_count = feed_count;
    }

    @Override
    public long id() {
        return id;
    }

    @Override
    public String tag() {
        return tag;
    }

    @Nullable
    @Override
    public String desc() {
        return desc;
    }

    @Nullable
    @Override
    public String banner_url() {
        return banner_url;
    }

    @Override
    public int feed_count() {
        return feed_count;
    }

    @Override
    public String toString() {
        return "TagInfo{"
                + "id=" + id + ", "
                + "tag=" + tag + ", "
                + "desc=" + desc + ", "
                + "banner_url=" + banner_url + ", "
                + "feed_count=" + feed_count
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TagInfo) {
            TagInfo that = (TagInfo) o;
            // tag is compared with equals directly because the constructor forbids null. desc and
            // banner_url count two nulls as equal and null against text as unequal.
            return (this.id == that.id())
                && (this.tag.equals(that.tag()))
                && ((this.desc == null) ? (that.desc() == null) : this.desc.equals(that.desc()))
                && ((this.banner_url == null) ? (that.banner_url() == null) : this.banner_url.equals(that.banner_url()))
                && (this.feed_count == that.feed_count());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the long id to an int. For id = 4294967303, the high half 1 XOR the low half 7
        // gives 6 before it is mixed into h.
        h ^= (int) ((this.id >>> 32) ^ this.id);
        h *= 1000003;
        h ^= this.tag.hashCode();
        h *= 1000003;
        h ^= (this.desc == null) ? 0 : this.desc.hashCode();
        h *= 1000003;
        h ^= (this.banner_url == null) ? 0 : this.banner_url.hashCode();
        h *= 1000003;
        // feed_count is XORed in as is, so it shifts the hash even between tags with the same id
        // and text.
        h ^= this.feed_count;
        return h;
    }
}
