/*
 * Immutable tag-search result from JSON, returned by FeedApi.searchFeedTags: a repeat flag plus a
 * list of similar tags.
 */
package com.dalvebex.model.feed;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class SearchTagResult {

    public abstract boolean is_repeat();

    public abstract List<TagInfo> similar_tags();

    public static TypeAdapter<SearchTagResult> typeAdapter(Gson gson) {
        return new AutoValue_SearchTagResult.GsonTypeAdapter(gson);
    }
}
