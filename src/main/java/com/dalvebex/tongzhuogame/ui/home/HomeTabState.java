/*
 * Holds one home tab state as an int fixed at construction; any int is accepted, not only the two
 * named constants.
 */
package com.dalvebex.tongzhuogame.ui.home;

public class HomeTabState {

    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;

    private int state;

    public HomeTabState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
