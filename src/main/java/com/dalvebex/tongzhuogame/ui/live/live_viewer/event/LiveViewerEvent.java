/*
 * Carries a single immutable string naming what happened in the viewer.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.event;

public class LiveViewerEvent {
    private final String type;

    public LiveViewerEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
