/*
 * Event value holding one boolean flag, set at construction and read through isEnabled.
 */
package com.dalvebex.tongzhuogame.ui.home.event;

public class ToggleHolder {
    private boolean enabled;

    public ToggleHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
