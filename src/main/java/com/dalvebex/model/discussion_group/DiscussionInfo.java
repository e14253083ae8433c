/*
 * Immutable value for one post. Author, title and update time may each be null. Gson reads and
 * writes it through the adapter that typeAdapter returns.
 */
package com.dalvebex.model.discussion_group;

import android.support.annotation.Nullable;

import com.dalvebex.model.user_info.types.BasicUser;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import org.threeten.bp.ZonedDateTime;

/**
 * A post of a discussion group: its author, title and last update.
 */
@AutoValue
public abstract class DiscussionInfo {

    @Nullable
    public abstract BasicUser user();

    @Nullable
    public abstract String title();

    @Nullable
    public abstract ZonedDateTime updated_at();

    public static TypeAdapter<DiscussionInfo> typeAdapter(Gson gson) {
        return new AutoValue_DiscussionInfo.GsonTypeAdapter(gson);
    }
}
