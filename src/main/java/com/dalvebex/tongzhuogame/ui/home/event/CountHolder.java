/*
 * Event value carrying one int count, fixed at construction.
 */
package com.dalvebex.tongzhuogame.ui.home.event;

public class CountHolder {
    private int count;

    public CountHolder(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
