package com.dalvebex.tongzhuogame.utils.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The ripple behind the host's avatar in a voice room; a pulsing frame. */
public class RippleView extends PulsatorLayout {

    public RippleView(Context context) {
        super(context);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
