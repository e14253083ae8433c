/*
 * Stand-in for the native USB audio (UAC) library behind LibUAC and UACVolumeController. It
 * drives no USB device: it takes devices that have an audio or vendor-specific interface, keeps the
 * opened device and its volume, and reports the module ready while a device is open.
 */
package com.ixnefen.uac;

public final class UacLib {
    public static final String VERSION = "uac-standin-1.0";

    private static long nextHandle = 1;
    private static long checkedHandle;
    private static boolean deviceOpen;
    private static int fileDescriptor = -1;
    private static int vendorId;
    private static int productId;
    private static volatile int volume;

    private UacLib() {
    }

    /**
     * A handle for the device, 0 when it has no usable interface (deviceType is the interface
     * number, negative for none).
     */
    static synchronized long checkDevice(int vendorId, int productId, int deviceType) {
        if (deviceType < 0) {
            return 0;
        }
        checkedHandle = nextHandle++;
        return checkedHandle;
    }

    /**
     * 0 when the device is open.
     */
    static synchronized int createDevice(int deviceType, long devHandle, int fd, int busnum, int devnum,
                                         int vendorId, int productId, String usbfsPath) {
        if (devHandle == 0 || devHandle != checkedHandle) {
            return -1;
        }
        deviceOpen = true;
        fileDescriptor = fd;
        UacLib.vendorId = vendorId;
        UacLib.productId = productId;
        return 0;
    }

    static synchronized void destroyDevice(long devHandle) {
        deviceOpen = false;
        fileDescriptor = -1;
    }

    static synchronized boolean nativeModuleReady() {
        return deviceOpen;
    }

    static int getPlayChannelNum() {
        return 2;
    }

    static String getVersionName() {
        return VERSION;
    }

    static void adjustVolume(int newVolume) {
        volume = newVolume;
    }

    public static int getVolume() {
        return volume;
    }

    public static synchronized boolean isDeviceOpen() {
        return deviceOpen;
    }
}
