/*
 * Draws a white ring arc that grows clockwise from the top over four seconds, then runs a
 * callback. startProgress drives a ValueAnimator whose updates write the shared progress fraction
 * and request a redraw, and onDraw reads that fraction to size the arc's sweep.
 */
package com.dalvebex.tongzhuogame.utils.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import rx.functions.Action0;

/** A ring that fills in four seconds, then reports completion. */
public class CircleProgressView extends View {

    private static final long DURATION_MS = 4000L;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Fraction of the ring filled, from 0 to 1; only the animator writes it and only onDraw reads
     * it.
     */
    private float progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setColor(0xFFFFFFFF);
    }

    public void startProgress(Action0 onComplete) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION_MS);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onComplete != null) {
                    onComplete.call();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half of the stroke lies outside the path, so insetting the oval by half of the 6px width
        // keeps the ring inside the view: in a 100px view the oval spans 3 to 97.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // -90 degrees is twelve o'clock; at progress 0.25 the sweep is 90 degrees, a quarter ring.
        canvas.drawArc(oval, -90f, 360f * progress, false, paint);
    }
}
