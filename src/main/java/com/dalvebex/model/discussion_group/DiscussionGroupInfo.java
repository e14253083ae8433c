package com.dalvebex.model.discussion_group;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/**
 * A discussion group with its latest posts. latest_count is the number of posts new to a
 * member.
 */
@AutoValue
public abstract class DiscussionGroupInfo {

    public abstract long id();

    @Nullable
    public abstract String name();

    @Nullable
    public abstract String icon_url();

    @Nullable
    public abstract String description();

    public abstract boolean is_member();

    public abstract int latest_count();

    public abstract int member_count();

    @Nullable
    public abstract List<DiscussionInfo> postList();

    public static TypeAdapter<DiscussionGroupInfo> typeAdapter(Gson gson) {
        return new AutoValue_DiscussionGroupInfo.GsonTypeAdapter(gson);
    }
}
