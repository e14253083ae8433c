package com.ixnefen.transcoder.utils;

/**
 * Status of one sink, keyed by its psl.
 */
public interface StatusCallback {
    void onStatus(int psl, int status);
}
