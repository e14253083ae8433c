/*
 * Runs a red-envelope game over an activity. start adds a full-screen overlay holding one red
 * rounded rectangle. A runnable on the main thread then moves it to a random spot every 100 ms for
 * the given number of ticks. Each tap on it calls onClick. When the ticks run out, the overlay is
 * removed and onCountdownEnd is called. start cancels any run still going, so only one overlay
 * exists at a time.
 */
package com.dalvebex.tongzhuogame.utils.widget.rain.countdown;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Random;

/**
 * A red-envelope rain over the screen: an envelope jumps to a new place every 100 ms; each tap on
 * it counts (Callback.onClick). After the given number of ticks the rain ends (onCountdownEnd).
 */
public class RedEnvelopeRainTimer {

    public interface Callback {
        void onClick();

        void onCountdownEnd();
    }

    private static final long TICK_MS = 100L;
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private FrameLayout overlay;
    private Runnable tick;

    public RedEnvelopeRainTimer(Activity activity) {
        this.activity = activity;
    }

    public void start(int ticks, Callback callback) {
        // A second start replaces the first run; the first run's callback never hears
        // onCountdownEnd.
        cancel();
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        overlay = new FrameLayout(activity);
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
        View envelope = new View(activity);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(0xFFE53935);
        shape.setCornerRadius(size / 6f);
        envelope.setBackground(shape);
        envelope.setOnClickListener(v -> callback.onClick());
        // The envelope is 48 dp wide and 1.3 times as tall; at density 2 that is 96 by 124 pixels.
        overlay.addView(envelope, new FrameLayout.LayoutParams(size, (int) (size * 1.3f)));
        root.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // A one-element array holds the remaining count so the anonymous runnable can change it.
        int[] left = {ticks};
        tick = new Runnable() {
            @Override
            public void run() {
                // The check uses post-decrement. With ticks 3, the envelope moves on the runs that
                // see 3, 2 and 1, and the fourth run ends the rain, about 300 ms after start.
                // Ticks of 0 or less end it on the first run.
                if (left[0]-- <= 0) {
                    cancel();
                    callback.onCountdownEnd();
                    return;
                }
                // The random offset keeps the left edge within the overlay width minus size.
                // Before the overlay is measured, the width is 0 and the envelope stays at 0.
                envelope.setTranslationX(random.nextFloat() * Math.max(0, overlay.getWidth() - size));
                envelope.setTranslationY(random.nextFloat() * Math.max(0, overlay.getHeight() - size));
                handler.postDelayed(this, TICK_MS);
            }
        };
        // The first move runs on a later pass of the main loop, not during start.
        handler.post(tick);
    }

    /** Ends the rain at once, without onCountdownEnd. */
    public void cancel() {
        if (tick != null) {
            // Removing the pending runnable stops any further moves or an end callback.
            handler.removeCallbacks(tick);
            tick = null;
        }
        // The overlay is detached from its parent only if it is still attached.
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }
}
