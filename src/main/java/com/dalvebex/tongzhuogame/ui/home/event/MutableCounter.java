/*
 * Int box whose value can be read and overwritten after construction, unlike the fixed holders
 * beside it.
 */
package com.dalvebex.tongzhuogame.ui.home.event;

public class MutableCounter {

    public MutableCounter(int value) {
        this.value = value;
    }

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
