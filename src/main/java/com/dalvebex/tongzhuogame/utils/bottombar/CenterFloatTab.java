/*
 * Draws a round button whose size, vertical position, inner icon and white ring all follow a state
 * and a progress value that callers pass in through setState. onDraw paints a filled, shadowed
 * circle, then the tab-shaped icon or a partly drawn stroked path, then a ring on top, all centred
 * on getCenterX/getCenterY. The size and position come from getRadius and getCenterY.
 * onSizeChanged must run before the circle is drawn at its proper size, because it sets both
 * radii. startBounce and stopBounce drive a looping vertical offset that is added to the centre,
 * and onDetachedFromWindow cancels that loop.
 */
package com.dalvebex.tongzhuogame.utils.bottombar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.tongzhuogame.R;

public class CenterFloatTab extends View {

    private Path path;
    private Paint paint;
    private int shapeWidth = DensityUtils.dp2px(27);
    private int shapeHeight = DensityUtils.dp2px(21);
    private int arcSize = DensityUtils.dp2px(12);
    private int strokeWidth = DensityUtils.dp2px(3);
    /**
     * Both radii stay 0 until onSizeChanged runs, so a draw before the first layout gives a
     * zero-radius circle.
     */
    private int maxRadius;
    private int minRadius;
    private int horizontalPadding;
    private int contentWidth;

    private Path segmentPath;
    private PathMeasure pathMeasure;

    public static final int STATE_FLOAT = 0;
    public static final int STATE_HIDE = 1;

    /**
     * The default 0 equals STATE_FLOAT. Any value other than the two constants takes the fixed
     * fallback branches in getCenterY, getRadius, onDraw and drawRing.
     */
    private int state;
    /**
     * Expected to run from 0 to 1. It is never clamped, so values outside that range push the
     * radius and offset past their end points.
     */
    private float progress;
    private ValueAnimator animator;
    private int travelDistance = DensityUtils.dp2px(10);
    /**
     * Written only by the bounce animator's listener and reset to 0 by stopBounce. It moves
     * between 0 and -6dp, which lifts the drawing upward.
     */
    private int bounceOffset;

    public CenterFloatTab(@NonNull Context context) {
        this(context, null);
    }

    public CenterFloatTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterFloatTab(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Software rendering is needed for the paint's shadow layer to show on drawCircle, because
        // hardware-accelerated canvases ignore shadow layers on shapes on many Android versions.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setDither(true);
        // Rounds the corners of every path drawn with this paint, both the filled tab shape and
        // the stroked path.
        paint.setPathEffect(new CornerPathEffect(DensityUtils.dp2px(3)));
        path = new Path();
        segmentPath = new Path();
        pathMeasure = new PathMeasure();
        this.horizontalPadding = DensityUtils.dp2px(10);
    }

    private float getCenterX() {
        return (getWidth() / 2);
    }

    private float getCenterY() {
        if (state == STATE_FLOAT) {
            // For FLOAT, progress 0 puts the centre travelDistance (10dp) below the middle, and
            // progress 1 puts it at the middle. HIDE runs the same motion in reverse.
            return getHeight() / 2 + bounceOffset + (1 - progress) * travelDistance;
        } else if (state == STATE_HIDE) {
            return getHeight() / 2 + bounceOffset + progress * travelDistance;
        }
        return getHeight() / 2 + bounceOffset + travelDistance;
    }

    private int getRadius() {
        if (state == STATE_FLOAT) {
            // Linear interpolation between the radii. For example, in a 100dp-wide view maxRadius
            // is 40dp and minRadius is 27.5dp, so FLOAT at progress 0.5 gives about 33.75dp.
            return (int) (minRadius + (maxRadius - minRadius) * progress);
        } else if (state == STATE_HIDE) {
            return (int) (maxRadius - (maxRadius - minRadius) * progress);
        }
        return minRadius;
    }

    /**
     * @param color argb color value.
     * @return adjusted color.
     */
    public int adjustColor(int color) {
        final float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Raises the saturation and lowers the brightness by 0.1 each. Color.HSVToColor(float[])
        // returns an opaque colour, so the input's alpha is not carried over.
        hsv[1] += 0.1F;
        hsv[2] -= 0.1F;
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator only exists after startBounce has run in HIDE state.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getCenterX();
        float y = getCenterY();
        paint.setColor(getResources().getColor(R.color.tz_light_theme));
        paint.setStyle(Paint.Style.FILL);
        // The shadow applies only to the background circle and is cleared right after it. This
        // keeps the icon and ring free of shadow, which matters because they share the same paint.
        paint.setShadowLayer(DensityUtils.dp2px(5), 0, DensityUtils.dp2px(3), adjustColor(getResources().getColor(R.color.light_theme_shadow_color)));
        canvas.drawCircle(x, y, getRadius(), paint);
        paint.clearShadowLayer();

        // The icon switches at the midpoint. FLOAT shows the tab shape up to 0.5 and the stroked
        // path after it, and HIDE mirrors this.
        if (state == STATE_FLOAT) {
            if (progress <= 0.5) {
                drawTabShape(canvas);
            } else {
                drawCheckmark(canvas);
            }
        } else if (state == STATE_HIDE) {
            if (progress >= 0.5) {
                drawTabShape(canvas);
            } else {
                drawCheckmark(canvas);
            }
        } else {
            drawTabShape(canvas);
        }
        // The ring is drawn last so it sits over the circle and the icon.
        drawRing(canvas);
    }

    private void drawTabShape(Canvas canvas) {
        float centerX = getCenterX();
        float centerY = getCenterY();
        paint.setColor(Color.WHITE);
        path.reset();
        // Outlines a shapeWidth by shapeHeight rectangle whose bottom edge has a 7dp-wide point
        // dropping 5dp below centre.
        path.moveTo(centerX - shapeWidth / 2, centerY - shapeHeight / 2);
        path.lineTo(centerX + shapeWidth / 2, centerY - shapeHeight / 2);
        path.lineTo(centerX + shapeWidth / 2, centerY + shapeHeight / 2);
        path.lineTo(centerX + DensityUtils.dp2px(7) / 2, centerY + shapeHeight / 2);
        path.lineTo(centerX, centerY + shapeHeight / 2 + DensityUtils.dp2px(5));
        path.lineTo(centerX - DensityUtils.dp2px(7) / 2, centerY + shapeHeight / 2);
        path.lineTo(centerX - shapeWidth / 2, centerY + shapeHeight / 2);
        path.close();
        paint.setColor(Color.WHITE);
        // The fill style comes from onDraw, which resets it to FILL each frame before drawing the
        // circle. drawCheckmark leaves the paint in STROKE, so that reset must stay.
        canvas.drawPath(path, paint);
        path.reset();

        // Builds a triangle arcSize tall. arcSize / 2 is integer-divided first, so with arcSize at
        // 12dp the left edge sits about 3.46dp left of centre and the tip about 6.93dp right of
        // it.
        path.moveTo((float) (centerX - arcSize / 2 * Math.tan(Math.PI / 6)), centerY - arcSize / 2);
        path.lineTo((float) (centerX - arcSize / 2 * Math.tan(Math.PI / 6)), centerY + arcSize / 2);
        path.lineTo((float) (centerX + arcSize / 2 * Math.tan(Math.PI / 6) * 2), centerY);
        path.close();
        paint.setColor(Color.parseColor("#FF36E0"));
        canvas.drawPath(path, paint);
    }

    private void drawCheckmark(Canvas canvas) {
        float centerX = getCenterX();
        float centerY = getCenterY();
        // Lays out a 26dp by 37dp box shifted 4dp right of centre. The path runs from bottom-left
        // up to top-left, over to the right edge at mid-height, then back to a point one third
        // across and three quarters down.
        int left = (int) (centerX - DensityUtils.dp2px(26) / 2 + DensityUtils.dp2px(4));
        int top = (int) (centerY - DensityUtils.dp2px(37) / 2);
        int bottom = top + DensityUtils.dp2px(37);
        int right = left + DensityUtils.dp2px(26);
        int v = top + DensityUtils.dp2px(37) / 2;
        int h = left + DensityUtils.dp2px(26) / 3;
        int dl = top + DensityUtils.dp2px(37) * 3 / 4;
        path.reset();

        path.moveTo(left, bottom);
        path.lineTo(left, top);
        path.lineTo(right, v);
        path.lineTo(h, dl);
        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        segmentPath.reset();

        float end;
        // In FLOAT with progress above 0.5, the path grows from nothing to full length; at 0.75
        // half of it is drawn. Otherwise (HIDE below 0.5), it shrinks from full at 0 to nothing at
        // 0.5.
        if (progress > 0.5f) {
            end = (float) (length * (progress - 0.5) * 2);
        } else {
            end = length - length * progress * 2;
        }
        // Passing true starts the segment with a moveTo, so it does not join onto whatever
        // segmentPath held before.
        pathMeasure.getSegment(0, end, segmentPath, true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtils.dp2px(4));
        canvas.drawPath(segmentPath, paint);
    }

    private void drawRing(Canvas canvas) {
        float x = getCenterX();
        float y = getCenterY();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        if (state == STATE_FLOAT) {
            // ring thins out during the first half of the animation
            if (progress <= 0.5) {
                // At progress 0.25 the width is half of strokeWidth, about 1.5dp. The width > 0
                // check matters because a stroke width of 0 would draw a one-pixel hairline
                // instead of nothing.
                float width = strokeWidth * (1 - progress * 2);
                if (width > 0) {
                    paint.setStrokeWidth(width);
                    canvas.drawCircle(x, y, getRadius(), paint);
                }
            }
        } else if (state == STATE_HIDE) {
            // ring grows back during the second half of the animation
            if (progress >= 0.5) {
                float width = strokeWidth * (progress * 2 - 1);
                if (width > 0) {
                    paint.setStrokeWidth(width);
                    canvas.drawCircle(x, y, getRadius(), paint);
                }
            }
        } else {
            paint.setStrokeWidth(strokeWidth);
            // The fallback state draws at minRadius with the full stroke width, matching the small
            // resting circle.
            canvas.drawCircle(x, y, minRadius, paint);
        }
    }

    public void startBounce() {
        // Bouncing starts only in HIDE state. The animator is created once and reused on later
        // calls.
        if (state == STATE_HIDE) {
            if (animator == null) {
                // Moves from 0 to -6dp and back over two seconds (one second each way), forever,
                // until stopBounce or detach.
                animator = ValueAnimator.ofInt(0, -DensityUtils.dp2px(6));
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setRepeatMode(ValueAnimator.REVERSE);
                animator.setInterpolator(new LinearInterpolator());
                animator.setDuration(1000);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        bounceOffset = (int) animation.getAnimatedValue();
                        invalidate();
                    }
                });
            }
            if (!animator.isRunning()) {
                animator.start();
            }
        }
    }

    public void stopBounce() {
        if (animator != null && animator.isRunning()) {
            animator.end();
            // Reset after end() runs, because end() pushes the final animated value through the
            // update listener.
            bounceOffset = 0;
            invalidate();
        }
    }

    public void setState(int state, float progress) {
        // No validation is done here; it only stores the values and requests a redraw.
        this.progress = progress;
        this.state = state;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // maxRadius follows the view width, but minRadius is fixed at 27.5dp. If the view is
        // narrower than about 75dp, maxRadius drops below minRadius and the FLOAT growth turns
        // into shrinking.
        contentWidth = getWidth() - 2 * horizontalPadding;
        maxRadius = contentWidth / 2;
        minRadius = DensityUtils.dp2px(55) / 2;
    }
}
