/*
 * Immutable GIF description made of a required url plus a width and height, compared and hashed by
 * all three.
 */
package com.dalvebex.model.feed;

abstract class $AutoValue_GifInfo extends GifInfo {
    private final String url;
    private final int width;
    private final int height;

    $AutoValue_GifInfo(
            String url,
            int width,
            int height) {
        // Rejects a null url at once, which lets equals and hashCode call url.equals and
        // url.hashCode without null checks.
        if (url == null) {
            throw new NullPointerException("Null url");
        }
        this.url = url;
        // Width and height are stored unchecked, so zero or negative sizes pass through as given.
        this.width = width;
        this.height = height;
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public int width() {
        return width;
    }

    @Override
    public int height() {
        return height;
    }

    @Override
    public String toString() {
        return "GifInfo{"
                + "url=" + url + ", "
                + "width=" + width + ", "
                + "height=" + height
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GifInfo) {
            GifInfo that = (GifInfo) o;
            return (this.url.equals(that.url()))
                && (this.width == that.width())
                && (this.height == that.height());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // The url's String hash is mixed in first, then width and height, each after a multiply by
        // 1000003.
        h ^= this.url.hashCode();
        h *= 1000003;
        h ^= this.width;
        h *= 1000003;
        h ^= this.height;
        return h;
    }
}
