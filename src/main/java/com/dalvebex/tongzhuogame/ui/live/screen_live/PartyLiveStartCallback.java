/*
 * When the party resource callback reports success, marks the fragment's party config flag as 1
 * and, if a start was requested earlier, starts the party live with the trimmed title and stored
 * settings, then clears the request.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live;

import com.dalvebex.tongzhuogame.helper.game.ResourceCallbacks;

class PartyLiveStartCallback implements ResourceCallbacks.Callback {
    final ScreenLiveCreateFragment fragment;

    PartyLiveStartCallback(ScreenLiveCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String resourceName, String resourcePath) {
        fragment.partyConfigFlag = 1;
        if (fragment.startPending) {
            String title = fragment.mEditText.getText().toString().trim();
            fragment.callback.startPartyLive(title, fragment.liveMode, fragment.themeId, fragment.themeType, fragment.pendingPassword);
            fragment.startPending = false;
        }
    }

    /**
     * Errors are ignored, so the flag and any pending start are left unchanged.
     */
    @Override
    public void onError(Throwable throwable) {
    }
}
