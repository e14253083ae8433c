// Stand-in for the DanMu library (com.anbetter.danmuku, not served): unit conversion.
package com.anbetter.danmuku.model.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts dp or sp to pixels, rounded, using the display's metrics.
 */
public final class DimensionUtil {

    private DimensionUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int spToPx(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }
}
