// Stand-in for the DanMu library (com.anbetter.danmuku, not served): one floating item.
package com.anbetter.danmuku.model;

import android.graphics.drawable.Drawable;

import com.anbetter.danmuku.view.OnDanMuTouchCallBackListener;

/**
 * Holds one item's text, style and touch settings; the stub view reads only the text, colour,
 * size, background, padding and touch fields and ignores the rest.
 */
public class DanMuModel {

    public static final int NORMAL = 1;

    public CharSequence text;
    public float textSize;
    public int textColor;
    public int marginLeft;
    public Drawable textBackground;
    public int textBackgroundMarginLeft;
    public int textBackgroundPaddingTop;
    public int textBackgroundPaddingBottom;
    public int textBackgroundPaddingLeft;
    public int textBackgroundPaddingRight;

    private int displayType = NORMAL;
    private int priority;
    private boolean enableTouch;
    private OnDanMuTouchCallBackListener touchListener;

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public void enableTouch(boolean enable) {
        enableTouch = enable;
    }

    public boolean enableTouch() {
        return enableTouch;
    }

    public void setOnTouchCallBackListener(OnDanMuTouchCallBackListener listener) {
        touchListener = listener;
    }

    public OnDanMuTouchCallBackListener getOnTouchCallBackListener() {
        return touchListener;
    }
}
