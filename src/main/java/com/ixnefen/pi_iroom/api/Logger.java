package com.ixnefen.pi_iroom.api;

import com.google.j2objc.annotations.ObjectiveCName;

/**
 * Log sink of the SDK. s writes a status line, e an error line.
 */
@ObjectiveCName("PILogger")
public interface Logger {

    @ObjectiveCName("s:msg:")
    void s(String tag, String msg);

    @ObjectiveCName("e:msg:")
    void e(String tag, String msg);
}
