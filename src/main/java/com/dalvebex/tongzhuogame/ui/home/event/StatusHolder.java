/*
 * Carries an int status; the only thing read back is whether it equals NONE (0).
 */
package com.dalvebex.tongzhuogame.ui.home.event;

public class StatusHolder {
    public static final int NONE = 0;

    private int status;

    public StatusHolder(int status) {
        this.status = status;
    }

    public boolean isNone() {
        return status == NONE;
    }

}
