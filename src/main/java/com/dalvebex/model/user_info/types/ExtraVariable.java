/*
 * Accessors for extra profile data shared by several user models: meet values, live room id,
 * marriage, images, achievements, pretty id, account status flags and username effects. The flags
 * and numbers are primitives, and the rest are nullable.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

import com.dalvebex.model.achievement.types.AchievementInfo;

import java.util.List;

public interface ExtraVariable {

    @Nullable
    String meet_avatar_url();

    abstract long meet_rank_score();

    @Nullable
    String meet_dresssing_screen();

    long room_live_id();

    @Nullable
    String marriage();

    @Nullable
    List<String> feature_images();

    @Nullable
    List<AchievementInfo> achievements();

    @Nullable
    String pretty_id();

    boolean is_ban();

    boolean is_cancel();

    boolean is_official();

    @Nullable
    List<String> username_effect();

    boolean username_cool();

    boolean username_gold();
}
