/*
 * Immutable description of one game nested in MatchGameDanmuData, with an optional id, name and
 * icon address and with equality and hashing over all three.
 */
package com.dalvebex.model.game;

import android.support.annotation.Nullable;

/**
 * Extends the nested MatchGameDanmuData.DanmuGame type, so that is the type equals checks against
 * and the one callers hold.
 */
abstract class $AutoValue_MatchGameDanmuData_DanmuGame extends MatchGameDanmuData.DanmuGame {
    private final String id;
    private final String name;
    private final String icon_url;

    $AutoValue_MatchGameDanmuData_DanmuGame(
            @Nullable String id,
            @Nullable String name,
            @Nullable String icon_url) {
        this.id = id;
        this.name = name;
        this.icon_url = icon_url;
    }

    @Nullable
    @Override
    public String id() {
        return id;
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
        return "DanmuGame{"
                + "id=" + id + ", "
                + "name=" + name + ", "
                + "icon_url=" + icon_url
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any MatchGameDanmuData.DanmuGame counts and is compared through its accessors; null or
        // any other type returns false.
        if (o instanceof MatchGameDanmuData.DanmuGame) {
            MatchGameDanmuData.DanmuGame that = (MatchGameDanmuData.DanmuGame) o;
            return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
                && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
                && ((this.icon_url == null) ? (that.icon_url() == null) : this.icon_url.equals(that.icon_url()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // A null id, name or icon_url each contributes 0. Fields are combined by multiplying by
        // 1000003 and then XOR-ing, so their order matters.
        h ^= (this.id == null) ? 0 : this.id.hashCode();
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (this.icon_url == null) ? 0 : this.icon_url.hashCode();
        return h;
    }
}
