/*
 * Contract for setting the badge count on a launcher component; implementations signal failure by
 * throwing ApplyBadgeException.
 */
package com.dalvebex.tongzhuogame.push.launcherbadgenumber;

import android.content.ComponentName;
import android.content.Context;

import com.dalvebex.tongzhuogame.push.launcherbadgenumber.utils.ApplyBadgeException;

public interface ILauncherBadge {
    void applyBadge(Context context, ComponentName app, int number) throws ApplyBadgeException;
}
