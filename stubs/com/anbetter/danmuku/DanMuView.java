// Stand-in for the DanMu library (com.anbetter.danmuku, not served): a view that floats titles
// across. This one keeps the queued items and shows each as a line of text, newest last.
package com.anbetter.danmuku;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anbetter.danmuku.control.speed.SpeedController;
import com.anbetter.danmuku.model.DanMuModel;

/**
 * Turns each queued item into a text row on the main thread and keeps only the newest three;
 * unlike the library, which moves items across the view, nothing here moves, and the speed
 * controller only receives the screen width.
 */
public class DanMuView extends LinearLayout {

    private static final int MAX_SHOWN = 3;

    private final Handler main = new Handler(Looper.getMainLooper());
    private SpeedController speedController;
    private int channelHeight;
    private boolean released;

    public DanMuView(Context context) {
        this(context, null);
    }

    public DanMuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void prepare(SpeedController controller) {
        speedController = controller;
        released = false;
        if (controller != null) {
            controller.setWidthPixels(getResources().getDisplayMetrics().widthPixels);
        }
    }

    public void setChannelHeight(int height) {
        channelHeight = height;
    }

    /** Queues an item; any thread. */
    public void add(final DanMuModel model) {
        main.post(() -> {
            if (released || model == null) {
                return;
            }
            TextView text = new TextView(getContext());
            text.setText(model.text);
            if (model.textColor != 0) {
                text.setTextColor(model.textColor);
            }
            if (model.textSize > 0) {
                text.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, model.textSize);
            }
            text.setBackground(model.textBackground);
            text.setPadding(model.textBackgroundPaddingLeft, model.textBackgroundPaddingTop,
                    model.textBackgroundPaddingRight, model.textBackgroundPaddingBottom);
            if (channelHeight > 0) {
                text.setMinHeight(channelHeight);
            }
            if (model.enableTouch() && model.getOnTouchCallBackListener() != null) {
                text.setOnClickListener(v -> model.getOnTouchCallBackListener().callBack(model));
            }
            addView(text);
            while (getChildCount() > MAX_SHOWN) {
                removeViewAt(0);
            }
        });
    }

    public void release() {
        released = true;
        main.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}
