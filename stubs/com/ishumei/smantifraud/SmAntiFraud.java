// Stand-in for Shumei's anti-fraud SDK, which no registry serves: it hands out a device id made
// once per process.
package com.ishumei.smantifraud;

import java.util.UUID;

public final class SmAntiFraud {

    private static final String DEVICE_ID = "sm" + UUID.randomUUID().toString().replace("-", "");

    private SmAntiFraud() {
    }

    public static String getDeviceId() {
        return DEVICE_ID;
    }
}
