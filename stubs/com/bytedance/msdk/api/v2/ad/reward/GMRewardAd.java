// Stand-in for the GroMore (Pangle mediation) ad SDK, which no registry serves: no ad is ever
// available, so every load reports "no ad" (AdError 20001) on the main thread.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd {
    public GMRewardAd(Activity activity, String adUnitId) {
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        AdError.reportNoAd(callback::onRewardVideoLoadFail);
    }

    public void showRewardAd(Activity activity) {
    }

    public void destroy() {
    }
}
