/*
 * Callbacks that a view implements to show red-envelope detail, a loading state and a load
 * failure.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live;

import com.dalvebex.model.red_envelopes.RedEnvelopesDetailInfo;

public interface RedEnvelopeDetailView {

    void showRedEnvelopeDetail(RedEnvelopesDetailInfo redEnvelopesDetailInfo);

    void showLoading();

    void hideLoading();

    void onRedEnvelopeLoadFailed();
}
