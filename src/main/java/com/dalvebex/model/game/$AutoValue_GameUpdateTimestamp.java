/*
 * Immutable pairing of an optional string id with a long update_timestamp, compared and hashed on
 * both fields.
 */
package com.dalvebex.model.game;

import android.support.annotation.Nullable;

abstract class $AutoValue_GameUpdateTimestamp extends GameUpdateTimestamp {
    private final String id;
    private final long update_timestamp;

    $AutoValue_GameUpdateTimestamp(
            @Nullable String id,
            long update_timestamp) {
        this.id = id;
        this.update_timestamp = update_timestamp;
    }

    @Nullable
    @Override
    public String id() {
        return id;
    }

    @Override
    public long update_timestamp() {
        return update_timestamp;
    }

    @Override
    public String toString() {
        return "GameUpdateTimestamp{"
                + "id=" + id + ", "
                + "update_timestamp=" + update_timestamp
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GameUpdateTimestamp) {
            GameUpdateTimestamp that = (GameUpdateTimestamp) o;
            // The id is compared null-safely and the timestamp with ==, so the same id with a
            // different timestamp is a different value.
            return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
                && (this.update_timestamp == that.update_timestamp());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (this.id == null) ? 0 : this.id.hashCode();
        h *= 1000003;
        // The long is folded into an int by XOR-ing its upper 32 bits onto the lower 32, matching
        // Long.hashCode; a timestamp of 1000 has upper bits 0 and contributes 1000.
        h ^= (int) ((this.update_timestamp >>> 32) ^ this.update_timestamp);
        return h;
    }
}
