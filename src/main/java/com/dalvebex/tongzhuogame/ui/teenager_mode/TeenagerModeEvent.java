/*
 * Immutable event holding one flag, fixed when it is built and read through isOpened.
 */
package com.dalvebex.tongzhuogame.ui.teenager_mode;

public class TeenagerModeEvent {
    private final boolean opened;

    public TeenagerModeEvent(boolean opened) {
        this.opened = opened;
    }

    public boolean isOpened() {
        return opened;
    }
}
