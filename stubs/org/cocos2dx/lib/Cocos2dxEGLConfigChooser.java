/* Stand-in for the Cocos2d-x engine's Java library (org.cocos2dx.lib), which no registry serves:
 * only the members the app calls, doing no native rendering. */
package org.cocos2dx.lib;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class Cocos2dxEGLConfigChooser implements GLSurfaceView.EGLConfigChooser {
    private final int[] attributes;

    public Cocos2dxEGLConfigChooser(int[] attributes) {
        this.attributes = attributes;
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        egl.eglChooseConfig(display, new int[]{EGL10.EGL_RED_SIZE, attributes[0], EGL10.EGL_NONE}, configs, 1, count);
        return count[0] > 0 ? configs[0] : null;
    }
}
