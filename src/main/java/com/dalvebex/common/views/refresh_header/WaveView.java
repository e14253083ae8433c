/*
 * Fills a single quadratic bump between two side margins at the line headHeight, bulging by
 * waveHeight toward a control point at waveOffsetX or at the centre. Callers set the geometry
 * through the setters. Only setWaveHeight redraws, so other changes appear on the next draw.
 */
package com.dalvebex.common.views.refresh_header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;

import com.dalvebex.common.utils.ui.DensityUtils;

public class WaveView extends View {
    private Path path;
    private Paint paint;

    private int marginFrame;
    private int headHeight;
    private int waveHeight;
    private int waveOffsetX = -1;


    public WaveView(Context context) {

        this(context, null, 0);
    }

    public WaveView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {

        path = new Path();
        paint = new Paint();
        paint.setColor(0xFF1F2426);
        paint.setAntiAlias(true);
        marginFrame = DensityUtils.dp2px(7);
    }

    public int getHeadHeight() {

        return headHeight;
    }

    public int getWaveHeight() {

        return waveHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero wave height skips drawing, and zero is also the initial value.
        if (waveHeight == 0) {
            return;
        }
        int width = getWidth();
        path.reset();
        path.moveTo(marginFrame, headHeight);


        // The curve peaks at half the control height: width 300, margin 14, headHeight 100 and
        // waveHeight 40 run from (14,100) to (286,100) via control (150,60) and peak at y 80.
        // close() fills the area between the chord and the curve, and a negative waveHeight bulges
        // downward.
        path.quadTo(waveOffsetX < 0 ? width / 2 : waveOffsetX, headHeight - waveHeight, width - marginFrame, headHeight);

        path.close();
        canvas.drawPath(this.path, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures to the suggested minimum size, except that an EXACTLY spec forces its own size
        // and an AT_MOST spec caps it.
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    public void setHeadHeight(int headHeight) {

        this.headHeight = headHeight;
    }

    public void setMarginFrame(int marginFrame) {

        this.marginFrame = marginFrame;
    }

    public void setWaveColor(@ColorInt int color) {

        paint.setColor(color);
    }

    public void setWaveHeight(int waveHeight1) {

        this.waveHeight = waveHeight1;
        invalidate();
    }

    public void setWaveOffsetX(int waveOffsetX) {

        this.waveOffsetX = waveOffsetX;
    }
}
