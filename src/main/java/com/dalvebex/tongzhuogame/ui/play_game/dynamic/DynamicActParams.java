/*
 * Appends key-value pairs to a base url as query parameters and keeps the final string.
 */
package com.dalvebex.tongzhuogame.ui.play_game.dynamic;

import android.net.Uri;

/** The url of an activity page with the player's parameters appended. */
public final class DynamicActParams {
    private final String url;

    private DynamicActParams(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public static final class DynamicUrlBuilder {
        private final Uri.Builder builder;

        public DynamicUrlBuilder(String url) {
            // A null url is treated as empty, so building never fails on it.
            builder = Uri.parse(url == null ? "" : url).buildUpon();
        }

        public DynamicUrlBuilder put(String key, Object value) {
            // Values pass through String.valueOf, so a null value becomes the text null. Keys and
            // values are percent-encoded, and a repeated key is appended again, not replaced.
            builder.appendQueryParameter(key, String.valueOf(value));
            return this;
        }

        public DynamicActParams build() {
            return new DynamicActParams(builder.build().toString());
        }
    }
}
