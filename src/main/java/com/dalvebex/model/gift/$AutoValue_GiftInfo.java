/*
 * Immutable value holding a gift's properties. Some of them are nullable references, including the
 * boxed Boolean and Long, while count and gift_has_played are primitives that always hold a value.
 * Accessors return the stored fields, and equals, hashCode and toString each cover all eight, so
 * equal instances hash alike. The constructor checks nothing, so an instance with every reference
 * null is valid.
 */
package com.dalvebex.model.gift;

import android.support.annotation.Nullable;

abstract class $AutoValue_GiftInfo extends GiftInfo {
    private final String gift_id;
    private final String name;
    private final int count;
    private final String webp_url;
    private final String gift_gif_url;
    /**
     * Boxed, so an absent value can be told apart from false; equals and hashCode treat null as a
     * value of its own.
     */
    private final Boolean is_vip;
    /**
     * Boxed Long, so null is allowed and comparison uses Long.equals rather than ==.
     */
    private final Long to_uid;
    private final boolean gift_has_played;

    $AutoValue_GiftInfo(
            @Nullable String gift_id,
            @Nullable String name,
            int count,
            @Nullable String webp_url,
            @Nullable String gift_gif_url,
            @Nullable Boolean is_vip,
            @Nullable Long to_uid,
            boolean gift_has_played) {
        this.gift_id = gift_id;
        this.name = name;
        this.count = count;
        this.webp_url = webp_url;
        this.gift_gif_url = gift_gif_url;
        this.is_vip = is_vip;
        this.to_uid = to_uid;
        this.gift_has_played = gift_has_played;
    }

    @Override
    @Nullable
    public String gift_id() {
        return this.gift_id;
    }

    @Override
    @Nullable
    public String name() {
        return this.name;
    }

    @Override
    public int count() {
        return this.count;
    }

    @Override
    @Nullable
    public String webp_url() {
        return this.webp_url;
    }

    @Override
    @Nullable
    public String gift_gif_url() {
        return this.gift_gif_url;
    }

    @Override
    @Nullable
    public Boolean is_vip() {
        return this.is_vip;
    }

    @Override
    @Nullable
    public Long to_uid() {
        return this.to_uid;
    }

    @Override
    public boolean gift_has_played() {
        return this.gift_has_played;
    }

    @Override
    public String toString() {
        return "GiftInfo{"
                + "gift_id=" + gift_id
                + ", name=" + name
                + ", count=" + count
                + ", webp_url=" + webp_url
                + ", gift_gif_url=" + gift_gif_url
                + ", is_vip=" + is_vip
                + ", to_uid=" + to_uid
                + ", gift_has_played=" + gift_has_played
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GiftInfo) {
            GiftInfo that = (GiftInfo) o;
            // The boxed is_vip and to_uid are compared with equals, not ==, so two distinct Long
            // objects holding the same number still match.
            return ((this.gift_id == null) ? (that.gift_id() == null) : this.gift_id.equals(that.gift_id()))
                    && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
                    && (this.count == that.count())
                    && ((this.webp_url == null) ? (that.webp_url() == null) : this.webp_url.equals(that.webp_url()))
                    && ((this.gift_gif_url == null) ? (that.gift_gif_url() == null) : this.gift_gif_url.equals(that.gift_gif_url()))
                    && ((this.is_vip == null) ? (that.is_vip() == null) : this.is_vip.equals(that.is_vip()))
                    && ((this.to_uid == null) ? (that.to_uid() == null) : this.to_uid.equals(that.to_uid()))
                    && (this.gift_has_played == that.gift_has_played());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (this.gift_id == null) ? 0 : this.gift_id.hashCode();
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        // The int count is XORed in directly, so count 0 adds nothing at this step and only the
        // surrounding multiplications move the hash.
        h ^= this.count;
        h *= 1000003;
        h ^= (this.webp_url == null) ? 0 : this.webp_url.hashCode();
        h *= 1000003;
        h ^= (this.gift_gif_url == null) ? 0 : this.gift_gif_url.hashCode();
        h *= 1000003;
        h ^= (this.is_vip == null) ? 0 : this.is_vip.hashCode();
        h *= 1000003;
        h ^= (this.to_uid == null) ? 0 : this.to_uid.hashCode();
        h *= 1000003;
        // Uses 1231 for true and 1237 for false, the constants Boolean.hashCode uses, so the
        // primitive hashes as a boxed Boolean would.
        h ^= this.gift_has_played ? 1231 : 1237;
        return h;
    }
}
