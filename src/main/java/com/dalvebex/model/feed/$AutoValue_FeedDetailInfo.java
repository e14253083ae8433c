/*
 * Groups one feed entry with an optional comment list and an optional list of recent star users,
 * all fixed at construction. The group is treated as a value: equality and hashing cover all three
 * parts, so they rely on the feed's own equals and hashCode.
 */
package com.dalvebex.model.feed;

import android.support.annotation.Nullable;

import java.util.List;

abstract class $AutoValue_FeedDetailInfo extends FeedDetailInfo {
    private final FeedInfo feed;
    private final List<FeedComment> feed_comments;
    private final List<FeedDetailInfo.StarUser> feed_star_latest_user_list;

    /**
     * Only feed is required and checked. Either list may be null, both are stored by reference,
     * and equals keeps a null list distinct from an empty one.
     */
    $AutoValue_FeedDetailInfo(
            FeedInfo feed,
            @Nullable List<FeedComment> feed_comments,
            @Nullable List<FeedDetailInfo.StarUser> feed_star_latest_user_list) {
        if (feed == null) {
            throw new NullPointerException("Null feed");
        }
        this.feed = feed;
        this.feed_comments = feed_comments;
        this.feed_star_latest_user_list = feed_star_latest_user_list;
    }

    @Override
    public FeedInfo feed() {
        return feed;
    }

    @Nullable
    @Override
    public List<FeedComment> feed_comments() {
        return feed_comments;
    }

    @Nullable
    @Override
    public List<FeedDetailInfo.StarUser> feed_star_latest_user_list() {
        return feed_star_latest_user_list;
    }

    @Override
    public String toString() {
        return "FeedDetailInfo{"
                + "feed=" + feed + ", "
                + "feed_comments=" + feed_comments + ", "
                + "feed_star_latest_user_list=" + feed_star_latest_user_list
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FeedDetailInfo) {
            FeedDetailInfo that = (FeedDetailInfo) o;
            // feed is compared with its own equals, so the result follows however that FeedInfo
            // defines equality. With the value class above, two details whose entries differ in
            // any single field are unequal.
            return (this.feed.equals(that.feed()))
                && ((this.feed_comments == null) ? (that.feed_comments() == null) : this.feed_comments.equals(that.feed_comments()))
                && ((this.feed_star_latest_user_list == null) ? (that.feed_star_latest_user_list() == null) : this.feed_star_latest_user_list.equals(that.feed_star_latest_user_list()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Follows the same order as equals. When feed is the FeedInfo value class above, hashing
        // it walks every one of its fields, so this costs at least as much as hashing the feed
        // alone.
        int h = 1;
        h *= 1000003;
        h ^= this.feed.hashCode();
        h *= 1000003;
        h ^= (this.feed_comments == null) ? 0 : this.feed_comments.hashCode();
        h *= 1000003;
        h ^= (this.feed_star_latest_user_list == null) ? 0 : this.feed_star_latest_user_list.hashCode();
        return h;
    }
}
