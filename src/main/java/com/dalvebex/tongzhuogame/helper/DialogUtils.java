/*
 * Checks runtime permissions and shows the two prompts that surround a permission request, plus a
 * way into the app's system settings page. One prompt explains a permission before it is asked for
 * and runs the caller's allow or refuse action. The other follows a denial and leads to
 * openAppSettings, where the user can grant the permission by hand.
 */
package com.dalvebex.tongzhuogame.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.utils.widget.TipsFragment;

import rx.functions.Action0;

/** Permission prompts and the app's system settings page. */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Reads the current grant only; it never asks the user.
     */
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Tells why a denied permission is needed and offers the settings page. */
    public static void showPermissionDialog(Context context, int messageRes, FragmentManager fm) {
        // Used after a denial: the positive button opens the app's settings page, and cancel just
        // closes the prompt.
        new TipsFragment.Builder(context)
                .setContent(messageRes)
                .setNegativeText(android.R.string.cancel)
                .setPositiveText(R.string.c3_open_settings)
                .setPositiveListener(v -> openAppSettings(context))
                .show(fm);
    }

    /** Explains a permission before asking: allow runs the request, refuse goes on without it. */
    public static void showPermissionDialog(Context context, Action0 allow, Action0 refuse, FragmentManager fm) {
        // The caller supplies both branches; the dialog itself requests nothing, so allow must
        // perform the actual permission request.
        new TipsFragment.Builder(context)
                .setContent(R.string.c3_permission_explain)
                .setNegativeText(android.R.string.cancel)
                .setPositiveText(android.R.string.ok)
                .setPositiveListener(v -> allow.call())
                .setNegativeListener(v -> refuse.call())
                .show(fm);
    }

    public static void openAppSettings(Context context) {
        // The "package:" URI names this app, so settings opens on its own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK is needed when the context is not an Activity.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
