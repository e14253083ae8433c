/*
 * Holds the eight properties of a Gift as immutable fields and gives them value semantics. The
 * constructor rejects a null id, and the accessors return the stored values. toString, equals and
 * hashCode all cover the same eight fields, so equal objects hash alike. equals reads the other
 * object through its accessors, so any Gift implementation can be compared with this one.
 */
package com.dalvebex.model.gift;

import android.support.annotation.Nullable;

abstract class $AutoValue_Gift extends Gift {
    private final String id;
    private final String name;
    private final String icon_url;
    private final String webp_url;
    private final String gift_gif_url;
    private final String type;
    private final long price;
    private final int amount;

    $AutoValue_Gift(
            String id,
            @Nullable String name,
            @Nullable String icon_url,
            @Nullable String webp_url,
            @Nullable String gift_gif_url,
            @Nullable String type,
            long price,
            int amount) {
        // id is the only reference property that must be non-null; every other reference may be
        // null, which is why equals and hashCode dereference id without a check.
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        this.name = name;
        this.icon_url = icon_url;
        this.webp_url = webp_url;
        this.gift_gif_url = gift_gif_url;
        this.type = type;
        this.price = price;
        this.amount = amount;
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
    public String icon_url() {
        return this.icon_url;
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
    public String type() {
        return this.type;
    }

    @Override
    public long price() {
        return this.price;
    }

    @Override
    public int amount() {
        return this.amount;
    }

    @Override
    public String toString() {
        return "Gift{"
                + "id=" + id
                + ", name=" + name
                + ", icon_url=" + icon_url
                + ", webp_url=" + webp_url
                + ", gift_gif_url=" + gift_gif_url
                + ", type=" + type
                + ", price=" + price
                + ", amount=" + amount
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // A null o fails this instanceof test and falls through to return false.
        if (o instanceof Gift) {
            Gift that = (Gift) o;
            // Each nullable field matches only when both sides are null or equals() holds, so a
            // null name never equals a non-null one.
            return (this.id.equals(that.id()))
                    && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
                    && ((this.icon_url == null) ? (that.icon_url() == null) : this.icon_url.equals(that.icon_url()))
                    && ((this.webp_url == null) ? (that.webp_url() == null) : this.webp_url.equals(that.webp_url()))
                    && ((this.gift_gif_url == null) ? (that.gift_gif_url() == null) : this.gift_gif_url.equals(that.gift_gif_url()))
                    && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
                    && this.price == that.price()
                    && this.amount == that.amount();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in
        // that field's hash, with null giving 0; int overflow simply wraps.
        int h = 1;
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (this.icon_url == null) ? 0 : this.icon_url.hashCode();
        h *= 1000003;
        h ^= (this.webp_url == null) ? 0 : this.webp_url.hashCode();
        h *= 1000003;
        h ^= (this.gift_gif_url == null) ? 0 : this.gift_gif_url.hashCode();
        h *= 1000003;
        h ^= (this.type == null) ? 0 : this.type.hashCode();
        h *= 1000003;
        // Folds the 64-bit price into 32 bits by XORing its high and low halves, as Long.hashCode
        // does: price 5 gives 5, and price 1L << 32 gives 1 because only the high half is set.
        h ^= (int) ((this.price >>> 32) ^ this.price);
        h *= 1000003;
        h ^= this.amount;
        return h;
    }
}
