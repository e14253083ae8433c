/*
 * Holds a long room_id together with optional avatar_url, avatar_urls, background_color and desc
 * values, and compares and hashes all five. room_id is compared with == and folded to an int for
 * hashing. The strings and the list use their own equals and hashCode, with null matching only
 * null.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

import java.util.List;

abstract class $AutoValue_RedenvelopTipInfo extends RedenvelopTipInfo {
    private final long room_id;
    private final String avatar_url;
    private final List<String> avatar_urls;
    private final String background_color;
    private final String desc;

    $AutoValue_RedenvelopTipInfo(
            long room_id,
            @Nullable String avatar_url,
            @Nullable List<String> avatar_urls,
            @Nullable String background_color,
            @Nullable String desc) {
        // room_id is not checked, so 0 or a negative value is stored as given. The four object
        // fields may be null.
        this.room_id = room_id;
        this.avatar_url = avatar_url;
        this.avatar_urls = avatar_urls;
        this.background_color = background_color;
        this.desc = desc;
    }

    @Override
    public long room_id() {
        return room_id;
    }

    @Nullable
    @Override
    public String avatar_url() {
        return avatar_url;
    }

    @Nullable
    @Override
    public List<String> avatar_urls() {
        return avatar_urls;
    }

    @Nullable
    @Override
    public String background_color() {
        return background_color;
    }

    @Nullable
    @Override
    public String desc() {
        return desc;
    }

    @Override
    public String toString() {
        return "RedenvelopTipInfo{"
                + "room_id=" + room_id + ", "
                + "avatar_url=" + avatar_url + ", "
                + "avatar_urls=" + avatar_urls + ", "
                + "background_color=" + background_color + ", "
                + "desc=" + desc
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RedenvelopTipInfo) {
            RedenvelopTipInfo that = (RedenvelopTipInfo) o;
            // avatar_urls compares as a list, so the same URLs in a different order are not equal,
            // and a null list differs from an empty one.
            return (this.room_id == that.room_id())
                && ((this.avatar_url == null) ? (that.avatar_url() == null) : this.avatar_url.equals(that.avatar_url()))
                && ((this.avatar_urls == null) ? (that.avatar_urls() == null) : this.avatar_urls.equals(that.avatar_urls()))
                && ((this.background_color == null) ? (that.background_color() == null) : this.background_color.equals(that.background_color()))
                && ((this.desc == null) ? (that.desc() == null) : this.desc.equals(that.desc()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // The long is folded to an int by XORing its high and low 32 bits, the same as
        // Long.hashCode. room_id 7 gives 7, and 4294967303 (high word 1, low word 7) gives 6.
        h ^= (int) ((this.room_id >>> 32) ^ this.room_id);
        h *= 1000003;
        h ^= (this.avatar_url == null) ? 0 : this.avatar_url.hashCode();
        h *= 1000003;
        // A null list adds 0 but an empty list adds 1, so the two hash differently.
        h ^= (this.avatar_urls == null) ? 0 : this.avatar_urls.hashCode();
        h *= 1000003;
        h ^= (this.background_color == null) ? 0 : this.background_color.hashCode();
        h *= 1000003;
        h ^= (this.desc == null) ? 0 : this.desc.hashCode();
        return h;
    }
}
