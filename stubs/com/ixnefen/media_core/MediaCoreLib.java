/*
 * Stand-in for the native media core library behind LibMediaCoreNative: it reports the version
 * of the library this SDK ships with and keeps whether A50 pushing is enabled.
 */
package com.ixnefen.media_core;

public final class MediaCoreLib {
    public static final String VERSION = "1.9.2.0";

    private static volatile boolean a50PushEnabled;

    private MediaCoreLib() {
    }

    static String getVersion() {
        return VERSION;
    }

    static void setA50PushEnable(int enable) {
        a50PushEnabled = enable != 0;
    }

    public static boolean isA50PushEnabled() {
        return a50PushEnabled;
    }
}
