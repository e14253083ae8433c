package com.dalvebex.model.user_info;

import android.support.annotation.Nullable;

/**
 * Immutable properties of CpHomeInfo, with equals, hashCode and toString over all of them.
 */
abstract class $$AutoValue_CpHomeInfo extends CpHomeInfo {
    private final String level_icon_url;

    $$AutoValue_CpHomeInfo(
            @Nullable String level_icon_url) {
        this.level_icon_url = level_icon_url;
    }

    @Nullable
    @Override
    public String level_icon_url() {
        return level_icon_url;
    }

    @Override
    public String toString() {
        return "CpHomeInfo{"
                + "level_icon_url=" + level_icon_url
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CpHomeInfo) {
            CpHomeInfo that = (CpHomeInfo) o;
            return ((this.level_icon_url == null) ? (that.level_icon_url() == null) : this.level_icon_url.equals(that.level_icon_url()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (level_icon_url == null) ? 0 : level_icon_url.hashCode();
        return h;
    }
}
