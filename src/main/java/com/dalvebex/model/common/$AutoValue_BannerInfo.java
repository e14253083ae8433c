/*
 * The value base for BannerInfo: id, image_url and url, all nullable. No argument is checked, so a
 * banner with every field null is valid and equals any other BannerInfo whose three accessors also
 * return null. hashCode treats each null as 0, which keeps it consistent with equals.
 */
package com.dalvebex.model.common;

import android.support.annotation.Nullable;

abstract class $AutoValue_BannerInfo extends BannerInfo {
    private final String id;
    private final String image_url;
    private final String url;

    $AutoValue_BannerInfo(
            @Nullable String id,
            @Nullable String image_url,
            @Nullable String url) {
        this.id = id;
        this.image_url = image_url;
        this.url = url;
    }

    @Nullable
    @Override
    public String id() {
        return id;
    }

    @Nullable
    @Override
    public String image_url() {
        return image_url;
    }

    @Nullable
    @Override
    public String url() {
        return url;
    }

    @Override
    public String toString() {
        return "BannerInfo{"
                + "id=" + id + ", "
                + "image_url=" + image_url + ", "
                + "url=" + url
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BannerInfo) {
            BannerInfo that = (BannerInfo) o;
            // The fields are compared in order, and the chain stops at the first mismatch. A null
            // matches only a null.
            return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
                && ((this.image_url == null) ? (that.image_url() == null) : this.image_url.equals(that.image_url()))
                && ((this.url == null) ? (that.url() == null) : this.url.equals(that.url()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For each field the running value is multiplied by 1000003 and then xored with the
        // field's hash, or 0 if it is null. With only id null, the first step gives 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (this.id == null) ? 0 : this.id.hashCode();
        h *= 1000003;
        h ^= (this.image_url == null) ? 0 : this.image_url.hashCode();
        h *= 1000003;
        h ^= (this.url == null) ? 0 : this.url.hashCode();
        return h;
    }
}
