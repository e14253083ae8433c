/*
 * Builds a web page URL by appending query parameters in the order they are added. The Builder
 * decides from the base whether the first separator is "?" or "&", and it can optionally
 * percent-encode each value.
 */
package com.dalvebex.tongzhuogame.helper;

import android.net.Uri;

/** A web page URL with query parameters appended in order. */
public final class UrlBuilder {

    private final String url;

    private UrlBuilder(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public static final class Builder {
        private final StringBuilder url;
        private boolean hasQuery;

        public Builder(String base) {
            url = new StringBuilder(base);
            // A base that already has a query makes the first added parameter start with "&".
            hasQuery = base.contains("?");
        }

        public Builder addParam(String key, String value) {
            return addParam(key, value, false);
        }

        /** encode percent-encodes the value (names and avatar URLs). */
        public Builder addParam(String key, String value, boolean encode) {
            // Example: Builder("page").addParam("a","1").addParam("n","a b",true) gives
            // "page?a=1&n=a%20b". Keys are never encoded.
            url.append(hasQuery ? '&' : '?').append(key).append('=')
                    .append(encode ? Uri.encode(value) : value);
            hasQuery = true;
            return this;
        }

        public UrlBuilder build() {
            return new UrlBuilder(url.toString());
        }
    }
}
