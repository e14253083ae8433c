/*
 * Holds three optional strings, title, icon and url, any of which may be null. It compares and
 * hashes them field by field, so two null fields count as equal.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

abstract class $AutoValue_GameTabConfig extends GameTabConfig {
    private final String title;
    private final String icon;
    private final String url;

    $AutoValue_GameTabConfig(
            @Nullable String title,
            @Nullable String icon,
            @Nullable String url) {
        // No argument is checked, so an instance with all three fields null is allowed and prints
        // as GameTabConfig{title=null, icon=null, url=null}.
        this.title = title;
        this.icon = icon;
        this.url = url;
    }

    @Nullable
    @Override
    public String title() {
        return title;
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
    public String toString() {
        return "GameTabConfig{"
                + "title=" + title + ", "
                + "icon=" + icon + ", "
                + "url=" + url
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GameTabConfig) {
            GameTabConfig that = (GameTabConfig) o;
            return ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
                && ((this.icon == null) ? (that.icon() == null) : this.icon.equals(that.icon()))
                && ((this.url == null) ? (that.url() == null) : this.url.equals(that.url()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With all three fields null, each XOR adds 0, so the result is 1000003 cubed with int
        // wraparound. The value depends on field order, so reordering these steps changes every
        // hash.
        int h = 1;
        h *= 1000003;
        h ^= (this.title == null) ? 0 : this.title.hashCode();
        h *= 1000003;
        h ^= (this.icon == null) ? 0 : this.icon.hashCode();
        h *= 1000003;
        h ^= (this.url == null) ? 0 : this.url.hashCode();
        return h;
    }
}
