package com.dalvebex.tongzhuogame.push.launcherbadgenumber.impl;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;

import com.dalvebex.tongzhuogame.push.launcherbadgenumber.ILauncherBadge;
import com.dalvebex.tongzhuogame.push.launcherbadgenumber.utils.ApplyBadgeException;

/** MIUI shows the count of the app's notifications; it is set on the notification itself. */
public class XiaomiLauncherBadge implements ILauncherBadge {

    @Override
    public void applyBadge(Context context, ComponentName app, int number) throws ApplyBadgeException {
        throw new ApplyBadgeException("MIUI sets the badge through a notification");
    }

    /** Sets MIUI's message count on the notification (its extraNotification field). */
    public void applyBadge(Notification notification, int number) throws ApplyBadgeException {
        try {
            Object extra = notification.getClass().getDeclaredField("extraNotification").get(notification);
            extra.getClass().getDeclaredMethod("setMessageCount", int.class).invoke(extra, number);
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new ApplyBadgeException("not a MIUI notification", e);
        }
    }
}
