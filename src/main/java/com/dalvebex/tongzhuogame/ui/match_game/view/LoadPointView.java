/*
 * Draws six white dots in a row whose opacity cycles, so a bright lead dot, trailed by two dimmer
 * ones, travels left to right once a second and wraps around. A ValueAnimator started in the
 * constructor rewrites the shared alpha array on each update and requests a redraw, and onDraw
 * only reads that array. The animation runs from construction until the view is detached.
 */
package com.dalvebex.tongzhuogame.ui.match_game.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class LoadPointView extends View {

    private Paint paint = new Paint();

    private ValueAnimator alphaAnim;

    private static final int ALPHA = 255;

    /**
     * Per-dot alpha from 0 to 255, written by the animator and read by onDraw; all dots start
     * fully opaque until the first update.
     */
    private int[] alphaFloats = new int[]{ALPHA, ALPHA, ALPHA, ALPHA, ALPHA, ALPHA};

    public LoadPointView(Context context) {
        this(context, null);
    }

    public LoadPointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        createAnimators();
    }

    private void createAnimators() {
        // Values 0 to 6 over one second, taken modulo six, pick the lead dot. The count of -1
        // repeats forever, and onDetachedFromWindow cancels it.
        alphaAnim = ValueAnimator.ofInt(0, 6);
        alphaAnim.setDuration(1000);
        alphaAnim.setRepeatCount(-1);
        alphaAnim.setInterpolator(new LinearInterpolator());
        alphaAnim.addUpdateListener(animation -> {
            int index = (int) animation.getAnimatedValue() % alphaFloats.length;
            // The next two dots wrap past the last one, so index 5 gives index1 0 and index2 1;
            // the lead gets 255, those two 220 and 170, the rest 140.
            int index1 = index + 1 > alphaFloats.length - 1 ? 0 : index + 1;
            int index2 = index1 + 1 > alphaFloats.length - 1 ? 0 : index1 + 1;
            for (int i = 0; i < alphaFloats.length; i++) {
                if (index == i) {
                    alphaFloats[i] = ALPHA;
                } else if (index1 == i) {
                    alphaFloats[i] = 220;
                } else if (index2 == i) {
                    alphaFloats[i] = 170;
                } else {
                    alphaFloats[i] = 140;
                }
            }
            postInvalidate();
        });
        alphaAnim.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (alphaAnim != null) {
            alphaAnim.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius comes from integer division of the width by 18. Centres sit at 2r + 3r·i, so
        // with width 180 (r = 10) they are at 20, 50, …, 170, with one radius of gap between dots
        // and the last dot ending at 180.
        float radius = getWidth() / 18;
        float layerHeight = radius * 2;
        float yAis = getHeight() / 2;
        for (int i = 0; i < alphaFloats.length; i++) {
            canvas.save();
            canvas.translate(layerHeight + layerHeight * i + radius * i, yAis);
            paint.setAlpha(alphaFloats[i]);
            canvas.drawCircle(0f, 0f, radius, paint);
            canvas.restore();
        }
    }
}
