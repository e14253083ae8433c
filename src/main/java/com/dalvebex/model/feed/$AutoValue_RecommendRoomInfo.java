/*
 * Immutable room summary holding two long ids, an optional title and cover url, and an online
 * count. Values are stored as given. Equality and hashing use all five, and a null title or cover
 * url equals only another null.
 */
package com.dalvebex.model.feed;

import android.support.annotation.Nullable;

abstract class $AutoValue_RecommendRoomInfo extends RecommendRoomInfo {
    private final long id;
    private final long uid;
    private final String title;
    private final String cover_url;
    private final int online_count;

    $AutoValue_RecommendRoomInfo(
            long id,
            long uid,
            @Nullable String title,
            @Nullable String cover_url,
            int online_count) {
        // No argument checks: title and cover_url may be null, and the numbers are kept exactly as
        // passed.
        this.id = id;
        this.uid = uid;
        this.title = title;
        this.cover_url = cover_url;
        this.online_count = online_count;
    }

    @Override
    public long id() {
        return id;
    }

    @Override
    public long uid() {
        return uid;
    }

    @Nullable
    @Override
    public String title() {
        return title;
    }

    @Nullable
    @Override
    public String cover_url() {
        return cover_url;
    }

    @Override
    public int online_count() {
        return online_count;
    }

    @Override
    public String toString() {
        return "RecommendRoomInfo{"
                + "id=" + id + ", "
                + "uid=" + uid + ", "
                + "title=" + title + ", "
                + "cover_url=" + cover_url + ", "
                + "online_count=" + online_count
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RecommendRoomInfo) {
            RecommendRoomInfo that = (RecommendRoomInfo) o;
            // The longs and the int are compared with ==, the strings null-safely, and all through
            // the other object's accessors.
            return (this.id == that.id())
                && (this.uid == that.uid())
                && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
                && ((this.cover_url == null) ? (that.cover_url() == null) : this.cover_url.equals(that.cover_url()))
                && (this.online_count == that.online_count());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the 64-bit id into 32 bits by XORing its high and low halves. For example, id
        // 4294967296 (1L << 32) yields 1, the same contribution as id 1.
        h ^= (int) ((this.id >>> 32) ^ this.id);
        h *= 1000003;
        // uid is folded the same way before being mixed in.
        h ^= (int) ((this.uid >>> 32) ^ this.uid);
        h *= 1000003;
        h ^= (this.title == null) ? 0 : this.title.hashCode();
        h *= 1000003;
        h ^= (this.cover_url == null) ? 0 : this.cover_url.hashCode();
        h *= 1000003;
        h ^= this.online_count;
        return h;
    }
}
