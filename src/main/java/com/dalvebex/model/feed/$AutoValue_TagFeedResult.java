/*
 * Pairs one required TagInfo with a required list of feed ids as an immutable value, equal to
 * another only when both parts are equal.
 */
package com.dalvebex.model.feed;

import java.util.List;

abstract class $AutoValue_TagFeedResult extends TagFeedResult {
    private final TagInfo tag_info;
    private final List<String> feed_unique_ids;

    $AutoValue_TagFeedResult(
            TagInfo tag_info,
            List<String> feed_unique_ids) {
        // Both arguments are checked for null in parameter order, so a call with both null reports
        // tag_info first.
        if (tag_info == null) {
            throw new NullPointerException("Null tag_info");
        }
        this.tag_info = tag_info;
        if (feed_unique_ids == null) {
            throw new NullPointerException("Null feed_unique_ids");
        }
        this.feed_unique_ids = feed_unique_ids;
    }

    @Override
    public TagInfo tag_info() {
        return tag_info;
    }

    @Override
    public List<String> feed_unique_ids() {
        return feed_unique_ids;
    }

    @Override
    public String toString() {
        return "TagFeedResult{"
                + "tag_info=" + tag_info + ", "
                + "feed_unique_ids=" + feed_unique_ids
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TagFeedResult) {
            TagFeedResult that = (TagFeedResult) o;
            // Delegates to TagInfo.equals and List.equals. List equality depends on order, so the
            // same ids in another order do not match.
            return (this.tag_info.equals(that.tag_info()))
                && (this.feed_unique_ids.equals(that.feed_unique_ids()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // The tag's own hashCode is mixed in first, then the list's.
        h ^= this.tag_info.hashCode();
        h *= 1000003;
        h ^= this.feed_unique_ids.hashCode();
        return h;
    }
}
