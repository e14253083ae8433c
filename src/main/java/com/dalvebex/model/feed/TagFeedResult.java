/*
 * Immutable JSON result returned by FeedApi.getTagFeeds, pairing a tag with a list of feed unique
 * ids.
 */
package com.dalvebex.model.feed;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class TagFeedResult {

    public abstract TagInfo tag_info();

    public abstract List<String> feed_unique_ids();

    public static TypeAdapter<TagFeedResult> typeAdapter(Gson gson) {
        return new AutoValue_TagFeedResult.GsonTypeAdapter(gson);
    }
}
