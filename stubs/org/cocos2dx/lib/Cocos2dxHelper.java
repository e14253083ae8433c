/* Stand-in for the Cocos2d-x engine's Java library (org.cocos2dx.lib), which no registry serves:
 * only the members the app calls, doing no native rendering. */
package org.cocos2dx.lib;

import android.app.Activity;
import android.preference.PreferenceManager;

import java.util.LinkedHashSet;
import java.util.Set;

public final class Cocos2dxHelper {
    private static final Set<PreferenceManager.OnActivityResultListener> LISTENERS = new LinkedHashSet<>();

    private Cocos2dxHelper() {
    }

    public static void init(Activity hostActivity) {
    }

    /** Red, green, blue, alpha, depth, stencil and multisampling bits of the GL context. */
    public static int[] getGLContextAttrs() {
        return new int[]{8, 8, 8, 8, 24, 8, 0};
    }

    public static Set<PreferenceManager.OnActivityResultListener> getOnActivityResultListeners() {
        return LISTENERS;
    }

    public static void onPause() {
    }

    public static void onResume() {
    }

    public static boolean isAndroidEmulator() {
        return false;
    }

    public interface Cocos2dxHelperListener {
        void showDialog(String title, String message);

        void runOnGLThread(Runnable runnable);
    }
}
