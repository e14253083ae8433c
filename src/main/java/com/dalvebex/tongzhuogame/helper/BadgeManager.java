package com.dalvebex.tongzhuogame.helper;

import com.dalvebex.common.utils.prefs.PreferenceUtils;

/** Remembers which one-time badges, guides and prompts were already shown. */
public final class BadgeManager {

    private static final String PREFIX = "BADGE_SHOWN_";

    private BadgeManager() {
    }

    public static boolean isShown(String key) {
        return PreferenceUtils.getBoolean(PREFIX + key, false);
    }

    public static void markShown(String key) {
        PreferenceUtils.putBoolean(PREFIX + key, true);
    }
}
