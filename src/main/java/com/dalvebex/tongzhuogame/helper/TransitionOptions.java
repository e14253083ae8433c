package com.dalvebex.tongzhuogame.helper;

import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

/** Options that open a screen growing out of the tapped view. */
public final class TransitionOptions {

    private TransitionOptions() {
    }

    public static Bundle fromView(View view) {
        return ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle();
    }
}
