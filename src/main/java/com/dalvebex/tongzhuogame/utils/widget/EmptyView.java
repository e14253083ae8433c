/*
 * A full-size, centred text that shows a load-failure message; showErrorView makes it visible, and
 * a tap hides it and runs the retry callback the caller supplied.
 */
package com.dalvebex.tongzhuogame.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvebex.tongzhuogame.R;

import rx.functions.Action0;

/** Stands in for content that failed to load; a tap retries. */
public class EmptyView extends FrameLayout {

    private final TextView message;
    private Action0 retryCallback;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // With no callback set, taps are ignored and the view stays visible.
        message.setOnClickListener(v -> {
            if (retryCallback != null) {
                // Hidden before the callback runs, so a retry that fails again can call
                // showErrorView to bring it back.
                setVisibility(GONE);
                retryCallback.call();
            }
        });
    }

    public void setErrorRetryCallback(Action0 callback) {
        this.retryCallback = callback;
    }

    public void showErrorView() {
        message.setText(R.string.c3_load_failed_retry);
        setVisibility(VISIBLE);
    }
}
