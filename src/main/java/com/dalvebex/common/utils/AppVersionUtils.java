/*
 * Reads this app's own PackageInfo from the PackageManager and returns its version code or name.
 * Both getters fall back, to 0 or "", when the package info cannot be found.
 */
package com.dalvebex.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version, from its package info.
 */
public final class AppVersionUtils {

    private AppVersionUtils() {
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // A package can declare no version name, so null is also turned into "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
