/*
 * Stand-in for the native audio capture library (ALSA, OpenSL ES and USB audio capture) behind
 * com.ixnefen.transcoder.source.NativeAudioCapture. It reaches no sound device: a started capture
 * delivers silent 10 ms frames of 16-bit PCM at the real-time pace.
 */
package com.ixnefen.transcoder.source;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Each create registers a Capture under a fresh handle in a concurrent map. start schedules a task
 * on one shared daemon thread that passes the same zeroed buffer to the callback every 10 ms, and
 * stop or destroy cancels it. Mute, AEC and volume are only stored and never change the frames. At
 * 48000 Hz stereo a frame is 48000*2*2*10000/1000000 = 1920 bytes.
 */
public final class NativeCaptureLib {
    public static final int FRAME_DURATION_US = 10000;

    public interface FrameCallback {
        void onFrame(byte[] data, int size);
    }

    private static final class Capture {
        final int type;
        final int sampleRate;
        final int channels;
        final FrameCallback callback;
        volatile boolean mute;
        volatile boolean aec;
        volatile float volume = 1f;
        ScheduledFuture<?> future;

        Capture(int type, int sampleRate, int channels, FrameCallback callback) {
            this.type = type;
            this.sampleRate = sampleRate;
            this.channels = channels;
            this.callback = callback;
        }
    }

    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final ConcurrentHashMap<Long, Capture> captures = new ConcurrentHashMap<>();
    private static final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "NativeCaptureLib");
        thread.setDaemon(true);
        return thread;
    });

    private NativeCaptureLib() {
    }

    /**
     * 0 for an unknown type (1 ALSA, 2 OpenSL ES, 3 UAC).
     */
    public static long create(int type, int sampleRate, int channels, int audioSource, FrameCallback callback) {
        if (type < 1 || type > 3 || sampleRate <= 0 || channels < 1 || channels > 2 || callback == null) {
            return 0;
        }
        long handle = nextHandle.getAndIncrement();
        captures.put(handle, new Capture(type, sampleRate, channels, callback));
        return handle;
    }

    public static synchronized int start(long handle) {
        Capture capture = captures.get(handle);
        if (capture == null) {
            return -1;
        }
        if (capture.future == null) {
            final byte[] frame = new byte[capture.sampleRate * capture.channels * 2 * FRAME_DURATION_US / 1000000];
            capture.future = clock.scheduleAtFixedRate(() -> capture.callback.onFrame(frame, frame.length),
                    0, FRAME_DURATION_US, TimeUnit.MICROSECONDS);
        }
        return 0;
    }

    public static synchronized void stop(long handle) {
        Capture capture = captures.get(handle);
        if (capture != null && capture.future != null) {
            capture.future.cancel(false);
            capture.future = null;
        }
    }

    public static void destroy(long handle) {
        stop(handle);
        captures.remove(handle);
    }

    public static void setMute(long handle, boolean mute) {
        Capture capture = captures.get(handle);
        if (capture != null) {
            capture.mute = mute;
        }
    }

    public static void setAec(long handle, boolean enable) {
        Capture capture = captures.get(handle);
        if (capture != null) {
            capture.aec = enable;
        }
    }

    public static void setVolume(long handle, float volume) {
        Capture capture = captures.get(handle);
        if (capture != null) {
            capture.volume = volume;
        }
    }
}
