/*
 * Wraps an Android MotionEvent as an event object; the getter returns the stored instance itself.
 */
package com.dalvebex.tongzhuogame.ui.home.event;

import android.view.MotionEvent;

public class MotionEventHolder {
    private MotionEvent event;

    public MotionEventHolder(MotionEvent event) {
        this.event = event;
    }

    public MotionEvent getEvent() {
        return event;
    }
}
