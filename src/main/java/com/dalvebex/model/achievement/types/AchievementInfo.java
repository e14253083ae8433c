/*
 * Defines the read-only shape of one achievement as abstract accessors, with id and name required
 * and the @Nullable ones optional. Concrete instances come from the value classes that extend it.
 */
package com.dalvebex.model.achievement.types;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import org.threeten.bp.ZonedDateTime;

public abstract class AchievementInfo implements Parcelable {

    public abstract String id();

    public abstract String name();

    @Nullable
    public abstract String description();

    public abstract int level();

    public abstract int valid_days();

    public abstract boolean using();

    @Nullable
    public abstract String to_url();

    @Nullable
    public abstract ZonedDateTime expired_at();

    @Nullable
    public abstract String icon_url();

    public abstract float icon_scale();

    public abstract int vip_score();

    /**
     * A JSON object without icon_scale reads as 0.27f rather than 0.
     */
    public static TypeAdapter<AchievementInfo> typeAdapter(Gson gson) {
        return new $AutoValue_AchievementInfo.GsonTypeAdapter(gson).setDefaultIcon_scale(0.27f);
    }
}
