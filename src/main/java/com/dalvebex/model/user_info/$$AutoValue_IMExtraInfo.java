/*
 * Holds a user id and two optional timestamps. Equality and hashing use the id and both times,
 * with nulls allowed for the times. ZonedDateTime.equals also compares the zone, so the same
 * instant in two zones makes the objects unequal.
 */
package com.dalvebex.model.user_info;

import android.support.annotation.Nullable;

import org.threeten.bp.ZonedDateTime;

/**
 * Immutable properties of IMExtraInfo, with equals, hashCode and toString over all of them.
 */
abstract class $$AutoValue_IMExtraInfo extends IMExtraInfo {
    /**
     * Primitive, so it is compared with == and is never null.
     */
    private final long uid;
    private final ZonedDateTime feed_created_at;
    private final ZonedDateTime game_show_at;

    $$AutoValue_IMExtraInfo(
            long uid,
            @Nullable ZonedDateTime feed_created_at,
            @Nullable ZonedDateTime game_show_at) {
        this.uid = uid;
        this.feed_created_at = feed_created_at;
        this.game_show_at = game_show_at;
    }

    @Override
    public long uid() {
        return uid;
    }

    @Nullable
    @Override
    public ZonedDateTime feed_created_at() {
        return feed_created_at;
    }

    @Nullable
    @Override
    public ZonedDateTime game_show_at() {
        return game_show_at;
    }

    @Override
    public String toString() {
        return "IMExtraInfo{"
                + "uid=" + uid + ", "
                + "feed_created_at=" + feed_created_at + ", "
                + "game_show_at=" + game_show_at
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof IMExtraInfo) {
            IMExtraInfo that = (IMExtraInfo) o;
            // Compares uids by value first, then each timestamp null-safely.
            return (this.uid == that.uid())
                    && ((this.feed_created_at == null) ? (that.feed_created_at() == null) : this.feed_created_at.equals(that.feed_created_at()))
                    && ((this.game_show_at == null) ? (that.game_show_at() == null) : this.game_show_at.equals(that.game_show_at()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the high and low 32 bits of the long, as Long.hashCode does. For uid = 1L << 32,
        // (1 ^ (1L << 32)) cast to int gives 1.
        h ^= (int) ((uid >>> 32) ^ uid);
        h *= 1000003;
        // A null time adds 0, so null and a value hashing to 0 mix the same way here.
        h ^= (feed_created_at == null) ? 0 : feed_created_at.hashCode();
        h *= 1000003;
        h ^= (game_show_at == null) ? 0 : game_show_at.hashCode();
        return h;
    }
}
