/*
 * Wraps one optional game_url string, compared by string equality and hashed from it. Null is
 * allowed and is equal only to null.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

abstract class $AutoValue_PartyConfig extends PartyConfig {
    private final String game_url;

    $AutoValue_PartyConfig(
            @Nullable String game_url) {
        // There is no check, so the URL text is stored exactly as given, the empty string
        // included.
        this.game_url = game_url;
    }

    @Nullable
    @Override
    public String game_url() {
        return game_url;
    }

    @Override
    public String toString() {
        return "PartyConfig{"
                + "game_url=" + game_url
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PartyConfig) {
            PartyConfig that = (PartyConfig) o;
            return ((this.game_url == null) ? (that.game_url() == null) : this.game_url.equals(that.game_url()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // A null game_url leaves h at 1000003, so every PartyConfig without a URL hashes the same.
        h ^= (this.game_url == null) ? 0 : this.game_url.hashCode();
        return h;
    }
}
