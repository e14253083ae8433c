package com.dalvebex.common.utils.screen;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Full-screen activities.
 */
public final class FullscreenUtils {

    private FullscreenUtils() {
    }

    /**
     * Sets theme (a full-screen theme) on activity before its content is set, and hides the status
     * bar; returns true, the activity is then full-screen.
     */
    public static boolean applyTheme(Activity activity, int theme) {
        activity.setTheme(theme);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return true;
    }
}
