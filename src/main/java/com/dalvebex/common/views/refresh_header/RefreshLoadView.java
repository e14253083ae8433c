/*
 * Animates two dots that slide past each other around the view's horizontal centre as a loading
 * indicator. startAnimation posts to the view's queue and lazily builds one infinitely reversing
 * animator whose value becomes dotX, and each update redraws. onDraw mirrors dotX to place the
 * second dot. Each repeat flips reversed, which changes which dot is drawn on top. Hiding or
 * detaching the view ends the animator.
 */
package com.dalvebex.common.views.refresh_header;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dalvebex.common.utils.ui.DensityUtils;

public class RefreshLoadView extends View {

    private boolean reversed;

    private ValueAnimator animator;

    /**
     * -1 means no animated value has arrived yet, so onDraw paints nothing before the first
     * update.
     */
    private int dotX = -1;

    private static final int dotRadius = DensityUtils.dp2px(8);

    private Paint paint;


    public RefreshLoadView(Context context) {
        this(context, null);
    }

    public RefreshLoadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLoadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        setMinimumHeight(dotRadius * 2);
        setMinimumWidth(dotRadius * 4);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    private void initAnimator() {
        // Width is read once, so the range stays fixed until a detach forces a rebuild; width 200
        // px and radius 16 px give values 84 to 116.
        int width = getWidth();
        animator = ValueAnimator.ofInt((width / 2 - dotRadius), (width / 2 + dotRadius));
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(400);
        animator.addUpdateListener(animation -> {
            dotX = (int) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Flips at each direction change, so the front dot alternates every 400 ms sweep.
                RefreshLoadView.this.reversed = !RefreshLoadView.this.reversed;
            }
        });
    }

    public void startAnimation() {
        // Posted so initAnimator runs after layout, when getWidth is no longer 0.
        post(() -> {
            if (animator == null) {
                initAnimator();
            }
            animator.start();
        });
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.end();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.end();
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            // Nulling it makes the next startAnimation rebuild the animator with the width current
            // at that time.
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dotX != -1) {
            int height = getHeight();
            // Both branches draw the same two dots; only the order differs, and the dot drawn
            // second covers the overlap.
            if (reversed) {
                paint.setColor(Color.parseColor("#7000E4"));
                canvas.drawCircle(dotX, height / 2, dotRadius, paint);

                // dotX plus reversedX equals the width, so at 200 px the pair 84/116 becomes
                // 116/84 and the dots swap sides each sweep.
                int reversedX = getWidth() - dotX;
                paint.setColor(Color.parseColor("#FF36E0"));
                canvas.drawCircle(reversedX, height / 2, dotRadius, paint);
            } else {
                int reversedX = getWidth() - dotX;
                paint.setColor(Color.parseColor("#FF36E0"));
                canvas.drawCircle(reversedX, height / 2, dotRadius, paint);

                paint.setColor(Color.parseColor("#7000E4"));
                canvas.drawCircle(dotX, height / 2, dotRadius, paint);
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Hiding while running ends the animator; the header stops the loader this way, by making
        // the view invisible.
        if (visibility != VISIBLE && animator != null && animator.isRunning()) {
            stopAnimation();
        }
        super.setVisibility(visibility);
    }
}
