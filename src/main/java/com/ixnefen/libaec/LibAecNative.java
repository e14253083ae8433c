package com.ixnefen.libaec;

/**
 * The Java face of the native echo cancellation library, behind AecLib.
 */
public final class LibAecNative {

    private LibAecNative() {
    }

    /**
     * Applies the echo cancellation parameters the room server sends (JSON); 0 when taken.
     */
    public static int parseEcParams(String ecParams) {
        return AecLib.parseEcParams(ecParams);
    }
}
