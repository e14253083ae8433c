// Stand-in for the GroMore (Pangle mediation) ad SDK, which no registry serves: no ad is ever
// available, so every load reports "no ad" (AdError 20001) on the main thread.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

public interface GMFullVideoAdListener {
    void onFullVideoAdShow();

    void onFullVideoAdShowFail(AdError adError);

    void onFullVideoAdClick();

    void onFullVideoAdClosed();

    void onVideoComplete();

    void onSkippedVideo();

    void onVideoError();

    void onRewardVerify(RewardItem rewardItem);
}
