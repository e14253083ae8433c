package com.dalvebex.tongzhuogame.ui.match_game.view;

import android.animation.Animator;

/** An animator listener that only needs to hear about the end. */
public abstract class EndAnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
