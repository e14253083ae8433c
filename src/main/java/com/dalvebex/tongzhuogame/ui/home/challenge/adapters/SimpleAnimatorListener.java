package com.dalvebex.tongzhuogame.ui.home.challenge.adapters;

import android.animation.AnimatorListenerAdapter;

/**
 * An animator listener whose callbacks all default to doing nothing.
 */
public class SimpleAnimatorListener extends AnimatorListenerAdapter {
}
