package com.dalvebex.tongzhuogame.ui.live.screen_live;

import com.dalvebex.tongzhuogame.helper.game.ResourceCallbacks;

class PartyLiveStartCallback implements ResourceCallbacks.Callback {
    final ScreenLiveCreateFragment fragment;
    final String partyId;

    PartyLiveStartCallback(ScreenLiveCreateFragment fragment, String partyId) {
        this.fragment = fragment;
        this.partyId = partyId;
    }

    @Override
    public void onSuccess(String resourceName, String resourcePath) {
        fragment.partyConfigFlag = 1;
        if (fragment.startPending) {
            String title = fragment.mEditText.getText().toString().trim();
            fragment.callback.startPartyLive(title, fragment.liveMode, fragment.themeId, fragment.themeType, partyId);
            fragment.startPending = false;
        }
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
