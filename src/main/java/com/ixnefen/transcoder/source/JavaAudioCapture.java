/*
 * Captures microphone audio through AudioRecord on its own thread, which reads 10 ms frames of
 * 16-bit PCM, applies mute or volume, records the peak and passes each frame to the AudioEngine.
 * start builds and starts the recording, then launches readLoop over it; stop clears the running
 * flag, waits for the thread and then releases the recording and its echo canceller. Mute and
 * volume are read by the loop on every frame, so they can change at any time, and the AEC choice
 * is remembered and applied again on each start.
 */
package com.ixnefen.transcoder.source;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;

import com.ixnefen.audio_mixer.AudioMixer;
import com.ixnefen.transcoder.PSLog;

/**
 * Microphone capture through AudioRecord: a thread reads 10 ms frames of 16-bit PCM and hands
 * them to the AudioEngine.
 */
public class JavaAudioCapture implements AudioCapture {
    private static final String TAG = "JavaAudioCapture";
    private static final int FRAME_DURATION_MS = 10;

    private final int sampleRate;
    private final int channels;
    private final int audioSource;
    private final AudioEngine audioEngine;
    private AudioRecord audioRecord;
    private AcousticEchoCanceler echoCanceler;
    private boolean aecEnabled;
    private Thread thread;
    private volatile boolean running;
    private volatile boolean mute;
    private volatile float volume = 1f;
    private volatile int amplitude = -1;

    public JavaAudioCapture(int sampleRate, int channels, int audioSource, AudioEngine audioEngine) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.audioSource = audioSource;
        this.audioEngine = audioEngine;
    }

    @Override
    public synchronized int start() {
        if (running) {
            return 0;
        }
        int channelConfig = channels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        // Bytes in one 10 ms frame, e.g. 44100 Hz stereo gives 44100 * 2 * 2 * 10 / 1000 = 1764.
        int frameBytes = sampleRate * channels * 2 * FRAME_DURATION_MS / 1000;
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        try {
            // The buffer is twice the larger of the platform minimum and one frame, e.g. a
            // 3584-byte minimum gives 7168.
            audioRecord = new AudioRecord(audioSource, sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT,
                    Math.max(minBufferSize, frameBytes) * 2);
            // A recording that fails to initialise does not throw by itself; this check sends it
            // to the catch, which releases it and returns -1.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IllegalStateException("AudioRecord state " + audioRecord.getState());
            }
            audioRecord.startRecording();
        } catch (RuntimeException e) {
            PSLog.e(TAG, "start fail: " + e);
            // releaseRecord copes with a recording that never started, since its stop exception is
            // caught there.
            releaseRecord();
            return -1;
        }
        // running must be true before the thread starts, or readLoop would leave at once.
        running = true;
        // Before start there was no session, so setAec only stored the flag; now the canceller can
        // be attached.
        if (aecEnabled) {
            setAec(true, false);
        }
        // The loop gets this record rather than the field, which releaseRecord sets to null.
        final AudioRecord record = audioRecord;
        thread = new Thread(() -> readLoop(record, frameBytes), TAG);
        thread.start();
        PSLog.s(TAG, "start " + sampleRate + " Hz, " + channels + " ch, source " + audioSource);
        return 0;
    }

    private void readLoop(AudioRecord record, int frameBytes) {
        byte[] buffer = new byte[frameBytes];
        long startNs = System.nanoTime();
        long readBytes = 0;
        int bytesPerSecond = sampleRate * channels * 2;
        while (running) {
            // A recording hands out no more than real time; should it return at once, wait.
            long aheadMs = readBytes * 1000 / bytesPerSecond - (System.nanoTime() - startNs) / 1000000;
            // With 44100 Hz mono (88200 bytes a second), 200 frames of 882 bytes are 2000 ms of
            // audio; if 1950 ms have passed, aheadMs is 50, above 10, so the loop sleeps 50 ms.
            if (aheadMs > FRAME_DURATION_MS) {
                try {
                    Thread.sleep(aheadMs);
                } catch (InterruptedException e) {
                    // An interrupt ends the loop without clearing running.
                    return;
                }
            }
            int read = record.read(buffer, 0, buffer.length);
            // Error codes are negative and must not be counted, or the pacing above would drift.
            readBytes += Math.max(read, 0);
            // On zero or an error the loop waits one frame before retrying instead of spinning.
            if (read <= 0) {
                if (read < 0) {
                    PSLog.e(TAG, "read error " + read);
                }
                try {
                    Thread.sleep(FRAME_DURATION_MS);
                } catch (InterruptedException e) {
                    return;
                }
                continue;
            }
            if (mute) {
                // Muted frames are zeroed but still sent, so the engine keeps getting samples in
                // time.
                java.util.Arrays.fill(buffer, 0, read, (byte) 0);
            } else if (volume != 1f) {
                scale(buffer, read, volume);
            }
            // The peak is taken after mute and volume, so a muted capture reports the peak of
            // silence.
            amplitude = AudioEngine.peak(buffer, read);
            audioEngine.onAudioCaptured(buffer, read, sampleRate, channels);
        }
    }

    private static void scale(byte[] pcm, int size, float gain) {
        // Samples are little-endian; a trailing odd byte is left as it is.
        for (int i = 0; i + 1 < size; i += 2) {
            int value = (int) ((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8)) * gain);
            // Results are clamped to 16 bits, e.g. 16384 at gain 2.5 gives 40960, stored as 32767.
            value = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, value));
            pcm[i] = (byte) value;
            pcm[i + 1] = (byte) (value >> 8);
        }
    }

    @Override
    public synchronized void stop() {
        running = false;
        if (thread != null) {
            try {
                // Waits at most 2 s; the recording is released afterwards either way.
                thread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
        releaseRecord();
        // -1 means no capture, the same as before the first start.
        amplitude = -1;
    }

    private void releaseRecord() {
        // The canceller is bound to the recording's session, so it goes first and a new one is
        // created on the next start.
        if (echoCanceler != null) {
            echoCanceler.release();
            echoCanceler = null;
        }
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (IllegalStateException e) {
                // never started
            }
            audioRecord.release();
            audioRecord = null;
        }
    }

    @Override
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /**
     * Switches the platform echo canceller of the recording on or off where the device has one.
     */
    @Override
    public synchronized void setAec(boolean enable, boolean isTakeInMusicVolumeIntoAecInAudioMix) {
        aecEnabled = enable;
        // Without a recording or platform support only the flag is kept, for start to apply.
        if (audioRecord == null || !AcousticEchoCanceler.isAvailable()) {
            return;
        }
        if (echoCanceler == null) {
            echoCanceler = AcousticEchoCanceler.create(audioRecord.getAudioSessionId());
        }
        if (echoCanceler != null) {
            echoCanceler.setEnabled(enable);
        }
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public int getAmplitude() {
        return amplitude;
    }

    @Override
    public int getMixerFrameDurationUs() {
        return FRAME_DURATION_MS * 1000;
    }

    @Override
    public void injectMixer(AudioMixer audioMixer) {
        audioEngine.setMixer(audioMixer);
    }

    /**
     * Timestamps come from the engine's clock; the music progress is not used.
     */
    @Override
    public void setUseMusicProgressAsExtraTs(boolean useIt, int offsetInMs) {
    }
}
