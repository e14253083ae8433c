/*
 * Couples one output with the encoders that feed it. Encoders report their output format and each
 * encoded buffer here. With a Recorder, buffers go to a MediaMuxer file. Without one, each buffer
 * is copied into a byte array and passed to the push config interface with the psl id, encoder id,
 * media type, timestamp and flags. Psl ids and eids come from two process-wide counters that both
 * start at 1. The video encoder id and the audio encoder ids are filled in after construction by
 * whoever creates the encoders.
 */
package com.ixnefen.transcoder.sink;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.PushConfig;
import com.ixnefen.transcoder.SetPushConfigInterface;
import com.ixnefen.transcoder.StreamingConfig;
import com.ixnefen.transcoder.encoder.MediaEncoder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A sink: one push (type 0), whose encoded frames go to the streaming library under its psl id,
 * or one local recording (type 1) into an MP4 file. It also hands out the encoder ids (eids) the
 * transcoder itself creates encoders with.
 */
public class EidAllocator {
    private static final String TAG = "EidAllocator";
    /**
     * getAndIncrement keeps ids distinct across threads, and counting from 1 keeps -1 free to mean
     * no encoder.
     */
    private static final AtomicInteger nextEid = new AtomicInteger(1);
    private static final AtomicInteger nextPslId = new AtomicInteger(1);

    private final SetPushConfigInterface pushConfigInterface;
    private final int pslId;
    private final int sinkType;
    private final int tcsMode;
    private final int videoDatasource;
    /**
     * Copied in the constructor, so later changes to the caller's list do not show here; it is
     * read only by toString.
     */
    private final List<Integer> audioDatasources;
    private final long fpsReportInterval;
    /**
     * A copy-on-write list lets getAudioEncoderIds return the live list while other threads add
     * ids; an iteration sees the list as it was when the iteration began.
     */
    private final List<Integer> audioEncoderIds = new CopyOnWriteArrayList<>();
    /**
     * Volatile because it is set and read on different threads; it holds -1 until
     * setVideoEncoderId is called.
     */
    private volatile int videoEncoderId = -1;
    private volatile StreamingConfig config;
    private volatile PushConfig pushConfig;
    private final Recorder recorder;

    /**
     * A new encoder id, unique in the process.
     */
    public static int nextEid() {
        return nextEid.getAndIncrement();
    }

    /**
     * Null when a recording cannot be opened at the push config's path.
     */
    public static EidAllocator create(SetPushConfigInterface pushConfigInterface, int sinkType, int tcsMode,
                                      int videoDatasource, List<Integer> audioDatasources, StreamingConfig config,
                                      PushConfig pushConfig, long fpsReportInterval) {
        // Only a recording (sinkType 1) opens a file up front, and it records audio only when the
        // push config has no video param.
        Recorder recorder = null;
        if (sinkType == 1) {
            boolean withVideo = !pushConfig.getVideoParam().isEmpty();
            recorder = Recorder.open(pushConfig.getUrl(), withVideo,
                    config.streamingParam().localRecordResetSize());
            // If the file cannot be opened, no sink is made and no psl id is drawn from the
            // counter.
            if (recorder == null) {
                return null;
            }
        }
        return new EidAllocator(pushConfigInterface, nextPslId.getAndIncrement(), sinkType, tcsMode,
                videoDatasource, audioDatasources, config, pushConfig, fpsReportInterval, recorder);
    }

    private EidAllocator(SetPushConfigInterface pushConfigInterface, int pslId, int sinkType, int tcsMode,
                         int videoDatasource, List<Integer> audioDatasources, StreamingConfig config,
                         PushConfig pushConfig, long fpsReportInterval, Recorder recorder) {
        this.pushConfigInterface = pushConfigInterface;
        this.pslId = pslId;
        this.sinkType = sinkType;
        this.tcsMode = tcsMode;
        this.videoDatasource = videoDatasource;
        this.audioDatasources = new ArrayList<>(audioDatasources);
        this.config = config;
        this.pushConfig = pushConfig;
        this.fpsReportInterval = fpsReportInterval;
        this.recorder = recorder;
    }

    public int getPslId() {
        return pslId;
    }

    /**
     * 0 push, 1 local recording.
     */
    public int getSinkType() {
        return sinkType;
    }

    public StreamingConfig getConfig() {
        return config;
    }

    public void setConfig(StreamingConfig config) {
        this.config = config;
    }

    public PushConfig getPushConfig() {
        return pushConfig;
    }

    public void setVideoEncoderId(int eid) {
        videoEncoderId = eid;
    }

    /**
     * -1 while the sink has no video encoder.
     */
    public int getVideoEncoderId() {
        return videoEncoderId;
    }

    public void addAudioEncoderId(int eid) {
        if (!audioEncoderIds.contains(eid)) {
            audioEncoderIds.add(eid);
        }
    }

    public List<Integer> getAudioEncoderIds() {
        return audioEncoderIds;
    }

    /**
     * The output format of encoder, known once it has produced its codec config.
     */
    public void onOutputFormat(MediaEncoder encoder, MediaFormat format) {
        if (recorder != null) {
            // Media type 2 counts as audio and every other type as video; the recorder starts once
            // all the formats it needs have arrived.
            recorder.addTrack(encoder.getMediaType() == 2, format);
        }
    }

    /**
     * One encoded frame (or codec config) of encoder.
     */
    public void writeSample(MediaEncoder encoder, ByteBuffer data, MediaCodec.BufferInfo info) {
        boolean audio = encoder.getMediaType() == 2;
        // A recording consumes the buffer through the muxer, and nothing reaches the push
        // interface.
        if (recorder != null) {
            recorder.write(audio, data, info);
            return;
        }
        // Copies exactly info.size bytes from info.offset. duplicate() gives its own position and
        // limit, so the encoder's buffer is left as it was. Example: offset 4 and size 100 set
        // position 4 and limit 104, and get fills the 100-byte array.
        byte[] bytes = new byte[info.size];
        ByteBuffer buffer = data.duplicate();
        buffer.position(info.offset);
        buffer.limit(info.offset + info.size);
        buffer.get(bytes);
        pushConfigInterface.sendFrame(pslId, encoder.getId(), encoder.getMediaType(), bytes, info.size,
                info.presentationTimeUs, info.flags);
    }

    /**
     * The frame rate encoder measured over the last report interval.
     */
    public void reportFps(MediaEncoder encoder, float fps) {
        // Frame rates are passed on only for pushes; for a recording the report is dropped.
        if (recorder == null) {
            pushConfigInterface.reportFps(pslId, encoder.getId(), fps);
        }
    }

    public void destroy() {
        // Closing stops the muxer if it had started, which finishes the MP4, and then releases it.
        if (recorder != null) {
            recorder.close();
        }
        PSLog.s(TAG, "destroy sink " + pslId);
    }

    @Override
    public String toString() {
        return "Sink{psl=" + pslId + ", type=" + sinkType + ", mode=" + tcsMode + ", vsrc=" + videoDatasource
                + ", asrc=" + audioDatasources + ", venc=" + videoEncoderId + ", aenc=" + audioEncoderIds
                + ", fpsReport=" + fpsReportInterval + "}";
    }

    /**
     * Writes an MP4 file with MediaMuxer once every expected track's format is known, starting
     * at a video key frame. Past resetSizeMb megabytes (if positive) it goes on in a new file.
     */
    private static final class Recorder {
        private final String path;
        private final boolean withVideo;
        /**
         * 0 turns rollover off; otherwise the limit in bytes, e.g. 50 MB gives 52,428,800.
         */
        private final long resetBytes;
        private MediaMuxer muxer;
        private MediaFormat videoFormat;
        private MediaFormat audioFormat;
        /**
         * Track indices returned by MediaMuxer.addTrack; they are meaningful only while started is
         * true.
         */
        private int videoTrack = -1;
        private int audioTrack = -1;
        private boolean started;
        /**
         * While this is set, video is dropped until a key frame arrives, and audio is dropped too.
         * Both streams therefore begin at the first video key frame. startIfReady sets it to
         * withVideo, so audio-only files never wait.
         */
        private boolean waitingForKeyFrame = true;
        private long writtenBytes;
        /**
         * 0 writes to path itself; n from 1 on writes to path + "." + n.
         */
        private int fileIndex;

        static Recorder open(String path, boolean withVideo, int resetSizeMb) {
            if (path == null || path.isEmpty()) {
                PSLog.e(TAG, "record fail: no path");
                return null;
            }
            Recorder recorder = new Recorder(path, withVideo, resetSizeMb);
            if (!recorder.openMuxer()) {
                return null;
            }
            return recorder;
        }

        private Recorder(String path, boolean withVideo, int resetSizeMb) {
            this.path = path;
            this.withVideo = withVideo;
            // The multiplication is done in long so large sizes do not overflow int; e.g. 3000 MB
            // gives 3,145,728,000 bytes.
            this.resetBytes = resetSizeMb > 0 ? resetSizeMb * 1024L * 1024L : 0;
        }

        private boolean openMuxer() {
            String file = fileIndex == 0 ? path : path + "." + fileIndex;
            try {
                // Creating the muxer creates the file, so any I/O or argument failure is caught
                // and reported as false.
                muxer = new MediaMuxer(file, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                return true;
            } catch (IOException | RuntimeException e) {
                PSLog.e(TAG, "record fail: " + file + " " + e);
                return false;
            }
        }

        /**
         * A later format of the same kind replaces the stored one. Once the muxer has started, it
         * no longer changes the tracks already added.
         */
        synchronized void addTrack(boolean audio, MediaFormat format) {
            if (audio) {
                audioFormat = format;
            } else {
                videoFormat = format;
            }
            startIfReady();
        }

        private void startIfReady() {
            // Audio is always required and video only when withVideo is set. Until then the muxer
            // stays unstarted and write drops every sample.
            if (started || muxer == null || audioFormat == null || (withVideo && videoFormat == null)) {
                return;
            }
            try {
                // Every track must be added before start, because MediaMuxer takes no new tracks
                // after starting.
                audioTrack = muxer.addTrack(audioFormat);
                if (withVideo) {
                    videoTrack = muxer.addTrack(videoFormat);
                }
                muxer.start();
                started = true;
                waitingForKeyFrame = withVideo;
            } catch (RuntimeException e) {
                PSLog.e(TAG, "record start fail: " + e);
                // close releases the muxer and sets it to null, so no later call starts it again
                // and write keeps dropping samples.
                close();
            }
        }

        synchronized void write(boolean audio, ByteBuffer data, MediaCodec.BufferInfo info) {
            // Codec config buffers are skipped because the muxer gets codec data through the track
            // formats; empty buffers are skipped as well.
            if (!started || (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0 || info.size <= 0) {
                return;
            }
            if (!audio && waitingForKeyFrame) {
                if ((info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) == 0) {
                    return;
                }
                waitingForKeyFrame = false;
            }
            // Reached with the flag still set only by audio, which waits for the first video key
            // frame.
            if (waitingForKeyFrame) {
                return;
            }
            // Rollover happens only at a video key frame after more than resetBytes have been
            // written, so every new file begins with a key frame. Example: with 50 MB, a file at
            // 52,428,801 bytes keeps taking samples until the next video key frame, which becomes
            // the first sample of path.1.
            if (resetBytes > 0 && writtenBytes > resetBytes && !audio
                    && (info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                // close clears started but keeps the stored formats, so startIfReady can add the
                // same tracks to the new muxer at once. The flag is cleared because the current
                // sample is itself the key frame.
                close();
                fileIndex++;
                writtenBytes = 0;
                if (openMuxer()) {
                    startIfReady();
                    waitingForKeyFrame = false;
                }
                // If the next file cannot be opened or started, this sample and every later one
                // are dropped.
                if (!started) {
                    return;
                }
            }
            try {
                muxer.writeSampleData(audio ? audioTrack : videoTrack, data, info);
                // Counts sample payload bytes only, not container data.
                writtenBytes += info.size;
            } catch (RuntimeException e) {
                PSLog.e(TAG, "record write fail: " + e);
            }
        }

        synchronized void close() {
            if (muxer != null) {
                try {
                    // stop is only valid after start, so an unstarted muxer is only released.
                    if (started) {
                        muxer.stop();
                    }
                } catch (RuntimeException e) {
                    PSLog.e(TAG, "record stop fail: " + e);
                }
                muxer.release();
                muxer = null;
            }
            // Clearing started makes write drop samples until startIfReady succeeds on a new
            // muxer.
            started = false;
        }
    }
}
