/* Stand-in for the Cocos2d-x engine's Java library (org.cocos2dx.lib), which no registry serves:
 * only the members the app calls, doing no native rendering. */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxVideoHelper {
    public Cocos2dxVideoHelper(Activity activity, ResizeLayout layout) {
    }
}
