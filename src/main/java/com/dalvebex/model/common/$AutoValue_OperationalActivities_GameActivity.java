/*
 * Holds an optional id, icon and url for an OperationalActivities.GameActivity value, with all
 * three allowed to be null and no checks in the constructor. Equality and hashing go field by
 * field, treating two nulls as a match.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

abstract class $AutoValue_OperationalActivities_GameActivity extends OperationalActivities.GameActivity {
    private final String id;
    private final String icon;
    private final String url;

    $AutoValue_OperationalActivities_GameActivity(
            @Nullable String id,
            @Nullable String icon,
            @Nullable String url) {
        this.id = id;
        this.icon = icon;
        this.url = url;
    }

    @Nullable
    @Override
    public String id() {
        return id;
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
        // The printed prefix is the simple nested name GameActivity, without the
        // OperationalActivities qualifier.
        return "GameActivity{"
                + "id=" + id + ", "
                + "icon=" + icon + ", "
                + "url=" + url
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any OperationalActivities.GameActivity qualifies, and the other side is read through its
        // accessors. Null and other types return false.
        if (o instanceof OperationalActivities.GameActivity) {
            OperationalActivities.GameActivity that = (OperationalActivities.GameActivity) o;
            return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
                && ((this.icon == null) ? (that.icon() == null) : this.icon.equals(that.icon()))
                && ((this.url == null) ? (that.url() == null) : this.url.equals(that.url()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The field order id, icon, url fixes the hash. With only id set to "a", whose hash is 97,
        // h is ((1000003 XOR 97) * 1000003) * 1000003 in wrapping int arithmetic.
        int h = 1;
        h *= 1000003;
        h ^= (this.id == null) ? 0 : this.id.hashCode();
        h *= 1000003;
        h ^= (this.icon == null) ? 0 : this.icon.hashCode();
        h *= 1000003;
        h ^= (this.url == null) ? 0 : this.url.hashCode();
        return h;
    }
}
