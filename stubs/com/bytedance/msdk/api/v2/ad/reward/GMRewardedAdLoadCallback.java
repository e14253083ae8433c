// Stand-in for the GroMore (Pangle mediation) ad SDK, which no registry serves: no ad is ever
// available, so every load reports "no ad" (AdError 20001) on the main thread.
package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.AdError;

public interface GMRewardedAdLoadCallback {
    void onRewardVideoLoadFail(AdError adError);

    void onRewardVideoCached();

    void onRewardVideoAdLoad();
}
