/*
 * An event carrying one int type, fixed at construction and read through getType.
 */
package com.dalvebex.tongzhuogame.utils.widget.live;

public class LiveDialogEvent {
    private final int type;

    public LiveDialogEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
