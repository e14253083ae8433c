/*
 * An immutable carrier for one tab index, stored exactly as passed in.
 */
package com.dalvebex.tongzhuogame.ui.home.event;

public class TabClickEvent {
    private final int tabIndex;

    public TabClickEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
