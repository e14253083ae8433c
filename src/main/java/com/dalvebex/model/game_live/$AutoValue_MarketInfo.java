/*
 * Holds an immutable icon, url and notice flag and gives them value semantics: the constructor
 * stores the three values, the accessors return them unchanged, and toString, equals and hashCode
 * all derive from the same three fields, so two instances with equal values compare equal and hash
 * alike.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

abstract class $AutoValue_MarketInfo extends MarketInfo {
    private final String icon;
    private final String url;
    private final boolean notice;

    $AutoValue_MarketInfo(
            @Nullable String icon,
            @Nullable String url,
            boolean notice) {
        this.icon = icon;
        this.url = url;
        this.notice = notice;
    }

    @Nullable
    @Override
    public String icon() {
        return icon;
    }

    @Nullable
    @Override
    public String url() {
        return url;
    }

    @Override
    public boolean notice() {
        return notice;
    }

    @Override
    public String toString() {
        return "MarketInfo{"
                + "icon=" + icon + ", "
                + "url=" + url + ", "
                + "notice=" + notice
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MarketInfo) {
            MarketInfo that = (MarketInfo) o;
            // Compares through the other object's accessors, so any MarketInfo with matching
            // values is equal; a null icon or url matches only a null.
            return ((this.icon == null) ? (that.icon() == null) : this.icon.equals(that.icon()))
                && ((this.url == null) ? (that.url() == null) : this.url.equals(that.url()))
                && (this.notice == that.notice());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (this.icon == null) ? 0 : this.icon.hashCode();
        h *= 1000003;
        h ^= (this.url == null) ? 0 : this.url.hashCode();
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        h ^= this.notice ? 1231 : 1237;
        return h;
    }
}
