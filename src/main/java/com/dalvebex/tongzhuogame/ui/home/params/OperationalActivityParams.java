package com.dalvebex.tongzhuogame.ui.home.params;

import android.content.Context;

/**
 * The device and network values the operational-activities request carries.
 */
public final class OperationalActivityParams {

    private OperationalActivityParams() {
    }

    /** The device the screen runs on: a tablet or a phone. */
    public static String of(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? "pad" : "phone";
    }

    public static String of(boolean wifi) {
        return wifi ? "wifi" : "mobile";
    }
}
