/*
 * Holds a user's own settings record: an id, the int fields game_voice and share_location, a uid,
 * created_at and updated_at timestamps as ZonedDateTime, and a teenager-mode flag. equals,
 * hashCode and toString cover all seven values. The two timestamps are required, so the
 * comparisons can call them directly.
 */
package com.dalvebex.model.user_info.types;

import org.threeten.bp.ZonedDateTime;

/**
 * Immutable properties of MyselfSetting, with equals, hashCode and toString over all of them.
 * The constructor rejects a null created_at, updated_at.
 */
abstract class $AutoValue_MyselfSetting extends MyselfSetting {
    private final long id;
    private final int game_voice;
    private final int share_location;
    private final long uid;
    /**
     * ZonedDateTime.equals compares the local date-time, offset and zone, so the same instant
     * stored in two different zones makes records unequal.
     */
    private final ZonedDateTime created_at;
    private final ZonedDateTime updated_at;
    private final boolean user_teenager_mode_open;

    $AutoValue_MyselfSetting(
            long id,
            int game_voice,
            int share_location,
            long uid,
            ZonedDateTime created_at,
            ZonedDateTime updated_at,
            boolean user_teenager_mode_open) {
        this.id = id;
        this.game_voice = game_voice;
        this.share_location = share_location;
        this.uid = uid;
        // These checks are what let equals and hashCode call created_at and updated_at with no
        // guards; a null throws before the later fields are assigned.
        if (created_at == null) {
            throw new NullPointerException("Null created_at");
        }
        this.created_at = created_at;
        if (updated_at == null) {
            throw new NullPointerException("Null updated_at");
        }
        this.updated_at = updated_at;
        this.user_teenager_mode_open = user_teenager_mode_open;
    }

    @Override
    public long id() {
        return id;
    }

    @Override
    public int game_voice() {
        return game_voice;
    }

    @Override
    public int share_location() {
        return share_location;
    }

    @Override
    public long uid() {
        return uid;
    }

    @Override
    public ZonedDateTime created_at() {
        return created_at;
    }

    @Override
    public ZonedDateTime updated_at() {
        return updated_at;
    }

    @Override
    public boolean user_teenager_mode_open() {
        return user_teenager_mode_open;
    }

    @Override
    public String toString() {
        return "MyselfSetting{"
                + "id=" + id + ", "
                + "game_voice=" + game_voice + ", "
                + "share_location=" + share_location + ", "
                + "uid=" + uid + ", "
                + "created_at=" + created_at + ", "
                + "updated_at=" + updated_at + ", "
                + "user_teenager_mode_open=" + user_teenager_mode_open
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MyselfSetting) {
            MyselfSetting that = (MyselfSetting) o;
            // Primitives are compared with ==, and the timestamps with equals through the other
            // object's accessors, so any MyselfSetting implementation can match.
            return (this.id == that.id())
                    && (this.game_voice == that.game_voice())
                    && (this.share_location == that.share_location())
                    && (this.uid == that.uid())
                    && (this.created_at.equals(that.created_at()))
                    && (this.updated_at.equals(that.updated_at()))
                    && (this.user_teenager_mode_open == that.user_teenager_mode_open());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Each long is folded by XORing its high and low 32 bits; for example, an id of 2^32
        // contributes 1.
        h ^= (int) ((id >>> 32) ^ id);
        h *= 1000003;
        h ^= game_voice;
        h *= 1000003;
        h ^= share_location;
        h *= 1000003;
        h ^= (int) ((uid >>> 32) ^ uid);
        h *= 1000003;
        // The timestamps add their own hashCode, which follows the same date-time, offset and zone
        // rule as equals.
        h ^= created_at.hashCode();
        h *= 1000003;
        h ^= updated_at.hashCode();
        h *= 1000003;
        // Uses the same constants as Boolean.hashCode: 1231 for true and 1237 for false.
        h ^= user_teenager_mode_open ? 1231 : 1237;
        return h;
    }
}
