// Stand-in for the GroMore (Pangle mediation) ad SDK, which no registry serves: no ad is ever
// available, so every load reports "no ad" (AdError 20001) on the main thread.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import com.bytedance.msdk.api.AdError;

public interface GMFullVideoAdLoadCallback {
    void onFullVideoLoadFail(AdError adError);

    void onFullVideoAdLoad();

    void onFullVideoCached();
}
