/*
 * Sets the launcher badge by broadcasting the app's package, class and count under the launcher's
 * change-notification-number action.
 */
package com.dalvebex.tongzhuogame.push.launcherbadgenumber.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.dalvebex.tongzhuogame.push.launcherbadgenumber.ILauncherBadge;
import com.dalvebex.tongzhuogame.push.launcherbadgenumber.utils.ApplyBadgeException;

/** Vivo launchers take the count by broadcast. */
public class VivoLauncherBadge implements ILauncherBadge {

    @Override
    public void applyBadge(Context context, ComponentName app, int number) throws ApplyBadgeException {
        Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")
                .putExtra("packageName", app.getPackageName())
                .putExtra("className", app.getClassName())
                .putExtra("notificationNum", number);
        // sendBroadcast reports no error when no receiver listens. Only a thrown RuntimeException
        // becomes ApplyBadgeException, so a launcher that ignores the broadcast goes unnoticed.
        try {
            context.sendBroadcast(intent);
        } catch (RuntimeException e) {
            throw new ApplyBadgeException("Vivo badge failed", e);
        }
    }
}
