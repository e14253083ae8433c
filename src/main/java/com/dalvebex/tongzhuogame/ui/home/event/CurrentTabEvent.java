/*
 * Holds a single tab index, fixed at construction, for the receiver to read.
 */
package com.dalvebex.tongzhuogame.ui.home.event;

public class CurrentTabEvent {
    private final int index;

    public CurrentTabEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
