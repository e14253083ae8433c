/*
 * Wraps one required list of BannerInfo entries. Equality and hashing go through the list's own
 * equals and hashCode, so two configs match only when their lists hold equal elements in the same
 * order.
 */
package com.dalvebex.model.common;

import java.util.List;

abstract class $AutoValue_GameHomePageConfig extends GameHomePageConfig {
    private final List<BannerInfo> homepage_banner;

    $AutoValue_GameHomePageConfig(
            List<BannerInfo> homepage_banner) {
        if (homepage_banner == null) {
            throw new NullPointerException("Null homepage_banner");
        }
        this.homepage_banner = homepage_banner;
    }

    @Override
    public List<BannerInfo> homepage_banner() {
        return homepage_banner;
    }

    @Override
    public String toString() {
        return "GameHomePageConfig{"
                + "homepage_banner=" + homepage_banner
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GameHomePageConfig) {
            GameHomePageConfig that = (GameHomePageConfig) o;
            return (this.homepage_banner.equals(that.homepage_banner()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // An empty list hashes to 1 under the List contract, so an empty config gives 1000003 XOR
        // 1, which is 1000002.
        h ^= this.homepage_banner.hashCode();
        return h;
    }
}
