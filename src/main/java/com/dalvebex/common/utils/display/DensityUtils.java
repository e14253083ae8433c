package com.dalvebex.common.utils.display;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Converts sizes in dp and sp to pixels of the device's screen.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * Pixels for dp density-independent pixels, rounded to the nearest pixel.
     */
    public static int dp2px(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics()));
    }

    /**
     * Pixels for sp scaled pixels, which follow the user's font size setting.
     */
    public static float sp2px(int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics());
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
