package com.dalvebex.common.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Converts sizes in dp and sp to pixels of the device's screen, and reads screen sizes.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * Pixels for dp density-independent pixels, rounded to the nearest pixel.
     */
    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int dp2px(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics()));
    }

    /**
     * Pixels for sp scaled pixels, which follow the user's font size setting.
     */
    public static float sp2px(int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics());
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /** Height of the system navigation bar, 0 where the device has none. */
    public static int getNavigationBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    /** Pixels to crop from the top of a screencast: the status bar. */
    public static int getScreencastCrop(Activity activity) {
        return dimen(activity, "status_bar_height");
    }

    /** The width that keeps the screen's aspect ratio at the given height. */
    public static int getScaledHeight(Context context, int height) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels == 0 ? height : height * dm.widthPixels / dm.heightPixels;
    }

    private static int dimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
