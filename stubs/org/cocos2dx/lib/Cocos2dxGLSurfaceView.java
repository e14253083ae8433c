/* Stand-in for the Cocos2d-x engine's Java library (org.cocos2dx.lib), which no registry serves:
 * only the members the app calls, doing no native rendering. */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * The view the game is drawn in. No GL thread is started: queued events run on the main thread.
 */
public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private Cocos2dxRenderer renderer;
    private Cocos2dxEditBox editText;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    public void setCocos2dxRenderer(Cocos2dxRenderer renderer) {
        this.renderer = renderer;
    }

    public void setCocos2dxEditText(Cocos2dxEditBox editText) {
        this.editText = editText;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void queueEvent(Runnable r) {
        post(r);
    }
}
