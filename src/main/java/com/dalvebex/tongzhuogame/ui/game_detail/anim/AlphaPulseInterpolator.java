package com.dalvebex.tongzhuogame.ui.game_detail.anim;

import android.view.animation.Interpolator;

/** Eases in and out, so a pulsing alpha slows at its brightest and faintest points. */
public class AlphaPulseInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return (float) (1 - Math.cos(input * Math.PI)) / 2f;
    }
}
