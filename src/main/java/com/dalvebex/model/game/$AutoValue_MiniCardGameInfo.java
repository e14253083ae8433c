/*
 * Immutable game summary with an optional game id, name and icon address, compared and hashed
 * field by field.
 */
package com.dalvebex.model.game;

import android.support.annotation.Nullable;

abstract class $AutoValue_MiniCardGameInfo extends MiniCardGameInfo {
    private final String game_id;
    private final String name;
    private final String icon_url;

    /**
     * No argument is checked, so instances with any mix of null fields can be built; equals and
     * hashCode tolerate null in each field.
     */
    $AutoValue_MiniCardGameInfo(
            @Nullable String game_id,
            @Nullable String name,
            @Nullable String icon_url) {
        this.game_id = game_id;
        this.name = name;
        this.icon_url = icon_url;
    }

    @Nullable
    @Override
    public String game_id() {
        return game_id;
    }

    @Nullable
    @Override
    public String name() {
        return name;
    }

    @Nullable
    @Override
    public String icon_url() {
        return icon_url;
    }

    @Override
    public String toString() {
        return "MiniCardGameInfo{"
                + "game_id=" + game_id + ", "
                + "name=" + name + ", "
                + "icon_url=" + icon_url
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MiniCardGameInfo) {
            MiniCardGameInfo that = (MiniCardGameInfo) o;
            // Comparison goes through the other object's accessors, so it also works against any
            // other MiniCardGameInfo subclass holding the same three values.
            return ((this.game_id == null) ? (that.game_id() == null) : this.game_id.equals(that.game_id()))
                && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
                && ((this.icon_url == null) ? (that.icon_url() == null) : this.icon_url.equals(that.icon_url()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The starting value 1 times 1000003 gives 1000003 before the game_id hash is XOR-ed in.
        // Each later field repeats multiply-then-XOR, with int overflow wrapping.
        int h = 1;
        h *= 1000003;
        h ^= (this.game_id == null) ? 0 : this.game_id.hashCode();
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (this.icon_url == null) ? 0 : this.icon_url.hashCode();
        return h;
    }
}
