/*
 * Value type holding a ring gift's id, name and webp_url, where id is required and the other two
 * are optional. Accessors return the stored fields, and equals, hashCode and toString cover all
 * three.
 */
package com.dalvebex.model.gift;

import android.support.annotation.Nullable;

abstract class $$AutoValue_RingGift extends RingGift {
    private final String id;
    private final String name;
    private final String webp_url;

    $$AutoValue_RingGift(
            String id,
            @Nullable String name,
            @Nullable String webp_url) {
        // Rejects a null id at construction, which lets equals and hashCode call id methods
        // without a null check.
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        this.name = name;
        this.webp_url = webp_url;
    }

    @Override
    public String id() {
        return this.id;
    }

    @Override
    @Nullable
    public String name() {
        return this.name;
    }

    @Override
    @Nullable
    public String webp_url() {
        return this.webp_url;
    }

    @Override
    public String toString() {
        return "RingGift{"
                + "id=" + id
                + ", name=" + name
                + ", webp_url=" + webp_url
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any RingGift with equal values matches, whatever its class; a null name matches only
        // another null name, and the same holds for webp_url.
        if (o instanceof RingGift) {
            RingGift that = (RingGift) o;
            return (this.id.equals(that.id()))
                    && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
                    && ((this.webp_url == null) ? (that.webp_url() == null) : this.webp_url.equals(that.webp_url()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes in each field by multiplying by 1000003 and XOR-ing its hash, with a null name or
        // webp_url adding 0, so gifts that are equal under equals always hash alike.
        int h = 1;
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (this.webp_url == null) ? 0 : this.webp_url.hashCode();
        return h;
    }
}
