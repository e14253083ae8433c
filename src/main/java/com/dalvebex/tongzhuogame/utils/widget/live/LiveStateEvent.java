/*
 * An event carrying one int state, fixed at construction and read through getState.
 */
package com.dalvebex.tongzhuogame.utils.widget.live;

public class LiveStateEvent {
    private final int state;

    public LiveStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
