package com.ixnefen.pi_iroom.api;

/**
 * Battery status api
 */
public interface BatteryStatusApi {

    /**
     * Name constant for this service, in the same style as CapabilityApi.SERVICE_NAME.
     */
    String SERVICE_NAME = "BatteryManager";

    /**
     * Current battery level
     */
    int getBatteryLevel();

    /**
     * Whether is charging
     */
    boolean isCharging();

    /**
     * A separate flag from getBatteryLevel, so callers need not pick their own level cutoff.
     */
    boolean isLowBattery();
}
