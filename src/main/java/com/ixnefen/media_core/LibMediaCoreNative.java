package com.ixnefen.media_core;

/**
 * The Java face of the native media core library, behind MediaCoreLib.
 */
public final class LibMediaCoreNative {

    private LibMediaCoreNative() {
    }

    public static String GetVersion() {
        return MediaCoreLib.getVersion();
    }

    /**
     * 1 lets pushes use the A50 acceleration, 0 stops them.
     */
    public static void SetA50PushEnable(int enable) {
        MediaCoreLib.setA50PushEnable(enable);
    }
}
