/*
 * Stand-in for BubbleLayout of the BubbleLayout library (com.daasuu.bl), which no registry serves:
 * a FrameLayout that draws a plain rounded bubble with an arrow on its bottom edge behind its
 * children; the arrow sits arrowPosition px from the left.
 */
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;
    private final float arrowWidth;
    private final float arrowHeight;
    private final float cornersRadius;
    private float arrowPosition;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        arrowWidth = 8 * density;
        arrowHeight = 8 * density;
        cornersRadius = 4 * density;
        arrowPosition = 12 * density;
        paint.setColor(Color.WHITE);
        setWillNotDraw(false);
        // The attrs are ignored, so the arrow always points down with these fixed sizes. The
        // library reads arrow direction, sizes and colours from XML attributes and can put the
        // arrow on any side.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + (int) arrowHeight);
    }

    public BubbleLayout setBubbleColor(int bubbleColor) {
        paint.setColor(bubbleColor);
        invalidate();
        return this;
    }

    public BubbleLayout setArrowPosition(float arrowPosition) {
        this.arrowPosition = arrowPosition;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bottom = getHeight() - arrowHeight;
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), bottom), cornersRadius, cornersRadius, Path.Direction.CW);
        path.moveTo(arrowPosition, bottom);
        path.lineTo(arrowPosition + arrowWidth / 2, getHeight());
        path.lineTo(arrowPosition + arrowWidth, bottom);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
