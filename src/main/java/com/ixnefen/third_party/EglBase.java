/*
 * Wraps EGL14 setup and teardown. The constructor gets and initializes the default display, keeps
 * the first config matching the attribute list and creates an ES 2 context, shared with another
 * one when given. One window or pixel-buffer surface can then be attached, made current and
 * swapped, with context creation, binding and swaps held under the static lock. release tears down
 * the surface, the current binding, the context, the thread state and the display, after which
 * surface creation, makeCurrent and swapBuffers throw.
 */
package com.ixnefen.third_party;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.view.Surface;

/**
 * An EGL 1.4 display, context and (at most one) surface. Contexts made from the same
 * {@link Context} share textures.
 */
public class EglBase {
    /**
     * Guards EGL calls that must not interleave across threads sharing a context (draw + swap).
     */
    public static final Object lock = new Object();

    /**
     * The EGL bit for OpenGL ES 2 renderable configs, used in each config list below.
     */
    private static final int EGL_OPENGL_ES2_BIT = 4;
    /**
     * Android extension attribute that asks for a config whose surfaces can feed a video encoder.
     */
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    /**
     * Attribute/value pairs ending in EGL_NONE; this one asks only for RGB 888 with ES 2, leaving
     * the surface type at EGL's default of window surfaces.
     */
    public static final int[] CONFIG_PLAIN = {
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
            EGL14.EGL_NONE
    };
    /**
     * Also requires pixel-buffer support, for createPbufferSurface.
     */
    public static final int[] CONFIG_PIXEL_BUFFER = {
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
            EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
            EGL14.EGL_NONE
    };
    /**
     * Adds the recordable flag, for surfaces that feed an encoder.
     */
    public static final int[] CONFIG_RECORDABLE = {
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
            EGL_RECORDABLE_ANDROID, 1,
            EGL14.EGL_NONE
    };

    /**
     * The context other EglBases and threads share.
     */
    public interface Context {
        EGLContext getEglContext();
    }

    private EGLDisplay eglDisplay;
    private EGLConfig eglConfig;
    private EGLContext eglContext;
    /**
     * EGL_NO_SURFACE means none is attached; both surface creators require it and releaseSurface
     * restores it.
     */
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;

    public static EglBase create() {
        return new EglBase(null, CONFIG_PLAIN);
    }

    public static EglBase create(Context sharedContext, int[] configAttributes) {
        return new EglBase(sharedContext, configAttributes);
    }

    public EglBase(Context sharedContext, int[] configAttributes) {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("Unable to get EGL14 display: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
        int[] version = new int[2];
        // The major version goes to index 0 and the minor to index 1 of one array; only success is
        // checked.
        if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            throw new RuntimeException("Unable to initialize EGL14: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // Only the first matching config is kept; no match throws.
        if (!EGL14.eglChooseConfig(eglDisplay, configAttributes, 0, configs, 0, 1, numConfigs, 0)
                || numConfigs[0] <= 0 || configs[0] == null) {
            throw new RuntimeException("Unable to find an EGL config: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
        eglConfig = configs[0];
        // A missing shared context, or one wrapping null, gives an unshared context.
        EGLContext shared = sharedContext == null || sharedContext.getEglContext() == null
                ? EGL14.EGL_NO_CONTEXT : sharedContext.getEglContext();
        int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        // Created under the lock so it does not run while another thread binds or swaps.
        synchronized (lock) {
            eglContext = EGL14.eglCreateContext(eglDisplay, eglConfig, shared, contextAttributes, 0);
        }
        if (eglContext == EGL14.EGL_NO_CONTEXT) {
            throw new RuntimeException("Failed to create EGL context: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
    }

    public void createSurface(Surface surface) {
        createSurfaceInternal(surface);
    }

    public void createSurface(SurfaceTexture surfaceTexture) {
        createSurfaceInternal(surfaceTexture);
    }

    /**
     * Takes Object because eglCreateWindowSurface accepts either a Surface or a SurfaceTexture;
     * one surface at a time, so an existing one must be released first.
     */
    private void createSurfaceInternal(Object surface) {
        checkIsNotReleased();
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            throw new RuntimeException("Already has an EGLSurface");
        }
        int[] surfaceAttribs = {EGL14.EGL_NONE};
        eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, eglConfig, surface, surfaceAttribs, 0);
        if (eglSurface == EGL14.EGL_NO_SURFACE) {
            throw new RuntimeException("Failed to create window surface: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
    }

    public void createDummyPbufferSurface() {
        // A 1x1 pixel buffer lets the context be made current when there is no window to draw
        // into.
        createPbufferSurface(1, 1);
    }

    public void createPbufferSurface(int width, int height) {
        checkIsNotReleased();
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            throw new RuntimeException("Already has an EGLSurface");
        }
        int[] surfaceAttribs = {EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE};
        eglSurface = EGL14.eglCreatePbufferSurface(eglDisplay, eglConfig, surfaceAttribs, 0);
        if (eglSurface == EGL14.EGL_NO_SURFACE) {
            throw new RuntimeException("Failed to create pixel buffer surface: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
    }

    public Context getEglBaseContext() {
        // The returned Context keeps the handle held now, so it still returns it after release
        // resets the field.
        final EGLContext context = eglContext;
        return () -> context;
    }

    public boolean hasSurface() {
        return eglSurface != EGL14.EGL_NO_SURFACE;
    }

    public int surfaceWidth() {
        int[] widthArray = new int[1];
        // A failing query leaves the value at 0.
        EGL14.eglQuerySurface(eglDisplay, eglSurface, EGL14.EGL_WIDTH, widthArray, 0);
        return widthArray[0];
    }

    public int surfaceHeight() {
        int[] heightArray = new int[1];
        EGL14.eglQuerySurface(eglDisplay, eglSurface, EGL14.EGL_HEIGHT, heightArray, 0);
        return heightArray[0];
    }

    public void releaseSurface() {
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(eglDisplay, eglSurface);
            eglSurface = EGL14.EGL_NO_SURFACE;
        }
    }

    private void checkIsNotReleased() {
        if (eglDisplay == EGL14.EGL_NO_DISPLAY || eglContext == EGL14.EGL_NO_CONTEXT || eglConfig == null) {
            throw new RuntimeException("This object has been released");
        }
    }

    public void release() {
        // A second release returns here, since the display was reset to EGL_NO_DISPLAY.
        if (eglDisplay == null || eglDisplay == EGL14.EGL_NO_DISPLAY) {
            return;
        }
        releaseSurface();
        // The context is unbound from this thread before it is destroyed.
        detachCurrent();
        synchronized (lock) {
            EGL14.eglDestroyContext(eglDisplay, eglContext);
        }
        // Frees EGL's per-thread state for the calling thread before the display is terminated.
        EGL14.eglReleaseThread();
        EGL14.eglTerminate(eglDisplay);
        eglContext = EGL14.EGL_NO_CONTEXT;
        eglDisplay = EGL14.EGL_NO_DISPLAY;
        eglConfig = null;
    }

    public void makeCurrent() {
        checkIsNotReleased();
        // Binding needs a surface; createDummyPbufferSurface provides one when there is nothing to
        // draw on.
        if (eglSurface == EGL14.EGL_NO_SURFACE) {
            throw new RuntimeException("No EGLSurface - can't make current");
        }
        synchronized (lock) {
            if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
                throw new RuntimeException("eglMakeCurrent failed: 0x" + Integer.toHexString(EGL14.eglGetError()));
            }
        }
    }

    public void detachCurrent() {
        synchronized (lock) {
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        }
    }

    public void swapBuffers() {
        checkIsNotReleased();
        if (eglSurface == EGL14.EGL_NO_SURFACE) {
            throw new RuntimeException("No EGLSurface - can't swap buffers");
        }
        synchronized (lock) {
            EGL14.eglSwapBuffers(eglDisplay, eglSurface);
        }
    }

    /**
     * Sets the timestamp the next swapped frame carries, which encoder surfaces use as the frame
     * time; both calls sit under one lock so no other locked swap falls between them.
     */
    public void swapBuffers(long presentationTimeNs) {
        checkIsNotReleased();
        if (eglSurface == EGL14.EGL_NO_SURFACE) {
            throw new RuntimeException("No EGLSurface - can't swap buffers");
        }
        synchronized (lock) {
            EGLExt.eglPresentationTimeANDROID(eglDisplay, eglSurface, presentationTimeNs);
            EGL14.eglSwapBuffers(eglDisplay, eglSurface);
        }
    }
}
