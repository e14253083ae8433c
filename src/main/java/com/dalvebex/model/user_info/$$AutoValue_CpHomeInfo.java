/*
 * Holds the six values of CpHomeInfo, fixed at construction. equals accepts any CpHomeInfo and
 * reads the other side through its accessors, so it does not depend on the concrete class. Each
 * String field is compared null-safely. hashCode folds the same fields in the same order, so
 * objects that are equal also hash alike.
 */
package com.dalvebex.model.user_info;

import android.support.annotation.Nullable;

/**
 * Immutable properties of CpHomeInfo, with equals, hashCode and toString over all of them.
 */
abstract class $$AutoValue_CpHomeInfo extends CpHomeInfo {
    private final String level_icon_url;
    /**
     * The only primitive field: it is never null and needs no null branch in equals or hashCode.
     */
    private final boolean support_webp;
    private final String background_url;
    private final String background_webp_url;
    private final String front_url;
    private final String front_webp_url;

    /**
     * Every String argument may be null; nothing is checked, only stored.
     */
    $$AutoValue_CpHomeInfo(
            @Nullable String level_icon_url,
            boolean support_webp,
            @Nullable String background_url,
            @Nullable String background_webp_url,
            @Nullable String front_url,
            @Nullable String front_webp_url) {
        this.level_icon_url = level_icon_url;
        this.support_webp = support_webp;
        this.background_url = background_url;
        this.background_webp_url = background_webp_url;
        this.front_url = front_url;
        this.front_webp_url = front_webp_url;
    }

    @Nullable
    @Override
    public String level_icon_url() {
        return level_icon_url;
    }

    @Override
    public boolean support_webp() {
        return support_webp;
    }

    @Nullable
    @Override
    public String background_url() {
        return background_url;
    }

    @Nullable
    @Override
    public String background_webp_url() {
        return background_webp_url;
    }

    @Nullable
    @Override
    public String front_url() {
        return front_url;
    }

    @Nullable
    @Override
    public String front_webp_url() {
        return front_webp_url;
    }

    @Override
    public String toString() {
        // String concatenation prints an absent field as the text null.
        return "CpHomeInfo{"
                + "level_icon_url=" + level_icon_url
                + ", support_webp=" + support_webp
                + ", background_url=" + background_url
                + ", background_webp_url=" + background_webp_url
                + ", front_url=" + front_url
                + ", front_webp_url=" + front_webp_url
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut that skips all field comparisons.
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) reaches the final false.
        if (o instanceof CpHomeInfo) {
            CpHomeInfo that = (CpHomeInfo) o;
            // A null field counts as equal only to a null on the other side; otherwise
            // String.equals decides.
            return ((this.level_icon_url == null) ? (that.level_icon_url() == null) : this.level_icon_url.equals(that.level_icon_url()))
                    && (this.support_webp == that.support_webp())
                    && ((this.background_url == null) ? (that.background_url() == null) : this.background_url.equals(that.background_url()))
                    && ((this.background_webp_url == null) ? (that.background_webp_url() == null) : this.background_webp_url.equals(that.background_webp_url()))
                    && ((this.front_url == null) ? (that.front_url() == null) : this.front_url.equals(that.front_url()))
                    && ((this.front_webp_url == null) ? (that.front_webp_url() == null) : this.front_webp_url.equals(that.front_webp_url()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For each field, the running value is multiplied by 1000003 and then XORed with that
        // field's hash, with null contributing 0. Overflow simply wraps, which is harmless for a
        // hash.
        int h = 1;
        h *= 1000003;
        h ^= (level_icon_url == null) ? 0 : level_icon_url.hashCode();
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        h ^= support_webp ? 1231 : 1237;
        h *= 1000003;
        h ^= (background_url == null) ? 0 : background_url.hashCode();
        h *= 1000003;
        h ^= (background_webp_url == null) ? 0 : background_webp_url.hashCode();
        h *= 1000003;
        h ^= (front_url == null) ? 0 : front_url.hashCode();
        h *= 1000003;
        h ^= (front_webp_url == null) ? 0 : front_webp_url.hashCode();
        return h;
    }
}
