package com.ixnefen.pi_iroom.api;

import com.google.j2objc.annotations.ObjectiveCName;

/**
 * Abstraction for aec control
 */
public interface AecController {

    /**
     * Sets the initial AEC state. toggleAec changes it later.
     */
    @ObjectiveCName("setInitAecStatus:")
    void setInitAecStatus(boolean enabled);

    /**
     * Software and hardware AEC are switched independently, with a paramSet int alongside.
     */
    @ObjectiveCName("toggleAecWithSw:hw:paramSet:")
    void toggleAec(boolean softwareAec, boolean hardwareAec, int paramSet);

    /**
     * Whether aec is enabled
     *
     * @return true if enabled
     */
    boolean isAecEnabled();


}
