/*
 * Stores the four HomeGameFightData properties in final fields and supplies accessors, toString,
 * equals and hashCode over all of them. equals accepts any HomeGameFightData and reads the other
 * side through its accessors. The nullable strings server_url and game_id count as equal when both
 * are null and add 0 to the hash. hashCode folds the properties in declaration order, so each one
 * changes the result.
 */
package com.dalvebex.model.home_meet;

import android.support.annotation.Nullable;

abstract class $AutoValue_HomeGameFightData extends HomeGameFightData {
    private final long id;
    private final String server_url;
    private final long room_id;
    private final String game_id;

    $AutoValue_HomeGameFightData(
            long id,
            @Nullable String server_url,
            long room_id,
            @Nullable String game_id) {
        this.id = id;
        this.server_url = server_url;
        this.room_id = room_id;
        this.game_id = game_id;
    }

    @Override
    public long id() {
        return this.id;
    }

    @Override
    @Nullable
    public String server_url() {
        return this.server_url;
    }

    @Override
    public long room_id() {
        return this.room_id;
    }

    @Override
    @Nullable
    public String game_id() {
        return this.game_id;
    }

    @Override
    public String toString() {
        return "HomeGameFightData{"
                + "id=" + id
                + ", server_url=" + server_url
                + ", room_id=" + room_id
                + ", game_id=" + game_id
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof HomeGameFightData) {
            HomeGameFightData that = (HomeGameFightData) o;
            // Long comparisons and null-aware string equals run in declaration order, and && stops
            // at the first difference.
            return (this.id == that.id())
                    && ((this.server_url == null) ? (that.server_url() == null) : this.server_url.equals(that.server_url()))
                    && (this.room_id == that.room_id())
                    && ((this.game_id == null) ? (that.game_id() == null) : this.game_id.equals(that.game_id()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (int) ((this.id >>> 32) ^ this.id);
        h *= 1000003;
        h ^= (this.server_url == null) ? 0 : this.server_url.hashCode();
        h *= 1000003;
        // room_id is folded from 64 to 32 bits by XOR of its halves, e.g. 5 gives 5 and
        // 0xFFFFFFFF00000000 gives 0xFFFFFFFF, which is -1 as an int.
        h ^= (int) ((this.room_id >>> 32) ^ this.room_id);
        h *= 1000003;
        h ^= (this.game_id == null) ? 0 : this.game_id.hashCode();
        return h;
    }
}
