/*
 * Fades views in and out, leaving each view visible and fully opaque at the end of its animation.
 */
package com.dalvebex.tongzhuogame.helper;

import android.view.View;

/** Short fades for overlays and avatars. */
public final class ViewAnimUtil {

    private ViewAnimUtil() {
    }

    public static void fadeOut(View view, long duration) {
        if (view == null) {
            return;
        }
        // A null view is ignored here, but animateIn has no such check.
        view.animate().alpha(0f).setDuration(duration).withEndAction(() -> {
            view.setVisibility(View.GONE);
            // Alpha is reset after hiding, so a later setVisibility(VISIBLE) shows the view again
            // instead of leaving it transparent.
            view.setAlpha(1f);
        }).start();
    }

    public static void animateIn(View view, long duration) {
        // Starting from 0 before making the view visible avoids a one-frame flash at full opacity.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(duration).start();
    }
}
