/*
 * Pairs a latest feed (FeedInfo) with a latest game (LatestGame), either of which may be null.
 * Equality checks both values through the LatestNotice accessors and relies on FeedInfo.equals and
 * LatestGame.equals. Hashing chains the two values with multiply-then-XOR, and a null value adds
 * 0.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

import com.dalvebex.model.feed.FeedInfo;

/**
 * Immutable properties of LatestNotice, with equals, hashCode and toString over all of them.
 */
abstract class $AutoValue_LatestNotice extends LatestNotice {
    private final FeedInfo latest_feed;
    private final LatestGame latest_game;

    $AutoValue_LatestNotice(
            @Nullable FeedInfo latest_feed,
            @Nullable LatestGame latest_game) {
        this.latest_feed = latest_feed;
        this.latest_game = latest_game;
    }

    @Nullable
    @Override
    public FeedInfo latest_feed() {
        return latest_feed;
    }

    @Nullable
    @Override
    public LatestGame latest_game() {
        return latest_game;
    }

    @Override
    public String toString() {
        return "LatestNotice{"
                + "latest_feed=" + latest_feed + ", "
                + "latest_game=" + latest_game
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LatestNotice) {
            LatestNotice that = (LatestNotice) o;
            // Each nullable field is guarded before equals is called, so two notices with both
            // values null are equal and a null never meets a NullPointerException.
            return ((this.latest_feed == null) ? (that.latest_feed() == null) : this.latest_feed.equals(that.latest_feed()))
                    && ((this.latest_game == null) ? (that.latest_game() == null) : this.latest_game.equals(that.latest_game()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Multiplying by 1000003 before each XOR makes field order matter, so swapping feed and
        // game changes the result; int overflow here simply wraps.
        h *= 1000003;
        h ^= (latest_feed == null) ? 0 : latest_feed.hashCode();
        h *= 1000003;
        h ^= (latest_game == null) ? 0 : latest_game.hashCode();
        return h;
    }
}
