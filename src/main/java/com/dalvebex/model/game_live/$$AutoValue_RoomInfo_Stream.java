/*
 * Immutable holder behind RoomInfo.Stream for three nullable URL strings: push_url, pull_url and
 * audio_pull_new_url. equals, hashCode and toString work over them in that order.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

abstract class $$AutoValue_RoomInfo_Stream extends RoomInfo.Stream {
    private final String push_url;
    private final String pull_url;
    private final String audio_pull_new_url;

    /**
     * No checks: any URL may be null or empty and is stored as given.
     */
    $$AutoValue_RoomInfo_Stream(
            @Nullable String push_url,
            @Nullable String pull_url,
            @Nullable String audio_pull_new_url) {
        this.push_url = push_url;
        this.pull_url = pull_url;
        this.audio_pull_new_url = audio_pull_new_url;
    }

    @Nullable
    @Override
    public String push_url() {
        return push_url;
    }

    @Nullable
    @Override
    public String pull_url() {
        return pull_url;
    }

    @Nullable
    @Override
    public String audio_pull_new_url() {
        return audio_pull_new_url;
    }

    @Override
    public String toString() {
        // Prints as Stream{push_url=..., pull_url=..., audio_pull_new_url=...}, with null shown as
        // the word null; RoomInfo's toString embeds this text.
        return "Stream{"
                + "push_url=" + push_url + ", "
                + "pull_url=" + pull_url + ", "
                + "audio_pull_new_url=" + audio_pull_new_url
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RoomInfo.Stream) {
            RoomInfo.Stream that = (RoomInfo.Stream) o;
            // Two streams match only when all three URLs match by String.equals, case included;
            // null matches only null.
            return ((this.push_url == null) ? (that.push_url() == null) : this.push_url.equals(that.push_url()))
                && ((this.pull_url == null) ? (that.pull_url() == null) : this.pull_url.equals(that.pull_url()))
                && ((this.audio_pull_new_url == null) ? (that.audio_pull_new_url() == null) : this.audio_pull_new_url.equals(that.audio_pull_new_url()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Each URL's String hash is mixed in, with null as 0, so every Stream whose URLs are all
        // null hashes to the same value.
        h ^= (this.push_url == null) ? 0 : this.push_url.hashCode();
        h *= 1000003;
        h ^= (this.pull_url == null) ? 0 : this.pull_url.hashCode();
        h *= 1000003;
        h ^= (this.audio_pull_new_url == null) ? 0 : this.audio_pull_new_url.hashCode();
        return h;
    }
}
