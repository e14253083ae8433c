// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: no ad is
// ever available, so every load reports "no ad" (20001) on the main thread.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = context -> (adSlot, listener) ->
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(20001, "no ad"));

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
