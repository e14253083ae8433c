/*
 * Sends the badge count to the launcher by calling the change_badge method of its settings content
 * provider. The app's package, class and count travel in a Bundle.
 */
package com.dalvebex.tongzhuogame.push.launcherbadgenumber.impl;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.dalvebex.tongzhuogame.push.launcherbadgenumber.ILauncherBadge;
import com.dalvebex.tongzhuogame.push.launcherbadgenumber.utils.ApplyBadgeException;

/** Huawei launchers take the count through their settings provider's "change_badge" call. */
public class HuaweiLauncherBadge implements ILauncherBadge {

    private static final Uri BADGE_URI = Uri.parse("content://com.huawei.android.launcher.settings/badge/");

    @Override
    public void applyBadge(Context context, ComponentName app, int number) throws ApplyBadgeException {
        Bundle extras = new Bundle();
        extras.putString("package", app.getPackageName());
        extras.putString("class", app.getClassName());
        extras.putInt("badgenumber", number);
        try {
            context.getContentResolver().call(BADGE_URI, "change_badge", null, extras);
        } catch (RuntimeException e) {
            throw new ApplyBadgeException("Huawei badge failed", e);
        }
    }
}
