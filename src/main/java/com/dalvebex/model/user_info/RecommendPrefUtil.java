package com.dalvebex.model.user_info;

import com.dalvebex.common.utils.date.BirthdayUtils;
import com.dalvebex.common.utils.prefs.PreferenceUtils;

public final class RecommendPrefUtil {

    private RecommendPrefUtil() {

    }

    /**
     * Stores the time a following was added.
     */
    public static void addFollowing() {
        // Stores wall-clock milliseconds. canShowRecommends reads 0 as never set.
        PreferenceUtils.putLong("ADD_FOLLOWING", System.currentTimeMillis());
    }

    /**
     * True if no following was stored yet or the stored time has expired.
     */
    public static boolean canShowRecommends() {
        long timeThen = PreferenceUtils.getLong("ADD_FOLLOWING", 0L);
        // Whether the stored time has expired is decided by BirthdayUtils.isExpired.
        return timeThen == 0L || BirthdayUtils.isExpired(timeThen);
    }
}
