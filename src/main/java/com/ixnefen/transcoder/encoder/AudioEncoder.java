/*
 * Encodes PCM chunks into AAC and hands each encoded buffer, and any output format change, to
 * every sink of the encoder. prepare starts the codec and then registers with the audio engine.
 * encodePcm converts each chunk to the configured rate and channel count, queues it with
 * interpolated timestamps and drains output right away. changeConfig swaps in a new config by
 * stopping and starting the codec, and destroy undoes prepare. codecLock guards the codec and
 * nextPtsUs, so feeding, restarting and stopping never overlap.
 */
package com.ixnefen.transcoder.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.PslStreamingCallback;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.sink.EidAllocator;
import com.ixnefen.transcoder.source.AudioEngine;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * An AAC encoder (format 14) of one audio datasource, fed by the AudioEngine with 16-bit PCM,
 * which it converts to its own sample rate and channel count first. gainInfo is the datasource's
 * index among its push's audio encoders.
 */
public class AudioEncoder extends MediaEncoder {
    private static final String TAG = "AudioEncoder";
    /**
     * The only config format value startCodec accepts; any other throws before a codec is made.
     */
    private static final int FORMAT_AAC = 14;

    private final List<Integer> sinkPslIds;
    private final int gainInfo;
    private final AudioEngine audioEngine;
    /**
     * Held by prepare, encodePcm, changeConfig and destroy around every use of codec and
     * nextPtsUs.
     */
    private final Object codecLock = new Object();
    /**
     * Volatile so a config set in changeConfig is seen by the next encodePcm; each method copies
     * it to a local once, so one call works with one config throughout.
     */
    private volatile PslStreamingCallback.Cmd.AEConfig config;
    private MediaCodec codec;
    /**
     * Timestamp the next chunk starts at; -1 until the first chunk, and again after each codec
     * start.
     */
    private long nextPtsUs = -1;

    public AudioEncoder(int mode, int datasource, List<Integer> sinkPslIds, int gainInfo,
                        PslStreamingCallback.Cmd.AEConfig aeConfig, AudioEngine audioEngine) {
        super(mode, 2, datasource, aeConfig.getEid());
        this.sinkPslIds = new ArrayList<>(sinkPslIds);
        this.gainInfo = gainInfo;
        this.config = aeConfig;
        this.audioEngine = audioEngine;
    }

    @Override
    public String toString() {
        return "AudioEncoder{id=" + getId() + ", source=" + getSourceId() + ", sinks=" + sinkPslIds + ", gainInfo="
                + gainInfo + "}";
    }

    @Override
    public void prepare(boolean needReleaseAndWaitEglContext) {
        synchronized (codecLock) {
            // The codec exists before the engine holds this encoder, so encodePcm, which returns
            // early on a null codec, finds it ready.
            startCodec();
        }
        if (audioEngine != null) {
            audioEngine.addEncoder(this);
        }
    }

    private void startCodec() {
        PslStreamingCallback.Cmd.AEConfig aeConfig = config;
        if (aeConfig.getFormat() != FORMAT_AAC) {
            throw new IllegalArgumentException("unsupported audio format " + aeConfig.getFormat());
        }
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, aeConfig.getSamplerate(),
                aeConfig.getChannel());
        // LC profile; the rate, channel count and bitrate come from the config.
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, aeConfig.getBitrate());
        try {
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        } catch (java.io.IOException e) {
            throw new RuntimeException("create AAC encoder fail", e);
        }
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
        // A fresh codec starts a fresh timeline, so the next chunk's capture time becomes
        // nextPtsUs.
        nextPtsUs = -1;
        PSLog.s(TAG, getId() + " started " + aeConfig);
    }

    private void stopCodec() {
        if (codec != null) {
            try {
                // stop can throw on a codec in an error state; the exception is logged and release
                // still runs.
                codec.stop();
            } catch (RuntimeException e) {
                PSLog.e(TAG, getId() + " stop fail: " + e);
            }
            codec.release();
            codec = null;
        }
    }

    /**
     * A new bitrate, rate or channel count restarts the codec.
     */
    public void changeConfig(PslStreamingCallback.Cmd.AEConfig aeConfig) {
        // The new config takes this encoder's id, so the encoder keeps the eid it was made with.
        aeConfig.setEid(getId());
        synchronized (codecLock) {
            config = aeConfig;
            // stopCodec nulls codec first; if creating the new codec throws, codec stays null and
            // encodePcm drops chunks until a later changeConfig succeeds. The error goes to
            // Transcoder.onError, not to the caller.
            stopCodec();
            try {
                startCodec();
            } catch (RuntimeException e) {
                Transcoder.onError(e, 1005);
            }
        }
    }

    /**
     * size bytes of 16-bit PCM at sampleRate with channels, captured at timestampUs.
     */
    public void encodePcm(byte[] pcm, int size, int sampleRate, int channels, long timestampUs) {
        synchronized (codecLock) {
            if (codec == null) {
                return;
            }
            PslStreamingCallback.Cmd.AEConfig aeConfig = config;
            // Conversion comes first so the timestamp math uses the encoder's own rate and channel
            // count.
            byte[] data = convert(pcm, size, sampleRate, channels, aeConfig.getSamplerate(), aeConfig.getChannel());
            // Duration of the converted chunk. Example: 4096 bytes of stereo at 44100 Hz is 4096 /
            // 2 / 2 = 1024 frames, and 1024 * 1000000 / 44100 = 23219 us.
            long frameUs = data.length / 2L / aeConfig.getChannel() * 1000000L / aeConfig.getSamplerate();
            // Chunks are stamped back to back from nextPtsUs; only on the first chunk, or when
            // that drifts more than 100 ms from the capture time, does it jump to the capture
            // time.
            if (nextPtsUs < 0 || Math.abs(nextPtsUs - timestampUs) > 100000) {
                nextPtsUs = timestampUs;
            }
            try {
                int offset = 0;
                while (offset < data.length) {
                    // Waits up to 10 ms for a free input buffer; if none comes, the rest of the
                    // chunk is not queued, while nextPtsUs still moves on by the whole chunk.
                    int index = codec.dequeueInputBuffer(10000);
                    if (index < 0) {
                        break;
                    }
                    ByteBuffer input = codec.getInputBuffer(index);
                    if (input == null) {
                        break;
                    }
                    input.clear();
                    // A chunk larger than one input buffer is split across several.
                    int length = Math.min(input.remaining(), data.length - offset);
                    input.put(data, offset, length);
                    // Each piece gets a share of frameUs by its byte offset; with the 4096-byte
                    // chunk above, the piece starting at byte 2048 is stamped nextPtsUs + 11609.
                    long ptsUs = nextPtsUs + (long) offset * frameUs / Math.max(1, data.length);
                    codec.queueInputBuffer(index, 0, length, ptsUs, 0);
                    offset += length;
                }
                nextPtsUs += frameUs;
                drain();
            } catch (RuntimeException e) {
                Transcoder.onError(e, 1005);
            }
        }
    }

    private void drain() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            // Timeout 0 returns at once, so the loop ends as soon as no output is ready (any
            // negative index other than a format change).
            int index = codec.dequeueOutputBuffer(info, 0);
            // The sinks learn the output format before any sample and again on each change; the
            // loop then keeps reading.
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat format = codec.getOutputFormat();
                for (EidAllocator sink : getSinks()) {
                    sink.onOutputFormat(this, format);
                }
                continue;
            }
            if (index < 0) {
                return;
            }
            ByteBuffer output = codec.getOutputBuffer(index);
            if (output != null && info.size > 0) {
                for (EidAllocator sink : getSinks()) {
                    sink.writeSample(this, output, info);
                }
            }
            // Every dequeued buffer goes back to the codec, empty ones included, so it keeps
            // output buffers to fill.
            codec.releaseOutputBuffer(index, false);
        }
    }

    /**
     * Linear resampling and mono/stereo conversion of 16-bit PCM.
     */
    private static byte[] convert(byte[] pcm, int size, int fromRate, int fromChannels, int toRate, int toChannels) {
        // Same rate and layout: a plain copy of the first size bytes, since pcm may hold more.
        if (fromRate == toRate && fromChannels == toChannels) {
            byte[] copy = new byte[size];
            System.arraycopy(pcm, 0, copy, 0, size);
            return copy;
        }
        // Example: 960 frames at 48000 Hz to 44100 Hz gives 960 * 44100 / 48000 = 882 output
        // frames.
        int inFrames = size / 2 / fromChannels;
        int outFrames = (int) ((long) inFrames * toRate / fromRate);
        byte[] out = new byte[outFrames * toChannels * 2];
        for (int i = 0; i < outFrames; i++) {
            // Output frame i maps to source frame i * fromRate / toRate; in the example, i = 1
            // gives 1.088, blending frame 1 (weight 0.912) and frame 2 (0.088).
            double position = (double) i * fromRate / toRate;
            int index = (int) position;
            double fraction = position - index;
            for (int channel = 0; channel < toChannels; channel++) {
                int value = (int) Math.round(sample(pcm, index, channel, fromChannels, inFrames) * (1 - fraction)
                        + sample(pcm, index + 1, channel, fromChannels, inFrames) * fraction);
                int outIndex = (i * toChannels + channel) * 2;
                // Little-endian 16-bit: low byte then high byte. A weighted blend of two shorts
                // stays in short range.
                out[outIndex] = (byte) value;
                out[outIndex + 1] = (byte) (value >> 8);
            }
        }
        return out;
    }

    private static int sample(byte[] pcm, int frame, int channel, int channels, int frames) {
        // Clamped so the last output frames, whose index + 1 runs past the end, repeat the last
        // input frame.
        frame = Math.min(frame, frames - 1);
        // Mono input feeds every output channel; otherwise output channel c reads input channel c,
        // so stereo to mono keeps only the first channel. An output channel beyond the input's
        // count reads 0.
        if (channels == 1 || channel < channels) {
            int index = (frame * channels + Math.min(channel, channels - 1)) * 2;
            return (short) ((pcm[index] & 0xff) | (pcm[index + 1] << 8));
        }
        return 0;
    }

    @Override
    public void destroy() {
        // The sinks are cleared first, then the engine forgets this encoder, and only then is the
        // codec stopped under the lock, so a chunk in progress finishes before release.
        super.destroy();
        if (audioEngine != null) {
            audioEngine.removeEncoder(this);
        }
        synchronized (codecLock) {
            stopCodec();
        }
    }
}
