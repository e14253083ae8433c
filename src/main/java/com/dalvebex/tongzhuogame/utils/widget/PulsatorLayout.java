/*
 * A frame that, while started, draws one filled circle behind its children that grows and fades
 * once a second, redrawing on every animation frame until stopped.
 */
package com.dalvebex.tongzhuogame.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A frame that draws an expanding ring behind its children while started (a "speaking" pulse). */
public class PulsatorLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean started;
    private long startTime;

    public PulsatorLayout(Context context) {
        this(context, null);
    }

    public PulsatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; without this, no circle appears.
        setWillNotDraw(false);
        paint.setColor(0xFF4FA8FF);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        startTime = System.currentTimeMillis();
        invalidate();
    }

    public void stop() {
        started = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        // Phase is the position within the current one-second cycle: 2500 ms after start gives
        // 0.5, so alpha 127 and a radius of 0.8 times half the shorter side.
        float phase = ((System.currentTimeMillis() - startTime) % 1000L) / 1000f;
        float max = Math.min(getWidth(), getHeight()) / 2f;
        paint.setAlpha((int) (255 * (1 - phase)));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * (0.6f + 0.4f * phase), paint);
        // Keeps frames coming; stop ends the loop because the next onDraw returns early.
        postInvalidateOnAnimation();
    }
}
