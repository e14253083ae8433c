/*
 * Immutable wrapper around one required list of FeedInfo, whose equality and hash come from that
 * list.
 */
package com.dalvebex.model.feed;

import java.util.List;

abstract class $AutoValue_SomeoneFeeds extends SomeoneFeeds {
    private final List<FeedInfo> feeds;

    $AutoValue_SomeoneFeeds(
            List<FeedInfo> feeds) {
        // Only null is rejected. An empty list is valid, and the list is held by reference.
        if (feeds == null) {
            throw new NullPointerException("Null feeds");
        }
        this.feeds = feeds;
    }

    @Override
    public List<FeedInfo> feeds() {
        return feeds;
    }

    @Override
    public String toString() {
        return "SomeoneFeeds{"
                + "feeds=" + feeds
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SomeoneFeeds) {
            SomeoneFeeds that = (SomeoneFeeds) o;
            return (this.feeds.equals(that.feeds()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Two wrappers whose lists hold equal elements in the same order get the same code.
        h ^= this.feeds.hashCode();
        return h;
    }
}
