package com.ixnefen.libaec;

/**
 * Build switches of the echo cancellation module; the test switches are off in release builds.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final boolean TEST_DUMP_PCM = false;

    private BuildConfig() {
    }
}
