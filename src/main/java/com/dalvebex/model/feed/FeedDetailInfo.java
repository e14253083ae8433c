/*
 * Immutable record of a feed together with its comment list and a list of users who starred it,
 * each readable from JSON through the Gson adapter its typeAdapter method returns.
 */
package com.dalvebex.model.feed;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * A feed with its comments and the latest users who starred it.
 */
@AutoValue
public abstract class FeedDetailInfo {

    /**
     * Unlike the two lists below, the feed is not marked nullable.
     */
    public abstract FeedInfo feed();

    @Nullable
    public abstract List<FeedComment> feed_comments();

    @Nullable
    public abstract List<StarUser> feed_star_latest_user_list();

    public static TypeAdapter<FeedDetailInfo> typeAdapter(Gson gson) {
        return new AutoValue_FeedDetailInfo.GsonTypeAdapter(gson);
    }

    /**
     * A user who starred the feed.
     */
    @AutoValue
    public abstract static class StarUser {

        /**
         * Each star user is a uid plus an optional avatar address, and has its own adapter.
         */
        public abstract long uid();

        @Nullable
        public abstract String avatar_url();

        public static TypeAdapter<StarUser> typeAdapter(Gson gson) {
            return new AutoValue_FeedDetailInfo_StarUser.GsonTypeAdapter(gson);
        }
    }
}
