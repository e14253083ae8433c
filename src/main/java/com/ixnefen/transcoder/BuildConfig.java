package com.ixnefen.transcoder;

/**
 * Build switches of the transcoder module. The test switches are off in release builds.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final boolean TEST_ANALYSE_DELAY = false;
    public static final boolean TEST_SYSTEM_TIME_AS_STAMP = false;
    public static final boolean TEST_HARDCODE_HAMPOO = false;

    private BuildConfig() {
    }
}
