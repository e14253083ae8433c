// Stand-in for the GroMore (Pangle mediation) ad SDK, which no registry serves: no ad is ever
// available, so every load reports "no ad" (AdError 20001) on the main thread.
package com.bytedance.msdk.api;

public class AdError {
    public static final int NO_AD = 20001;

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    static AdError noAd() {
        return new AdError(NO_AD, "no ad");
    }

    /** Runs the failure callback on the main thread, as the SDK does. */
    public static void reportNoAd(NoAdCallback callback) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.onNoAd(noAd()));
    }

    public interface NoAdCallback {
        void onNoAd(AdError error);
    }
}
