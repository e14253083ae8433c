/*
 * Stand-in for the native media core library behind LibMediaCoreNative: it reports its own
 * version and keeps whether A50 pushing is enabled.
 */
package com.ixnefen.media_core;

public final class MediaCoreLib {
    public static final String VERSION = "mediacore-standin-1.0";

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
