/*
 * A text view that clears its text whenever a BatterMessageEvent is posted on the default
 * EventBus. It listens only while attached to a window.
 */
package com.dalvebex.tongzhuogame.utils.widget.live;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** A gift row's combo count ("x3"); it clears when a combo ends. */
public class BatterItemView extends TextView {

    public BatterItemView(Context context) {
        this(context, null);
    }

    public BatterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check avoids the exception EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BatterMessageEvent event) {
        // The event carries no data, so any combo end clears this view.
        setText(null);
    }
}
