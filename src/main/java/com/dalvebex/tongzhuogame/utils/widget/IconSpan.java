/*
 * Image span that sizes its drawable to the paint's ascent-to-descent height, keeping the
 * drawable's aspect ratio, and draws it from the ascent line. getSize and draw compute the same
 * bounds, so the width reserved for the span matches what is painted.
 */
package com.dalvebex.tongzhuogame.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An icon in a line of text, scaled to the text's height and centred on it. */
public class IconSpan extends ImageSpan {

    public IconSpan(Context context, int drawableRes) {
        super(context, drawableRes);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        int height = (int) (paint.descent() - paint.ascent());
        // Width follows the aspect ratio: a 40x20 drawable at a text height of 30 gets width 60; a
        // drawable with no intrinsic height is drawn square.
        int width = d.getIntrinsicHeight() > 0 ? d.getIntrinsicWidth() * height / d.getIntrinsicHeight() : height;
        d.setBounds(0, 0, width, height);
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable d = getDrawable();
        int height = (int) (paint.descent() - paint.ascent());
        int width = d.getIntrinsicHeight() > 0 ? d.getIntrinsicWidth() * height / d.getIntrinsicHeight() : height;
        d.setBounds(0, 0, width, height);
        canvas.save();
        // y is the baseline and ascent is negative, so y + ascent is the top of the glyphs.
        canvas.translate(x, y + paint.ascent());
        d.draw(canvas);
        canvas.restore();
    }
}
