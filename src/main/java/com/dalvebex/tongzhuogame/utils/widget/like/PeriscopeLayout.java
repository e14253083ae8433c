/*
 * Each addHeart call adds a colored circle at the bottom center. The circle rises toward the top
 * with a random sideways drift while fading out, and is removed when the animation ends.
 */
package com.dalvebex.tongzhuogame.utils.widget.like;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Random;

/** Hearts that float up from the bottom and fade, one per like. */
public class PeriscopeLayout extends FrameLayout {

    private static final int[] COLORS = {0xFFFF3B50, 0xFFFF9F1A, 0xFF4FA8FF, 0xFF8C7BFF};
    private final Random random = new Random();

    public PeriscopeLayout(Context context) {
        this(context, null);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** mine draws the user's own like larger. */
    public void addHeart(boolean mine) {
        // 28 dp versus 20 dp, converted to pixels; at density 3 that is 84 or 60 pixels.
        int size = (int) ((mine ? 28 : 20) * getResources().getDisplayMetrics().density);
        View heart = new View(getContext());
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(COLORS[random.nextInt(COLORS.length)]);
        heart.setBackground(shape);
        LayoutParams params = new LayoutParams(size, size);
        params.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL;
        addView(heart, params);
        // Rising by height minus size brings the circle's top to the layout's top. The sideways
        // shift is random, up to half the width either way. Both sizes are read now, so a layout
        // not yet measured gives no movement.
        heart.animate()
                .translationY(-getHeight() + size)
                .translationX((random.nextFloat() - 0.5f) * getWidth())
                .alpha(0f)
                .setDuration(2500)
                .withEndAction(() -> removeView(heart))
                .start();
    }
}
