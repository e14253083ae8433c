package com.dalvebex.tongzhuogame.helper;

import com.dalvebex.common.utils.prefs.PreferenceUtils;

/** Whether the home game tab shows the challenge-mode page (a stored switch, off by default). */
public final class ChallengeModeSwitch {

    private static final String KEY = "CHALLENGE_MODE_ON";

    private ChallengeModeSwitch() {
    }

    public static boolean isOn() {
        return PreferenceUtils.getBoolean(KEY, false);
    }
}
