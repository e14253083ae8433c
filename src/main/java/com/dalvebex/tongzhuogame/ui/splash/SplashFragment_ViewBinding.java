/*
 * Binds SplashFragment's mGameIds from the game_rmd_ids string array resource; the View
 * constructor only forwards its context. Nothing is held afterwards, so unbind has nothing to
 * release.
 */
package com.dalvebex.tongzhuogame.ui.splash;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.dalvebex.tongzhuogame.R;

public class SplashFragment_ViewBinding implements Unbinder {

    @Deprecated
    @UiThread
    public SplashFragment_ViewBinding(SplashFragment target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public SplashFragment_ViewBinding(SplashFragment target, Context context) {
        Resources res = context.getResources();
        target.mGameIds = res.getStringArray(R.array.game_rmd_ids);
    }

    @CallSuper
    @Override
    public void unbind() {}
}
