// Stand-in for JVerification (JiGuang one-tap sign-in), which no registry serves. One-tap sign-in
// is never available here, so the app falls back to its own sign-in screen.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class JVerificationInterface {

    /** The result code for "one-tap sign-in is not available on this device". */
    public static final int NOT_AVAILABLE = 2016;

    private JVerificationInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, RequestCallback<String> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(NOT_AVAILABLE, "not available"));
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeoutMillis, PreLoginListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(NOT_AVAILABLE, "not available"));
    }
}
