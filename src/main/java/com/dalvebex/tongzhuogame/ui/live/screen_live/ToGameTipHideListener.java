/*
 * When the animation ends, hides the fragment's mToGameTip with GONE, so the view gives up its
 * layout space as well as disappearing.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ToGameTipHideListener extends AnimatorListenerAdapter {
    final ScreenLiveVoiceFragment voiceFragment;

    ToGameTipHideListener(ScreenLiveVoiceFragment voiceFragment) {
        this.voiceFragment = voiceFragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        voiceFragment.mToGameTip.setVisibility(View.GONE);
    }
}
