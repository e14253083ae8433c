package com.ixnefen.third_party;

import android.opengl.EGLContext;
import android.view.Surface;

/**
 * An EGL context drawing into one encoder input surface, with presentation times on swap.
 */
public class EglCore {

    /**
     * The shared EGL context an EglCore is made from.
     */
    public static class Context implements EglBase.Context {
        private final EGLContext eglContext;

        public Context(EGLContext eglContext) {
            this.eglContext = eglContext;
        }

        @Override
        public EGLContext getEglContext() {
            return eglContext;
        }

        @Override
        public String toString() {
            return "EglCore.Context{" + eglContext + "}";
        }
    }

    private final EglBase eglBase;

    public EglCore(Context sharedContext, int[] configAttributes) {
        eglBase = new EglBase(sharedContext, configAttributes);
    }

    public void createSurface(Surface surface) {
        eglBase.createSurface(surface);
    }

    public void makeCurrent() {
        eglBase.makeCurrent();
    }

    public void swapBuffers(long presentationTimeNs) {
        eglBase.swapBuffers(presentationTimeNs);
    }

    public void release() {
        eglBase.release();
    }
}
