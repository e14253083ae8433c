/*
 * Paints spanned text with a horizontal three-color linear gradient. A new shader is built each
 * time the draw state is updated, from the colors and the horizontal extent set in the
 * constructor.
 */
package com.dalvebex.tongzhuogame.utils.widget;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import java.util.List;

/** 渐变 */
public class GradientTextStyle extends CharacterStyle implements UpdateAppearance {

    /**
     * Color strings in a form Color.parseColor accepts. Only the first three are read, so the list
     * must hold at least three entries.
     */
    private List<String> colors;

    private float startX;
    private float gradientWidth;

    public GradientTextStyle(List<String> colors, float startX, float gradientWidth) {
        this.colors = colors;
        this.startX = startX;
        this.gradientWidth = gradientWidth;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        int[] gradientColors = new int[]{
                Color.parseColor(colors.get(0)),
                Color.parseColor(colors.get(1)),
                Color.parseColor(colors.get(2))};
        float gradientPositions[] = new float[]{0, 0.5f, 1};
        // The three colors sit at startX, the midpoint and startX + gradientWidth, and CLAMP holds
        // the edge colors beyond that range. With startX 10 and width 100, the middle color falls
        // at x 60.
        Shader gradientShader = new LinearGradient(startX, 0, startX + gradientWidth, 0, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
        textPaint.setShader(gradientShader);
    }
}
