/*
 * Carries whether a share succeeded; the share screen and group list receive it over the bus.
 */
package com.dalvebex.tongzhuogame.ui.share_inner;

public class ShareDoneEvent {
    private final boolean success;

    public ShareDoneEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
