package com.ixnefen.pi_iroom.utils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class LatchUtil {

    private LatchUtil() {
    }

    /**
     * Waits up to timeoutMs for the latch. False on timeout or interruption.
     */
    public static boolean await(CountDownLatch latch, long timeoutMs) {
        try {
            return latch.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
