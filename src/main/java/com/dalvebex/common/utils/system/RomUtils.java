package com.dalvebex.common.utils.system;

import android.os.Build;

/**
 * The maker's Android variant the app runs on.
 */
public final class RomUtils {

    private RomUtils() {
    }

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
