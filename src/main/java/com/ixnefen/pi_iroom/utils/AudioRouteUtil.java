package com.ixnefen.pi_iroom.utils;

/**
 * Audio routing rules of the platform. On Android the route can be switched between call and
 * media mode, AEC is applied when either software or hardware AEC is wanted, and a Bluetooth
 * headset counts as a headset (no echo path from speaker to microphone).
 */
public final class AudioRouteUtil {

    private AudioRouteUtil() {
    }

    /**
     * Whether the platform can switch the audio route (and so pause audio in background).
     */
    public static boolean isSupported() {
        return true;
    }

    public static boolean togglesOnEitherAec() {
        return true;
    }

    public static boolean togglesOnHwAec() {
        return false;
    }

    public static boolean treatsBluetoothAsHeadset() {
        return true;
    }
}
