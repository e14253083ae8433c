// Stand-in for the GroMore (Pangle mediation) ad SDK, which no registry serves: no ad is ever
// available, so every load reports "no ad" (AdError 20001) on the main thread to its callback, if any.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

public class GMFullVideoAd {
    public GMFullVideoAd(Activity activity, String adUnitId) {
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
    }

    public void loadAd(GMAdSlotFullVideo slot, GMFullVideoAdLoadCallback callback) {
        if (callback != null) {
            AdError.reportNoAd(callback::onFullVideoLoadFail);
        }
    }

    public boolean isReady() {
        return false;
    }

    public void showFullAd(Activity activity) {
    }

    public void destroy() {
    }
}
