/*
 * Immutable MeetInfo that holds one nullable string and bases toString, equals and hashCode on its
 * value. The concrete AutoValue_MeetInfo subclass adds the JSON adapter and is the class that gets
 * instantiated.
 */
package com.dalvebex.model.home_meet;

import android.support.annotation.Nullable;

abstract class $AutoValue_MeetInfo extends MeetInfo {
    private final String game_url;

    $AutoValue_MeetInfo(
            @Nullable String game_url) {
        this.game_url = game_url;
    }

    @Override
    @Nullable
    public String game_url() {
        return this.game_url;
    }

    @Override
    public String toString() {
        return "MeetInfo{"
                + "game_url=" + game_url
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MeetInfo) {
            MeetInfo that = (MeetInfo) o;
            // Reads the other side through that.game_url() rather than a field, so any MeetInfo
            // implementation with an equal string, or with null on both sides, counts as equal.
            return ((this.game_url == null) ? (that.game_url() == null) : this.game_url.equals(that.game_url()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (this.game_url == null) ? 0 : this.game_url.hashCode();
        return h;
    }
}
