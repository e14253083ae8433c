package com.dalvebex.common.utils.view;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.dalvebex.common.utils.ui.DensityUtils;

/**
 * Drawables made in code.
 */
public final class ShapeUtil {

    private ShapeUtil() {
    }

    /** A rectangle of color with corners rounded by radiusDp. */
    public static Drawable createRoundDrawable(int color, int radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(DensityUtils.dp2px(radiusDp));
        return drawable;
    }

    /** Shows selected while the view is selected or pressed, normal otherwise. */
    public static Drawable createSelector(Drawable normal, Drawable selected) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{android.R.attr.state_pressed}, selected);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }
}
