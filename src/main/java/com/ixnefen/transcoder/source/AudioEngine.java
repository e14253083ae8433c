/*
 * Processes each captured PCM frame in a fixed order. It takes the raw peak, copies the frame into
 * a reused scratch buffer and scales it by the per-channel volume. The frame then goes to the
 * capture callback and the mixer, the peak is measured again, and the frame is fed to each encoder
 * whose source id is among the added datasources, or to all encoders when none were added. The
 * first frame after a start or release schedules a watchdog on its own thread. The watchdog
 * compares the time since the last frame with a threshold and asks the engine callback for a
 * restart, or reports an error after too many tries.
 */
package com.ixnefen.transcoder.source;

import android.util.SparseIntArray;

import com.ixnefen.audio_mixer.AudioMixer;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.PslStreamingCallback;
import com.ixnefen.transcoder.TranscoderCallbacks;
import com.ixnefen.transcoder.encoder.AudioEncoder;
import com.ixnefen.transcoder.utils.AudioSettings;
import com.ixnefen.transcoder.utils.Clock;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Takes the captured 16-bit PCM, applies the microphone volume, reports it to the capture
 * callback, mixes in the audio mixer and hands the result to the audio encoders of the added
 * datasources. A watchdog asks for a capture restart when samples stop coming.
 */
public class AudioEngine {
    private static final String TAG = "AudioEngine";

    /**
     * Static and volatile, so updateThresholds changes them for every engine and the watchdog
     * thread sees the new values.
     */
    private static volatile int checkIntervalMs = 1000;
    private static volatile int diedThresholdMs = 3000;
    private static volatile int lowCaptureIntervalFactor;
    private static volatile int captureLongIntervalCount;
    private static volatile int captureHistory;
    private static volatile int maxRestartTries = 3;

    private final Clock clock;
    private final AudioEngineCallback callback;
    /**
     * Copy-on-write lets encoders be added or removed while onAudioCaptured iterates, without a
     * lock.
     */
    private final CopyOnWriteArrayList<AudioEncoder> encoders = new CopyOnWriteArrayList<>();
    private final Set<Integer> datasources = new HashSet<>();
    /**
     * Guarded, together with deviceLatencies, by the deviceTypes lock.
     */
    private final SparseIntArray deviceTypes = new SparseIntArray();
    private final SparseIntArray deviceLatencies = new SparseIntArray();
    private final ScheduledExecutorService watchdog = Executors.newSingleThreadScheduledExecutor();
    private volatile TranscoderCallbacks.AudioCaptureCallback captureCallback;
    private volatile AudioSettings audioConfig;
    private volatile AudioMixer mixer;
    private volatile int volumeLeft = 100;
    private volatile int volumeRight = 100;
    private volatile int captureAmplitude;
    private volatile int streamingAmplitude;
    private volatile boolean captureStarted;
    private volatile long lastCaptureMs;
    /**
     * Guarded by this, because both the watchdog thread and onCaptureReleased change it.
     */
    private int restartTries;
    private ScheduledFuture<?> watchdogFuture;
    /**
     * Reused between frames and grown only when a larger frame arrives; it is touched only in
     * onAudioCaptured.
     */
    private byte[] scratch;

    public AudioEngine(Clock clock, AudioEngineCallback callback) {
        this.clock = clock;
        this.callback = callback;
    }

    /**
     * From the room server: check interval (ms), silence after which the capture counts as dead
     * (ms), three tuning values kept for the capture, and the number of restarts to try.
     */
    public static void updateThresholds(int cint, int died, int lcif, int clci, int chty, int mtry) {
        PSLog.s(TAG, "updateThresholds cint " + cint + ", died " + died + ", lcif " + lcif + ", clci " + clci
                + ", chty " + chty + ", mtry " + mtry);
        // A non-positive interval or threshold and a negative try count keep the current values,
        // while the three tuning values are stored as given. A new interval applies only to a
        // watchdog scheduled later.
        if (cint > 0) {
            checkIntervalMs = cint;
        }
        if (died > 0) {
            diedThresholdMs = died;
        }
        lowCaptureIntervalFactor = lcif;
        captureLongIntervalCount = clci;
        captureHistory = chty;
        if (mtry >= 0) {
            maxRestartTries = mtry;
        }
    }

    public void setAudioCaptureCallback(TranscoderCallbacks.AudioCaptureCallback callback) {
        captureCallback = callback;
    }

    public void setAudioConfig(AudioSettings audioConfig) {
        this.audioConfig = audioConfig;
    }

    /**
     * Microphone volume per channel in percent (0 mutes).
     */
    public void setVolume(int left, int right) {
        volumeLeft = left;
        volumeRight = right;
    }

    /**
     * A playback device (id, type and output latency in ms) the echo cancellation accounts for.
     */
    public void addDevice(int id, int type, int latencyMs) {
        // Both arrays are updated under one lock, so a device's type and latency are always stored
        // together.
        synchronized (deviceTypes) {
            deviceTypes.put(id, type);
            deviceLatencies.put(id, latencyMs);
        }
    }

    public void addDatasource(int datasource) {
        synchronized (datasources) {
            datasources.add(datasource);
        }
    }

    public void setMixer(AudioMixer mixer) {
        this.mixer = mixer;
    }

    public void addEncoder(AudioEncoder encoder) {
        // addIfAbsent keeps an encoder from receiving each frame twice.
        encoders.addIfAbsent(encoder);
    }

    public void removeEncoder(AudioEncoder encoder) {
        encoders.remove(encoder);
    }

    public void changeConfig(PslStreamingCallback.Cmd.AEConfig aeConfig) {
        // The first encoder whose id matches takes the config; an unknown eid is only logged.
        for (AudioEncoder encoder : encoders) {
            if (encoder.getId() == aeConfig.getEid()) {
                encoder.changeConfig(aeConfig);
                return;
            }
        }
        PSLog.e(TAG, "changeConfig: no encoder " + aeConfig.getEid());
    }

    /**
     * The capture is gone; the watchdog stops until a new one delivers.
     */
    public synchronized void onCaptureReleased() {
        // Clearing captureStarted makes the next frame reschedule the watchdog and fire
        // onAudioCaptureStarted again. cancel(false) lets a check that is already running finish.
        captureStarted = false;
        restartTries = 0;
        captureAmplitude = 0;
        streamingAmplitude = 0;
        if (watchdogFuture != null) {
            watchdogFuture.cancel(false);
            watchdogFuture = null;
        }
    }

    public void release() {
        onCaptureReleased();
        // shutdownNow ends the watchdog thread for good, and startWatchdog checks isShutdown, so a
        // frame that arrives after this schedules nothing.
        watchdog.shutdownNow();
        encoders.clear();
        mixer = null;
        captureCallback = null;
    }

    public int getCaptureAmplitude() {
        return captureAmplitude;
    }

    public int getStreamingAmplitude() {
        return streamingAmplitude;
    }

    /**
     * One frame from the capture: size bytes of interleaved 16-bit PCM.
     */
    public void onAudioCaptured(byte[] data, int size, int sampleRate, int channels) {
        long nowMs = clock.currentTimeMs();
        // The watchdog measures silence from this stamp.
        lastCaptureMs = nowMs;
        TranscoderCallbacks.AudioCaptureCallback capture = captureCallback;
        if (!captureStarted) {
            startWatchdog();
            if (capture != null) {
                capture.onAudioCaptureStarted(sampleRate, channels);
            }
        }
        // The raw peak is taken before the volume is applied, so capture amplitude still shows the
        // microphone level when the volume is 0.
        captureAmplitude = peak(data, size);
        byte[] pcm = scratch;
        if (pcm == null || pcm.length < size) {
            pcm = scratch = new byte[size];
        }
        // Volume works on the copy, so the capture's own array is not changed by it.
        System.arraycopy(data, 0, pcm, 0, size);
        int left = volumeLeft;
        int right = volumeRight;
        applyVolume(pcm, size, channels, left, right);
        // The timestamp comes from the arrival time, not from the sample count; e.g. 12,345 ms
        // gives 12,345,000 µs.
        long timestampUs = nowMs * 1000;
        if (capture != null) {
            // The last argument is true only when both channel volumes are 0.
            capture.onAudioCaptured(pcm, size, timestampUs, clock.elapsedNs(), left == 0 && right == 0);
        }
        AudioMixer audioMixer = mixer;
        if (audioMixer != null) {
            audioMixer.mix(pcm, size, sampleRate, channels);
        }
        // Peak of the buffer after volume and the mixer.
        streamingAmplitude = peak(pcm, size);
        for (AudioEncoder encoder : encoders) {
            boolean fed;
            // An empty datasource set feeds every encoder; otherwise only the encoders whose
            // source id was added are fed.
            synchronized (datasources) {
                fed = datasources.isEmpty() || datasources.contains(encoder.getSourceId());
            }
            if (fed) {
                encoder.encodePcm(pcm, size, sampleRate, channels, timestampUs);
            }
        }
    }

    private synchronized void startWatchdog() {
        captureStarted = true;
        // Scheduled once per capture start. With a fixed delay, a slow check pushes the next one
        // back instead of letting checks pile up.
        if (watchdogFuture == null && !watchdog.isShutdown()) {
            int interval = checkIntervalMs;
            watchdogFuture = watchdog.scheduleWithFixedDelay(this::checkCapture, interval, interval,
                    TimeUnit.MILLISECONDS);
        }
    }

    private void checkCapture() {
        if (!captureStarted) {
            return;
        }
        // Silence within the threshold clears earlier tries. Example: with a 3000 ms threshold,
        // 2500 ms of silence resets the count, while 3200 ms counts one try.
        long silentMs = clock.currentTimeMs() - lastCaptureMs;
        if (silentMs <= diedThresholdMs) {
            synchronized (this) {
                restartTries = 0;
            }
            return;
        }
        int tries;
        synchronized (this) {
            tries = ++restartTries;
        }
        // Restamping gives the restarted capture a full threshold before the next try is counted.
        lastCaptureMs = clock.currentTimeMs();
        PSLog.e(TAG, "no audio captured for " + silentMs + " ms, try " + tries + "/" + maxRestartTries);
        // With maxRestartTries 3, tries 1 to 3 ask for a restart, and the fourth and each later
        // silent check report an error. A value of 0 reports an error on the first silent check.
        if (tries > maxRestartTries) {
            callback.onAudioCaptureError(tries);
        } else {
            callback.onAudioCaptureNeedRestart();
        }
    }

    private static void applyVolume(byte[] pcm, int size, int channels, int left, int right) {
        // 100 on both channels is unity gain, so the frame is left as it is.
        if (left == 100 && right == 100) {
            return;
        }
        // Samples are little-endian 16-bit values, and with two channels the odd sample indices
        // are the right channel. A trailing odd byte is not changed.
        for (int i = 0, sample = 0; i + 1 < size; i += 2, sample++) {
            int volume = channels == 2 && (sample & 1) == 1 ? right : left;
            int value = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
            // The sample is scaled and then clamped to the 16-bit range; e.g. 20000 at 200 gives
            // 40000, clamped to 32767, and -1000 at 50 gives -500.
            value = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, value * volume / 100));
            pcm[i] = (byte) value;
            pcm[i + 1] = (byte) (value >> 8);
        }
    }

    /**
     * Largest absolute 16-bit sample in the first size bytes; 0 when size is below 2.
     */
    static int peak(byte[] pcm, int size) {
        int max = 0;
        for (int i = 0; i + 1 < size; i += 2) {
            int value = Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8)));
            if (value > max) {
                max = value;
            }
        }
        return max;
    }
}
