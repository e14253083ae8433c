/*
 * Runs a Cocos2d-x game inside an activity. onCreate loads the native library, initializes
 * Cocos2dxHelper and reads the GL context attributes. It then builds a ResizeLayout holding an
 * edit box and the GL surface view, and attaches the video, web-view and edit-box helpers to that
 * layout. Lifecycle callbacks forward pause and resume to Cocos2dxHelper and the surface view, and
 * the windowFocused flag gates every resume. Engine callbacks send dialogs through the Cocos
 * handler and queue runnables on the GL thread.
 */
package com.dalvebex.tongzhuogame.base;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.cocos2dx.lib.Cocos2dxAudioFocusManager;
import org.cocos2dx.lib.Cocos2dxDelegate;
import org.cocos2dx.lib.Cocos2dxEGLConfigChooser;
import org.cocos2dx.lib.Cocos2dxEditBox;
import org.cocos2dx.lib.Cocos2dxEditBoxHelper;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHandler;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxReflectionHelper;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.cocos2dx.lib.Cocos2dxVideoHelper;
import org.cocos2dx.lib.Cocos2dxWebViewHelper;
import org.cocos2dx.lib.ResizeLayout;

public abstract class BaseCocosGameActivity extends BasePlayGameActivity implements Cocos2dxDelegate, Cocos2dxHelper.Cocos2dxHelperListener {

    private Cocos2dxGLSurfaceView glSurfaceView = null;
    private int[] glContextAttrs = null;
    private Cocos2dxHandler cocosHandler = null;
    private Cocos2dxVideoHelper videoHelper = null;
    private Cocos2dxWebViewHelper webViewHelper = null;
    private Cocos2dxEditBoxHelper editBoxHelper = null;
    /**
     * Holds the last value passed to onWindowFocusChanged; resumeGame checks it, so a plain
     * onResume without focus does not restart the engine.
     */
    private boolean windowFocused = false;

    protected ResizeLayout rootLayout = null;

    @Override
    public Cocos2dxGLSurfaceView getGLSurfaceView() {
        return glSurfaceView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If loading fails, the error is only printed and onCreate carries on with the rest of the
        // setup.
        loadNativeLibrary();

        cocosHandler = new Cocos2dxHandler(this);

        Cocos2dxHelper.init(this);
        // Must be read before initViews, because onCreateView indexes this array while building
        // the surface view.
        glContextAttrs = Cocos2dxHelper.getGLContextAttrs();

        // FrameLayout
        initViews();

        // The helpers are built on rootLayout, so they can only be created after initViews has
        // assigned it; each is created only if still null.
        if (videoHelper == null) {
            videoHelper = new Cocos2dxVideoHelper(this, rootLayout);
        }

        if (webViewHelper == null) {
            webViewHelper = new Cocos2dxWebViewHelper(rootLayout);
        }

        if (editBoxHelper == null) {
            editBoxHelper = new Cocos2dxEditBoxHelper(rootLayout);
        }

        // With the soft keyboard open, the window pans instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Cocos2dxAudioFocusManager.registerAudioFocusListener(this);

        resumeGame();
    }

    @Override
    protected void onPause() {
        super.onPause();

        Cocos2dxAudioFocusManager.unregisterAudioFocusListener(this);
        // Pausing does not check windowFocused: the helper and then the surface view are paused on
        // every onPause.
        Cocos2dxHelper.onPause();
        glSurfaceView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The audio focus listener is unregistered here as well as in onPause, before the
        // superclass is destroyed.
        Cocos2dxAudioFocusManager.unregisterAudioFocusListener(this);
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        windowFocused = hasFocus;

        resumeGame();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every listener registered with Cocos2dxHelper sees each result before the superclass
        // handles it.
        for (final PreferenceManager.OnActivityResultListener listener : Cocos2dxHelper.getOnActivityResultListeners()) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String jsCallNative(String function, String params) {
        // Always answers with an empty JSON object; subclasses can override this to handle script
        // calls.
        return "{}";
    }

    @Override
    public void setKeepScreenOn(final boolean value) {
        // The flag is set on the view, so the change is posted to the UI thread whatever thread
        // calls this method.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                glSurfaceView.setKeepScreenOn(value);
            }
        });
    }

    @Override
    public void showDialog(String title, String message) {
        // The title and message travel as a DialogMessage payload under the show-dialog code, and
        // cocosHandler builds the dialog when it handles the message.
        Message msg = new Message();
        msg.what = Cocos2dxHandler.HANDLER_SHOW_DIALOG;
        msg.obj = new Cocos2dxHandler.DialogMessage(title, message);
        cocosHandler.sendMessage(msg);
    }

    @Override
    public void runOnGLThread(final Runnable r) {
        // queueEvent runs r on the surface view's renderer thread rather than on the caller's
        // thread.
        glSurfaceView.queueEvent(r);
    }

    @Override
    public void hideVirtualButton() {
        // Runs only on KitKat and later; below that the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Each flag is read by reflection from android.view.View at run time instead of being
            // referenced as a compile-time constant.
            int ui_flag_hide_navigation = ((Integer) Cocos2dxReflectionHelper.getConstantValue(android.view.View.class, "SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION")).
                    intValue();
            int ui_flag_fullscreen = ((Integer) Cocos2dxReflectionHelper.getConstantValue(android.view.View.class, "SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN")).intValue();
            int ui_flag_hide_navigation1 = ((Integer) Cocos2dxReflectionHelper.getConstantValue(android.view.View.class,
                    "SYSTEM_UI_FLAG_HIDE_NAVIGATION")).intValue();
            int ui_flag_fullscreen1 = ((Integer) Cocos2dxReflectionHelper.getConstantValue(android.view.View.class, "SYSTEM_UI_FLAG_FULLSCREEN")).intValue();
            int ui_flag_immersive_sticky = ((Integer) Cocos2dxReflectionHelper.getConstantValue(android.view.View.class, "SYSTEM_UI_FLAG_IMMERSIVE_STICKY")).
                    intValue();
            int ui_flag_layout_stable = ((Integer) Cocos2dxReflectionHelper.getConstantValue(android.view.View.class, "SYSTEM_UI_FLAG_LAYOUT_STABLE")).
                    intValue();
            // The six flags are ORed into one mask: stable layout, layout under the navigation bar
            // and status bar, hidden navigation, fullscreen and sticky immersive mode.
            int i = ui_flag_layout_stable | (ui_flag_hide_navigation | ui_flag_fullscreen | ui_flag_hide_navigation1 | ui_flag_fullscreen1 | ui_flag_immersive_sticky);
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = Integer.valueOf(i);
            // setSystemUiVisibility is invoked by reflection on the decor view with the combined
            // mask as its single int argument.
            Cocos2dxReflectionHelper.invokeInstanceMethod(getWindow().getDecorView(), "setSystemUiVisibility", new Class[]{Integer.TYPE}, arrayOfObject);
        }
    }

    /**
     * The edit box is added to the layout before the GL view. Both go to the surface view, and the
     * surface view gets its renderer and edit text before the layout becomes the content view.
     */
    private void initViews() {
        ViewGroup.LayoutParams framelayout_params =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        rootLayout = new ResizeLayout(this);
        rootLayout.setLayoutParams(framelayout_params);

        // Cocos2dxEditText layout
        ViewGroup.LayoutParams edittext_layout_params =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Cocos2dxEditBox edittext = new Cocos2dxEditBox(this);
        edittext.setLayoutParams(edittext_layout_params);

        rootLayout.addView(edittext);

        glSurfaceView = onCreateView();
        rootLayout.addView(glSurfaceView);

        // Enable EGL 8888
        if (Cocos2dxHelper.isAndroidEmulator()) {
            glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        }

        glSurfaceView.setCocos2dxRenderer(new Cocos2dxRenderer());
        glSurfaceView.setCocos2dxEditText(edittext);

        setContentView(rootLayout);
    }

    private void loadNativeLibrary() {
        try {
            System.loadLibrary("cocos2djs");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from both onResume and focus changes; it resumes the helper and the view only while
     * the window is focused.
     */
    private void resumeGame() {
        if (windowFocused) {
            Cocos2dxHelper.onResume();
            glSurfaceView.onResume();
        }
    }

    /**
     * Public, so subclasses can supply a different surface view; it depends on glContextAttrs
     * having been read in onCreate.
     */
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView view = new Cocos2dxGLSurfaceView(this);

        // When the fourth context attribute is positive, the surface format becomes translucent.
        if (glContextAttrs[3] > 0) {
            view.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }

        view.setEGLConfigChooser(new Cocos2dxEGLConfigChooser(glContextAttrs));

        return view;
    }
}
