package com.ixnefen.pi_iroom.api;

import com.google.j2objc.annotations.ObjectiveCName;

/**
 * Called when a task added with PIiLiveBaseApi.psAddTask reaches its pzvt.
 */
public interface PsTimerCallbackApi {

    @ObjectiveCName("onFired:")
    void onFired(String userData);
}
