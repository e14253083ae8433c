package com.dalvebex.common.utils;

import android.app.Activity;

/**
 * App-wide navigation.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** Returns to the app's first screen (home) by finishing every activity above it. */
    public static void backToHome(Activity activity) {
        if (activity != null) {
            ActivityStackUtils.getInstance(activity).finishAllButRoot();
        }
    }
}
