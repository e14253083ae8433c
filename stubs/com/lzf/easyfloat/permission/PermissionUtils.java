// Stand-in for EasyFloat (com.lzf.easyfloat, not served): the overlay ("draw over other apps")
// permission. The stand-in reads the system setting and opens no settings page.
package com.lzf.easyfloat.permission;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.lzf.easyfloat.interfaces.OnPermissionResult;

public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean checkPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static void requestPermission(Activity activity, OnPermissionResult result) {
        result.permissionResult(checkPermission(activity));
    }
}
