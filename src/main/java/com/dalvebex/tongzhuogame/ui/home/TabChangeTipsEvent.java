/*
 * Carries a tab index as an immutable event value.
 */
package com.dalvebex.tongzhuogame.ui.home;

public class TabChangeTipsEvent {
    private final int tab;

    public TabChangeTipsEvent(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
