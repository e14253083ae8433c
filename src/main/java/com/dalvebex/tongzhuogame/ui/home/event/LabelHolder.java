/*
 * Event value carrying one String label, which may be null.
 */
package com.dalvebex.tongzhuogame.ui.home.event;

public class LabelHolder {
    public LabelHolder(String label) {
        this.label = label;
    }

    private String label;

    public String getLabel() {
        return label;
    }
}
