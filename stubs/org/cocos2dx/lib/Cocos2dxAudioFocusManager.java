/* Stand-in for the Cocos2d-x engine's Java library (org.cocos2dx.lib), which no registry serves:
 * only the members the app calls, doing no native rendering. */
package org.cocos2dx.lib;

import android.content.Context;

public final class Cocos2dxAudioFocusManager {
    private Cocos2dxAudioFocusManager() {
    }

    public static boolean registerAudioFocusListener(Context context) {
        return true;
    }

    public static void unregisterAudioFocusListener(Context context) {
    }
}
