/*
 * Shows toasts from any thread: each call resolves its text, then posts to the main thread a toast
 * built with the context from ActivityStackUtils.appContext(). The error, warning, success, info
 * and loading methods all end in show, so they look the same as a plain short toast.
 */
package com.dalvebex.common.utils.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.dalvebex.common.utils.ActivityStackUtils;

/**
 * Toasts from any thread, shown on the main thread with the application context. The kinds
 * (error, warning, success, info, loading) show the same way.
 */
public final class ToastUtils {

    /**
     * Bound to the main looper, so posted toasts are built on the UI thread whichever thread made
     * the call.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void show(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT, false);
    }

    public static void show(@StringRes int text) {
        show(text(text));
    }

    public static void showLong(@StringRes int text) {
        toast(text(text), Toast.LENGTH_LONG, false);
    }

    public static void showCenter(@StringRes int text) {
        toast(text(text), Toast.LENGTH_SHORT, true);
    }

    public static void showError(CharSequence text) {
        show(text);
    }

    public static void showError(@StringRes int text) {
        show(text);
    }

    public static void showWarning(@StringRes int text) {
        show(text);
    }

    public static void showSuccess(CharSequence text) {
        show(text);
    }

    public static void showSuccess(@StringRes int text) {
        show(text);
    }

    public static void showInfo(@StringRes int text) {
        show(text);
    }

    public static void showLoading(@StringRes int text) {
        show(text);
    }

    private static CharSequence text(int res) {
        Context context = ActivityStackUtils.appContext();
        // With no context there is no text, and toast then returns without showing anything.
        return context == null ? null : context.getText(res);
    }

    private static void toast(CharSequence text, int duration, boolean center) {
        Context context = ActivityStackUtils.appContext();
        // Null or empty text shows nothing rather than an empty toast.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        MAIN.post(() -> {
            Toast toast = Toast.makeText(context, text, duration);
            if (center) {
                // Only showCenter passes center; all other toasts keep the default position.
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        });
    }
}
