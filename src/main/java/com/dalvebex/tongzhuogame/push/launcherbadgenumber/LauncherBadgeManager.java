/*
 * Chooses a badge implementation once per process from the device maker string and offers static
 * calls to set, clear or attach a badge count. Set calls return false when no implementation
 * matched, when the app has no launch intent, or when the implementation throws; in that last case
 * the exception is also logged.
 */
package com.dalvebex.tongzhuogame.push.launcherbadgenumber;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dalvebex.tongzhuogame.helper.BadgeClearer;
import com.dalvebex.tongzhuogame.push.launcherbadgenumber.impl.HuaweiLauncherBadge;
import com.dalvebex.tongzhuogame.push.launcherbadgenumber.impl.VivoLauncherBadge;
import com.dalvebex.tongzhuogame.push.launcherbadgenumber.impl.XiaomiLauncherBadge;
import com.dalvebex.tongzhuogame.push.launcherbadgenumber.utils.ApplyBadgeException;

import timber.log.Timber;

public final class LauncherBadgeManager {

    private static ILauncherBadge mLauncherBadge;

    static {
        if (Build.MANUFACTURER.equalsIgnoreCase("VIVO")) {
            mLauncherBadge = new VivoLauncherBadge();
        } else if (Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")) {
            mLauncherBadge = new HuaweiLauncherBadge();
        } else if (Build.MANUFACTURER.equalsIgnoreCase("XIAOMI")) {
            mLauncherBadge = new XiaomiLauncherBadge();
        }
    }

    private LauncherBadgeManager() {
    }

    public static boolean removeLauncherBadge(Context context) {
        // This maker is cleared through BadgeClearer and always reported as success; every other
        // maker goes through setLauncherBadgeCount with zero.
        if (Build.MANUFACTURER.equalsIgnoreCase("XIAOMI")) {
            BadgeClearer.clearBadge(context);
            return true;
        }
        return setLauncherBadgeCount(context, 0);
    }

    public static boolean setLauncherBadgeCount(Context context, int count) {

        if (mLauncherBadge == null) {
            return false;
        }

        // The launch intent's component names the icon to badge; an app without a launcher
        // activity gets null here.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null) {
            return false;
        }

        try {
            mLauncherBadge.applyBadge(context, launchIntent.getComponent(), count);
        } catch (ApplyBadgeException e) {
            Timber.e(e, "apply badge error");
            return false;
        }

        return true;
    }

    /**
     * Applies the count through a Notification instead of a component, and returns false unless
     * the chosen implementation is the notification-based one.
     */
    public static boolean setXiaomiBadgeCount(Notification notification, int count) {
        if (mLauncherBadge != null && mLauncherBadge instanceof XiaomiLauncherBadge) {
            try {
                ((XiaomiLauncherBadge) mLauncherBadge).applyBadge(notification, count);
            } catch (ApplyBadgeException e) {
                Timber.e(e, "apply badge error");
                return false;
            }
            return true;
        }
        return false;
    }
}
