/*
 * Event value carrying a single String text, set at construction.
 */
package com.dalvebex.tongzhuogame.ui.home.event;

public class StringHolder {
    private String text;

    public StringHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
