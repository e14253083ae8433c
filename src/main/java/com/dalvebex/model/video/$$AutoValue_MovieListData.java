/*
 * Holds one movie entry's id, name, cover URL and video URL, and defines equality, hash and text
 * over all four. The three strings may be null. A subclass adds the JSON adapter.
 */
package com.dalvebex.model.video;

import android.support.annotation.Nullable;

abstract class $$AutoValue_MovieListData extends MovieListData {
    private final long id;
    private final String name;
    private final String cover_url;
    private final String video_url;

    $$AutoValue_MovieListData(
            long id,
            @Nullable String name,
            @Nullable String cover_url,
            @Nullable String video_url) {
        this.id = id;
        this.name = name;
        this.cover_url = cover_url;
        this.video_url = video_url;
    }

    @Override
    public long id() {
        return this.id;
    }

    @Override
    @Nullable
    public String name() {
        return this.name;
    }

    @Override
    @Nullable
    public String cover_url() {
        return this.cover_url;
    }

    @Override
    @Nullable
    public String video_url() {
        return this.video_url;
    }

    @Override
    public String toString() {
        return "MovieListData{"
                + "id=" + id
                + ", name=" + name
                + ", cover_url=" + cover_url
                + ", video_url=" + video_url
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MovieListData) {
            MovieListData that = (MovieListData) o;
            // Each string pair counts as equal when both are null or equal by String.equals, and
            // the id must match exactly. The comparison goes through the other object's accessors,
            // so it works across any MovieListData implementation.
            return (this.id == that.id())
                    && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
                    && ((this.cover_url == null) ? (that.cover_url() == null) : this.cover_url.equals(that.cover_url()))
                    && ((this.video_url == null) ? (that.video_url() == null) : this.video_url.equals(that.video_url()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the long id into an int as Long.hashCode does. Each string is then mixed in with
        // the 1000003 multiplier, so the order of the fields affects the hash.
        h ^= (int) ((this.id >>> 32) ^ this.id);
        h *= 1000003;
        // A null string adds 0 to the mix, which keeps hashCode consistent with the null-aware
        // equals above.
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (this.cover_url == null) ? 0 : this.cover_url.hashCode();
        h *= 1000003;
        h ^= (this.video_url == null) ? 0 : this.video_url.hashCode();
        return h;
    }
}
