package com.dalvebex.common.utils.time;

import org.threeten.bp.Clock;

/**
 * The clock that the app reads times against: the system clock in the device's time zone.
 */
public final class Clocks {

    private static final Clock INSTANCE = Clock.systemDefaultZone();

    private Clocks() {
    }

    public static Clock instance() {
        return INSTANCE;
    }
}
