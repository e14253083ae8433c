/* Stand-in for the Cocos2d-x engine's Java library (org.cocos2dx.lib), which no registry serves:
 * only the members the app calls, doing no native rendering. */
package org.cocos2dx.lib;

import android.opengl.GLSurfaceView;

/** What the engine asks of the activity that hosts a game. */
public interface Cocos2dxDelegate {
    GLSurfaceView getGLSurfaceView();

    String jsCallNative(String function, String params);

    void setKeepScreenOn(boolean value);

    void hideVirtualButton();
}
