/*
 * Abstract value type for a comment's author: identity, name and avatar, VIP and username styling
 * flags, decoration images and achievements. Accessors marked @Nullable may return null.
 * typeAdapter supplies AutoValue_CommentUser.GsonTypeAdapter to read and write it as JSON.
 */
package com.dalvebex.model.feed;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.dalvebex.model.achievement.types.AchievementInfo;

import java.util.List;

public abstract class CommentUser {

    public abstract long uid();

    public abstract String username();

    public abstract String avatar_url();

    public abstract boolean is_vip();

    public abstract String pendant_decoration_url();

    @Nullable
    public abstract String pendant_decoration_small_url();

    public abstract int gender();

    public abstract int vip_level();

    public abstract boolean username_gold();

    public abstract boolean username_cool();

    @Nullable
    public abstract List<AchievementInfo> achievements();

    @Nullable
    public abstract List<String> username_effect();

    /**
     * Creates a new adapter from the given Gson on each call.
     */
    public static TypeAdapter<CommentUser> typeAdapter(Gson gson) {
        return new AutoValue_CommentUser.GsonTypeAdapter(gson);
    }

}
