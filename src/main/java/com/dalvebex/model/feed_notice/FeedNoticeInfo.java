package com.dalvebex.model.feed_notice;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A notice about feeds (a star, a comment) or a group application, pushed through chat.
 */
@AutoValue
public abstract class FeedNoticeInfo {

    @Nullable
    public abstract String type();

    @Nullable
    public abstract String content();

    @Nullable
    public abstract String feed_uniq_id();

    public static final String TYPE_GROUP_APPLY = "group_apply";

    /** A user mentioned in a feed. */
    public static final String TYPE_MENTION = "mention";

    public static FeedNoticeInfo create(String type, String content, String feedUniqId) {
        return new AutoValue_FeedNoticeInfo(type, content, feedUniqId);
    }

    public static FeedNoticeInfo fakeGroupApply(String content) {
        return new AutoValue_FeedNoticeInfo(TYPE_GROUP_APPLY, content, null);
    }

    public static TypeAdapter<FeedNoticeInfo> typeAdapter(Gson gson) {
        return new AutoValue_FeedNoticeInfo.GsonTypeAdapter(gson);
    }
}
