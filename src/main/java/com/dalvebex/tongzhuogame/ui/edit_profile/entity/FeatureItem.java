/*
 * Holds one profile photo as a url plus an optional local file path, and the two cannot change
 * after construction. fromUrls wraps server URLs with no file, while create can attach a path.
 * hasLocalFile is the test the adapter uses to choose which source to show.
 */
package com.dalvebex.tongzhuogame.ui.edit_profile.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** One of the profile's photos: its URL, and the local file it came from when just uploaded. */
public class FeatureItem {

    private final String url;
    private final String filePath;

    private FeatureItem(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }

    public static FeatureItem create(String url, String filePath) {
        return new FeatureItem(url, filePath);
    }

    /**
     * Keeps the input order; an empty list gives an empty result, and a null list throws on the
     * loop.
     */
    public static List<FeatureItem> fromUrls(List<String> urls) {
        List<FeatureItem> items = new ArrayList<>();
        for (String url : urls) {
            items.add(new FeatureItem(url, null));
        }
        return items;
    }

    public String url() {
        return url;
    }

    public String filePath() {
        return filePath;
    }

    public boolean hasLocalFile() {
        // TextUtils.isEmpty treats both null and "" as having no local file.
        return !TextUtils.isEmpty(filePath);
    }
}
