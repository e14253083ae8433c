package com.dalvebex.tongzhuogame.utils;

import com.dalvebex.common.utils.prefs.PreferenceUtils;

/** Adds up the time spent in games (milliseconds, kept in the preferences). */
public final class DurationUtils {

    private static final String KEY = "GAME_PLAY_DURATION_MS";

    private DurationUtils() {
    }

    public static void recordDuration(long millis) {
        PreferenceUtils.putLong(KEY, PreferenceUtils.getLong(KEY, 0L) + Math.max(0L, millis));
    }
}
