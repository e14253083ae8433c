/*
 * Keeps the profile guide's shown flag and the profile completion percent in preferences. The
 * percent reads 0 until setProfilePercent stores a value.
 */
package com.dalvebex.tongzhuogame.helper.guide;

import com.dalvebex.common.utils.prefs.PreferenceUtils;

/** The "complete your profile" guide: whether it was shown, and the profile's completion percent. */
public final class GuideState {

    private static final String KEY_SHOWN = "PROFILE_GUIDE_SHOWN";
    private static final String KEY_PERCENT = "PROFILE_PERCENT";

    private GuideState() {
    }

    /**
     * True until markGuideShown has run once, because an absent flag reads as false.
     */
    public static boolean shouldShowGuide() {
        return !PreferenceUtils.getBoolean(KEY_SHOWN, false);
    }

    public static void markGuideShown() {
        PreferenceUtils.putBoolean(KEY_SHOWN, true);
    }

    public static int getProfilePercent() {
        return PreferenceUtils.getInt(KEY_PERCENT, 0);
    }

    public static void setProfilePercent(int percent) {
        PreferenceUtils.put(KEY_PERCENT, percent);
    }
}
