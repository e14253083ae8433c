package com.ixnefen.pi_iroom.api;

import com.google.j2objc.annotations.ObjectiveCName;

/**
 * Result of a scheduled screenshot, keyed by the id scheduleScreenshot returned.
 */
public interface ScheduledScreenshotCallback {

    @ObjectiveCName("onCancel:")
    void onCancel(int id);

    @ObjectiveCName("onFail:")
    void onFail(int id);

    @ObjectiveCName("onSuccess:path:")
    void onSuccess(int id, String path);
}
