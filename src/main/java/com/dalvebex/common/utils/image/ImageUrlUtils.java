package com.dalvebex.common.utils.image;

/**
 * Image URLs as the app loads them: protocol-relative URLs get https, and thumbnails ask the image
 * host for a scaled copy through the w and h query parameters.
 */
public final class ImageUrlUtils {

    /** Side in pixels of a small thumbnail. */
    private static final int SMALL_SIZE = 200;

    private ImageUrlUtils() {
    }

    /** url ready to load: "" for null, https for a protocol-relative URL. */
    public static String formatUrl(String url) {
        if (url == null) {
            return "";
        }
        return url.startsWith("//") ? "https:" + url : url;
    }

    /** A small thumbnail of url. */
    public static String thumbnail(String url) {
        return thumbnail(url, SMALL_SIZE);
    }

    /** url scaled to fit in size x size pixels. */
    public static String thumbnail(String url, int size) {
        return withQuery(url, "w=" + size + "&h=" + size);
    }

    /** url scaled to width pixels wide, keeping its aspect ratio. */
    public static String thumbnailCover(String url, int width) {
        return withQuery(url, "w=" + width);
    }

    private static String withQuery(String url, String query) {
        String formatted = formatUrl(url);
        if (!formatted.startsWith("http") || formatted.contains("?")) {
            return formatted;
        }
        return formatted + "?" + query;
    }
}
