// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: no ad is
// ever available, so every load reports "no ad" (20001) on the main thread.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface TTAdNative {
    void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener);

    interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
