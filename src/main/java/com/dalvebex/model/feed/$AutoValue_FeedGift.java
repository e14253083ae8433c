/*
 * Immutable value holding a gift's icon_url, name and count. The constructor rejects null strings,
 * which lets equals and hashCode call methods on them without null checks.
 */
package com.dalvebex.model.feed;

abstract class $AutoValue_FeedGift extends FeedGift {
    private final String icon_url;
    private final String name;
    private final int count;

    $AutoValue_FeedGift(
            String icon_url,
            String name,
            int count) {
        // Fails at once with a NullPointerException that names the field. count gets no range
        // check, so zero or negative values are kept as given.
        if (icon_url == null) {
            throw new NullPointerException("Null icon_url");
        }
        this.icon_url = icon_url;
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        this.count = count;
    }

    @Override
    public String icon_url() {
        return icon_url;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public int count() {
        return count;
    }

    @Override
    public String toString() {
        return "FeedGift{"
                + "icon_url=" + icon_url + ", "
                + "name=" + name + ", "
                + "count=" + count
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any FeedGift through its accessors, comparing the strings by content and count
        // by value.
        if (o instanceof FeedGift) {
            FeedGift that = (FeedGift) o;
            return (this.icon_url.equals(that.icon_url()))
                && (this.name.equals(that.name()))
                && (this.count == that.count());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes in each property by multiplying by 1000003 and then xoring, so the order of the
        // properties changes the result.
        int h = 1;
        h *= 1000003;
        h ^= this.icon_url.hashCode();
        h *= 1000003;
        h ^= this.name.hashCode();
        h *= 1000003;
        h ^= this.count;
        return h;
    }
}
