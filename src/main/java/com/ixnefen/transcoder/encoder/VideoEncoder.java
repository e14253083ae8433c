/*
 * Frames enter through onFrame, encodeTextureFrame, encodeByteFrame, encodeFrame or consumeBytes;
 * each is first throttled to the configured fps by acceptFrame on the caller's thread, then posted
 * to the encoder thread. There drawFrame renders it into the EGL surface, or queueBytes scales it
 * into a codec input buffer. Both paths stamp it through presentationTimeUs, count it for the fps
 * report and drain the codec to the sinks, and a 10 ms loop drains too, which is the only output
 * path for a direct surface. prepare must run first: it chooses the input mode and starts the
 * codec, and running stays false until then, so earlier frames are dropped. changeConfig either
 * retunes the bitrate or restarts the codec on the encoder thread, with RestartCallback told
 * before and after.
 */
package com.ixnefen.transcoder.encoder;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import com.ixnefen.third_party.ByteArrayBuffer;
import com.ixnefen.third_party.EglBase;
import com.ixnefen.third_party.EncodeGlDrawer;
import com.ixnefen.third_party.FrameDrawer;
import com.ixnefen.third_party.TextureBufferImpl;
import com.ixnefen.third_party.ThreadUtils;
import com.ixnefen.third_party.VideoFrame;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.PslStreamingCallback;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.params.EncodeParams;
import com.ixnefen.transcoder.sink.EidAllocator;
import com.ixnefen.transcoder.source.BufferVideoSource;
import com.ixnefen.transcoder.source.MediaSource;
import com.ixnefen.transcoder.utils.Clock;
import com.ixnefen.transcoder.utils.DataCallback;

import java.nio.ByteBuffer;

/**
 * A MediaCodec video encoder fed by one source and writing to its sinks. With an EGL context it
 * draws each frame (texture or NV21 bytes) into the codec's input surface, turned, flipped and
 * scaled as EncodeParams say; a screen capture without SurfaceTextureHelper writes into that
 * surface itself. Without EGL, or for a buffer-fed source, NV21 bytes are scaled into the codec's
 * input buffers. All codec work runs on the encoder's own thread.
 */
public class VideoEncoder extends FrameEncoder {
    private static final String TAG = "VideoEncoder";
    /**
     * Period of the output drain loop, which runs whether or not frames arrive.
     */
    private static final long DRAIN_INTERVAL_MS = 10;

    /**
     * Told around a codec restart (a new size or rate), whose input surface changes.
     */
    public interface RestartCallback {
        /**
         * Gets the input surface that is about to be released.
         */
        void onPreRestart(VideoEncoder videoEncoder, Surface surface);

        /**
         * Gets the new input surface, or null in byte input mode.
         */
        void onPostRestart(VideoEncoder videoEncoder, Surface surface);
    }

    private final MediaSource source;
    private final RestartCallback restartCallback;
    private final Context context;
    private final boolean useSurfaceTextureHelper;
    private final int videoOrientation;
    private final boolean needRotateDisplay;
    private final boolean forceLandscape;
    private final EglBase.Context eglContext;
    private final Clock clock;
    private final long fpsReportInterval;
    private final HandlerThread thread;
    private final Handler handler;
    private final EncodeParams encodeParams = new EncodeParams();
    private final EncodeGlDrawer drawer = new EncodeGlDrawer();
    private final FrameDrawer frameDrawer = new FrameDrawer();
    private final ByteArrayBuffer byteBuffer = new ByteArrayBuffer();
    /**
     * Written by changeConfig on the caller's thread and read on the encoder thread, hence
     * volatile.
     */
    private volatile PslStreamingCallback.Cmd.VEConfig config;
    /**
     * True only between codec start and stop; every frame path and the drain loop check it before
     * touching the codec.
     */
    private volatile boolean running;
    private volatile int scaleType = EncodeParams.SCALE_FILL;
    private volatile int scaleFlags;
    /**
     * -1 in either field lets the frame's own rotation or the flip flags decide (see
     * applyEncodeParams).
     */
    private volatile int forcedRotation = -1;
    private volatile int forcedFlip = -1;
    /**
     * Set by prepare: byteInput and directSurface pick the input path, and releaseEglAfterDraw
     * decides whether the EGL context is detached after each draw.
     */
    private boolean byteInput;
    private boolean directSurface;
    private boolean releaseEglAfterDraw;
    private MediaCodec codec;
    private Surface inputSurface;
    private EglBase eglBase;
    private int bitrate;
    /**
     * Offset added to frame timestamps to put them on the wall clock; -1 until the first frame and
     * after each codec stop.
     */
    private long frameTsBaseNs = -1;
    /**
     * Clock time of the last frame acceptFrame let through; 0 means none yet.
     */
    private long lastFrameClockNs;
    /**
     * Last pts handed out, kept so pts never repeats or goes back.
     */
    private long lastPtsUs;
    /**
     * Frame count and start time of the current fps report window.
     */
    private int framesInWindow;
    private long windowStartMs;
    /**
     * Reused NV12 output buffer, reallocated only when the output size changes.
     */
    private byte[] yuvScratch;
    /**
     * Byte frames posted to the encoder thread but not yet handled.
     */
    private final java.util.concurrent.atomic.AtomicInteger pendingByteFrames =
            new java.util.concurrent.atomic.AtomicInteger();

    public VideoEncoder(int mode, int mediaType, int sourceId, MediaSource source, RestartCallback restartCallback,
                        Context context, boolean useSurfaceTextureHelper, int videoOrientation,
                        boolean needRotateDisplay, boolean forceLandscape, PslStreamingCallback.Cmd.VEConfig veConfig,
                        EglBase.Context eglContext, Clock clock, long fpsReportInterval) {
        super(mode, mediaType, sourceId, veConfig.getEid());
        this.source = source;
        this.restartCallback = restartCallback;
        this.context = context;
        this.useSurfaceTextureHelper = useSurfaceTextureHelper;
        this.videoOrientation = videoOrientation;
        this.needRotateDisplay = needRotateDisplay;
        this.forceLandscape = forceLandscape;
        this.config = veConfig;
        this.eglContext = eglContext;
        this.clock = clock;
        this.fpsReportInterval = fpsReportInterval;
        this.bitrate = veConfig.getBitrate();
        // Portrait output sizes, e.g. 720x1280, record a rotation of 90; others 0.
        setRotation(veConfig.getHeight() > veConfig.getWidth() ? 90 : 0);
        // One looper thread per encoder, named by its eid; its handler serializes all codec and
        // EGL work.
        thread = new HandlerThread(TAG + "@" + veConfig.getEid());
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public MediaSource getSource() {
        return source;
    }

    /**
     * The codec's input surface; null in byte input mode or before prepare.
     */
    public Surface getEncoderSurface() {
        return inputSurface;
    }

    @Override
    public void prepare(boolean needReleaseAndWaitEglContext) {
        releaseEglAfterDraw = needReleaseAndWaitEglContext;
        // Without an EGL context, or for a buffer-fed source, input goes as bytes into codec
        // buffers; otherwise it goes through an input surface.
        byteInput = eglContext == null || source instanceof BufferVideoSource;
        // Example: a screen source (type 3) with EGL and no SurfaceTextureHelper is written
        // straight into the codec's surface, so this encoder never draws and makes no EGL surface.
        directSurface = !byteInput && getMediaType() == 3 && !useSurfaceTextureHelper;
        // startCodec runs on the encoder thread; this slot carries its exception back so prepare
        // can rethrow it to its own caller.
        RuntimeException[] failure = new RuntimeException[1];
        ThreadUtils.invokeAtFrontUninterruptibly(TAG + " prepare", handler, 8000L, () -> {
            try {
                startCodec();
            } catch (RuntimeException e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null) {
            throw failure[0];
        }
        // Starts the drain loop; it stops rescheduling itself once running is false.
        handler.postDelayed(this::drainPeriodically, DRAIN_INTERVAL_MS);
    }

    private void startCodec() {
        PslStreamingCallback.Cmd.VEConfig veConfig = config;
        // Format 2 selects HEVC; any other value selects AVC.
        String mime = veConfig.getFormat() == 2 ? MediaFormat.MIMETYPE_VIDEO_HEVC : MediaFormat.MIMETYPE_VIDEO_AVC;
        MediaFormat format = MediaFormat.createVideoFormat(mime, veConfig.getWidth(), veConfig.getHeight());
        // Byte input gets semi-planar YUV, the NV12 layout scaleNv21ToNv12 writes; surface input
        // has the codec take frames from its surface.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, byteInput
                ? MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar
                : MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, Math.max(1, veConfig.getFps()));
        // Both are at least 1; a key interval of 0.4 s rounds to 0 and becomes 1 s.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, Math.max(1, Math.round(veConfig.getKeyinterval_sec())));
        // Bitrate mode 2 asks for CBR and any other positive value for VBR; 0 or less leaves the
        // codec's default. KEY_BITRATE_MODE needs API 21.
        if (Build.VERSION.SDK_INT >= 21 && veConfig.getBitrateMode() > 0) {
            format.setInteger(MediaFormat.KEY_BITRATE_MODE, veConfig.getBitrateMode() == 2
                    ? MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR
                    : MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR);
        }
        try {
            codec = MediaCodec.createEncoderByType(mime);
        } catch (java.io.IOException e) {
            throw new RuntimeException("create " + mime + " encoder fail", e);
        }
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        if (!byteInput) {
            // MediaCodec requires the input surface to be created after configure and before
            // start.
            inputSurface = codec.createInputSurface();
            if (!directSurface) {
                // A recordable EGL surface on the shared context wraps the codec input, so each
                // swapBuffers hands a frame to the encoder.
                eglBase = EglBase.create(eglContext, EglBase.CONFIG_RECORDABLE);
                eglBase.createSurface(inputSurface);
                eglBase.makeCurrent();
                // With a shared context, the context is current only while drawing, so it is
                // detached right after setup.
                if (releaseEglAfterDraw) {
                    eglBase.detachCurrent();
                }
            }
        }
        codec.start();
        // running turns true only once the codec has started, which opens the frame paths.
        running = true;
        windowStartMs = clock.currentTimeMs();
        PSLog.s(TAG, getId() + " started " + veConfig + (byteInput ? " (bytes)" : directSurface ? " (direct)" : ""));
    }

    private void stopCodec() {
        // Cleared first so any drawFrame, queueBytes or drain that runs afterwards returns without
        // touching the codec being released.
        running = false;
        if (codec != null) {
            try {
                codec.stop();
            } catch (RuntimeException e) {
                PSLog.e(TAG, getId() + " stop fail: " + e);
            }
            codec.release();
            codec = null;
        }
        // GL resources go while eglBase still exists, then the EGL surface, and only then the
        // codec's input surface itself.
        if (eglBase != null) {
            drawer.release();
            frameDrawer.release();
            eglBase.release();
            eglBase = null;
        }
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
        // After a restart, the first frame picks a fresh timestamp base.
        frameTsBaseNs = -1;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        // Direct surface frames are written by the capture itself, so frames offered here are
        // dropped.
        if (!running || directSurface || !acceptFrame()) {
            return;
        }
        // The frame is kept alive across the thread hop; drawFrame releases it, and if the post
        // fails because the looper has quit, it is released here instead.
        frame.retain();
        if (!handler.post(() -> drawFrame(frame))) {
            frame.release();
        }
    }

    /**
     * A texture frame of a buffer-fed source, drawn from the caller's shared EGL context.
     */
    public void encodeTextureFrame(int texture, int width, int height, long timestampNs) {
        float[] identity = new float[16];
        android.opengl.Matrix.setIdentityM(identity, 0);
        // Identity transform and rotation 0, so the encode params alone decide how the texture is
        // turned.
        VideoFrame frame = new VideoFrame(new TextureBufferImpl(width, height, VideoFrame.TextureBuffer.Type.RGB,
                texture, identity, null), 0, timestampNs);
        onFrame(frame);
        // Drops the reference made here; onFrame took its own for the posted draw.
        frame.release();
    }

    /**
     * One NV21 frame of the source's input size, timestamp in ms.
     */
    public void encodeFrame(byte[] data, int size, long timestampMs) {
        // Only a BufferVideoSource has an input size; other sources give 0 x 0, so the frame is
        // dropped. Milliseconds become nanoseconds.
        int width = source instanceof BufferVideoSource ? ((BufferVideoSource) source).getVideoInputWidth() : 0;
        int height = source instanceof BufferVideoSource ? ((BufferVideoSource) source).getVideoInputHeight() : 0;
        encodeByteFrame(data, size, width, height, width, 0, timestampMs * 1000000L);
    }

    /**
     * One NV21 frame; stride is the luma row length.
     */
    public void encodeByteFrame(byte[] data, int size, int width, int height, int stride, int cameraId,
                                long timestampNs) {
        // Frames are dropped while stopped, in direct mode, without a size, when size is below one
        // NV21 frame (640x480 needs 460800 bytes) or when acceptFrame throttles them.
        if (!running || directSurface || width <= 0 || height <= 0 || size < width * height * 3 / 2
                || !acceptFrame()) {
            return;
        }
        // Copies height * 3 / 2 rows of width bytes and drops the stride padding, so the caller
        // may reuse data once this returns. Example: stride 704, width 640, height 480 reads 720
        // rows from row * 704 into row * 640.
        final byte[] copy = new byte[width * height * 3 / 2];
        for (int row = 0; row < height * 3 / 2; row++) {
            System.arraycopy(data, row * stride, copy, row * width, width);
        }
        // Incremented before the post and decremented after the work runs, so the callback sees
        // how many frames wait.
        reportPendingFrames(pendingByteFrames.incrementAndGet());
        handler.post(() -> {
            if (byteInput) {
                queueBytes(copy, width, height, timestampNs);
            } else {
                // byteBuffer is one instance reused for every frame; it is only touched on the
                // encoder thread, one frame at a time.
                byteBuffer.update(copy, android.graphics.ImageFormat.NV21, width, height);
                drawFrame(new VideoFrame(byteBuffer, 0, cameraId, timestampNs));
            }
            reportPendingFrames(pendingByteFrames.decrementAndGet());
        });
    }

    @Override
    public void consumeBytes(byte[] data, int dataFormat, int width, int height, int rotation, int cameraFace,
                             long ntsMs) {
        // The row length is taken to be width; dataFormat and rotation are not used, and
        // cameraFace is passed on as the camera id.
        encodeByteFrame(data, data.length, width, height, width, cameraFace, ntsMs * 1000000L);
    }

    /**
     * A buffer-fed source's callback learns how many of its frames wait to be encoded.
     */
    private void reportPendingFrames(int pending) {
        if (source instanceof BufferVideoSource) {
            DataCallback callback = ((BufferVideoSource) source).getBufferCallback();
            if (callback != null) {
                callback.onBufferStatus(source.getId(), pending);
            }
        }
    }

    /**
     * Drops a frame that arrives sooner than 90% of the frame interval after the last accepted
     * one. Example: at 30 fps, 1000000000 / 30 * 9 / 10 = 29999999 ns, so a frame 25 ms after the
     * last is dropped and one 31 ms after passes. An fps of 0 or less accepts every frame.
     */
    private boolean acceptFrame() {
        int fps = config.getFps();
        long nowNs = clock.elapsedNs();
        if (fps > 0 && lastFrameClockNs != 0 && nowNs - lastFrameClockNs < 1000000000L / fps * 9 / 10) {
            return false;
        }
        lastFrameClockNs = nowNs;
        return true;
    }

    private long presentationTimeUs(long timestampNs) {
        long nowNs = clock.currentTimeMs() * 1000000L;
        // A timestamp of 0 is stamped with the current time.
        if (timestampNs == 0) {
            return nowNs / 1000;
        }
        // Example: at 10000 ms, a frame at 2000000000 ns sets the base to 8000000000. A frame at
        // 2033000000 ns arriving 40 ms later maps to 10033 ms, within 300 ms of now, so it keeps
        // the base and gets 10033000 us. A gap over 300 ms rebases.
        if (frameTsBaseNs == -1 || Math.abs(frameTsBaseNs + timestampNs - nowNs) > 300000000L) {
            frameTsBaseNs = nowNs - timestampNs;
        }
        long ptsUs = (frameTsBaseNs + timestampNs) / 1000;
        // An equal or earlier pts, e.g. from two frames with one timestamp, becomes the last pts +
        // 1 us.
        if (ptsUs <= lastPtsUs) {
            ptsUs = lastPtsUs + 1;
        }
        lastPtsUs = ptsUs;
        return ptsUs;
    }

    private void drawFrame(VideoFrame frame) {
        try {
            // eglBase is null in byte and direct modes and after a stop.
            if (!running || eglBase == null) {
                return;
            }
            applyEncodeParams(frame);
            long ptsUs = presentationTimeUs(frame.getTimestampNs());
            // EglBase.lock serializes making the context current, drawing and swapping with every
            // other user of that lock.
            synchronized (EglBase.lock) {
                eglBase.makeCurrent();
                // Drawn over the whole output size; applyEncodeParams has set how the frame fits
                // in.
                frameDrawer.drawFrameWithGlMatrix(frame, drawer, null, 0, 0, config.getWidth(), config.getHeight());
                // swapBuffers takes the time in ns, so the pts is scaled up.
                eglBase.swapBuffers(ptsUs * 1000);
                if (releaseEglAfterDraw) {
                    eglBase.detachCurrent();
                }
            }
            countFrame();
            drain();
        } catch (RuntimeException e) {
            Transcoder.onError(e, 1005);
        } finally {
            // Releases the reference taken in onFrame, or that of the frame built on the byte
            // path.
            frame.release();
        }
    }

    private void applyEncodeParams(VideoFrame frame) {
        // Example: a frame at 270 degrees, with needRotateDisplay and a videoOrientation of 90, is
        // turned by 180.
        int rotation = forcedRotation != -1 ? forcedRotation
                : frame.getRotation() - (needRotateDisplay ? videoOrientation : 0);
        int width = frame.getBuffer().getWidth();
        int height = frame.getBuffer().getHeight();
        // Normalizes negative angles: -90 gives ((-90 % 180) + 180) % 180 = 90, so it counts as
        // sideways and width and height swap.
        boolean sideways = ((rotation % 180) + 180) % 180 != 0;
        int rotatedWidth = sideways ? height : width;
        int rotatedHeight = sideways ? width : height;
        // Example: a rotated 720x1280 frame gets 90 more degrees and is treated as 1280x720.
        if (forceLandscape && rotatedHeight > rotatedWidth) {
            rotation += 90;
            int swap = rotatedWidth;
            rotatedWidth = rotatedHeight;
            rotatedHeight = swap;
        }
        encodeParams.setRotation(rotation);
        int flip;
        // A forced flip wins, then horizontal, then vertical.
        if (forcedFlip != -1) {
            flip = forcedFlip;
        } else if (isFlipHorizontal()) {
            flip = EncodeParams.FLIP_HORIZONTAL;
        } else if (isFlipVertical()) {
            flip = EncodeParams.FLIP_VERTICAL;
        } else {
            flip = EncodeParams.FLIP_NONE;
        }
        encodeParams.setFlipMode(flip);
        // A crop with both sides set replaces the rotated frame size as the source size.
        EncodeParams.Size sourceSize = getCropWidth() > 0 && getCropHeight() > 0
                ? new EncodeParams.Size(getCropWidth(), getCropHeight())
                : new EncodeParams.Size(rotatedWidth, rotatedHeight);
        encodeParams.setSizes(sourceSize, new EncodeParams.Size(config.getWidth(), config.getHeight()), scaleType);
        encodeParams.setFlags(scaleFlags);
        drawer.setEncodeParams(encodeParams);
    }

    private void queueBytes(byte[] nv21, int width, int height, long timestampNs) {
        if (!running || codec == null) {
            return;
        }
        try {
            // Waits up to 10 ms for an input buffer; without one, the frame is dropped.
            int index = codec.dequeueInputBuffer(10000);
            if (index < 0) {
                return;
            }
            ByteBuffer input = codec.getInputBuffer(index);
            if (input == null) {
                return;
            }
            int outWidth = config.getWidth();
            int outHeight = config.getHeight();
            int outSize = outWidth * outHeight * 3 / 2;
            if (yuvScratch == null || yuvScratch.length != outSize) {
                yuvScratch = new byte[outSize];
            }
            scaleNv21ToNv12(nv21, width, height, yuvScratch, outWidth, outHeight);
            input.clear();
            // Truncated to the buffer's capacity if that is smaller than one frame.
            int length = Math.min(outSize, input.remaining());
            input.put(yuvScratch, 0, length);
            codec.queueInputBuffer(index, 0, length, presentationTimeUs(timestampNs), 0);
            countFrame();
            drain();
        } catch (RuntimeException e) {
            Transcoder.onError(e, 1005);
        }
    }

    /**
     * Nearest-neighbour scaling: output luma (x, y) reads source (x * srcWidth / dstWidth, y *
     * srcHeight / dstHeight), so 1280x720 to 640x360 reads every second pixel of every second row.
     * NV21 stores V before U and NV12 stores U before V, so each chroma pair is swapped. dst must
     * hold dstWidth * dstHeight * 3 / 2 bytes.
     */
    private static void scaleNv21ToNv12(byte[] src, int srcWidth, int srcHeight, byte[] dst, int dstWidth,
                                        int dstHeight) {
        for (int y = 0; y < dstHeight; y++) {
            int srcRow = y * srcHeight / dstHeight * srcWidth;
            for (int x = 0; x < dstWidth; x++) {
                dst[y * dstWidth + x] = src[srcRow + x * srcWidth / dstWidth];
            }
        }
        int srcUv = srcWidth * srcHeight;
        int dstUv = dstWidth * dstHeight;
        for (int y = 0; y < dstHeight / 2; y++) {
            // There are half as many chroma rows; in the example, output chroma row 10 reads
            // source chroma row 10 * 360 / 180 = 20.
            int srcRow = srcUv + (y * (srcHeight / 2) / (dstHeight / 2)) * srcWidth;
            for (int x = 0; x < dstWidth / 2; x++) {
                int srcIndex = srcRow + (x * (srcWidth / 2) / (dstWidth / 2)) * 2;
                int dstIndex = dstUv + y * dstWidth + x * 2;
                dst[dstIndex] = src[srcIndex + 1];
                dst[dstIndex + 1] = src[srcIndex];
            }
        }
    }

    private void drainPeriodically() {
        // Returns without rescheduling once running is false.
        if (!running) {
            return;
        }
        drain();
        handler.postDelayed(this::drainPeriodically, DRAIN_INTERVAL_MS);
    }

    /**
     * Output timeout 0, so the loop ends when nothing is ready, or when dequeue throws
     * IllegalStateException because the codec is not executing.
     */
    private void drain() {
        if (codec == null) {
            return;
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (running) {
            int index;
            try {
                index = codec.dequeueOutputBuffer(info, 0);
            } catch (IllegalStateException e) {
                return;
            }
            // The sinks get the format before any sample and again on each change.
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
            // Every dequeued buffer goes back, empty ones included, so the codec keeps output
            // buffers to fill.
            codec.releaseOutputBuffer(index, false);
        }
    }

    /**
     * Example: 150 frames over a 5000 ms window report 150 * 1000 / 5000 = 30 fps to each sink,
     * and the window then starts over. An interval of 0 or less turns reporting off.
     */
    private void countFrame() {
        if (fpsReportInterval <= 0) {
            return;
        }
        framesInWindow++;
        long now = clock.currentTimeMs();
        if (now - windowStartMs >= fpsReportInterval) {
            float fps = framesInWindow * 1000f / (now - windowStartMs);
            for (EidAllocator sink : getSinks()) {
                sink.reportFps(this, fps);
            }
            framesInWindow = 0;
            windowStartMs = now;
        }
    }

    @Override
    public void requestKeyFrame() {
        // Posted so setParameters runs on the encoder thread; it needs API 19, so older devices
        // get no key frame request.
        handler.post(() -> {
            if (codec != null && running && Build.VERSION.SDK_INT >= 19) {
                Bundle params = new Bundle();
                params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
                codec.setParameters(params);
            }
        });
    }

    /**
     * Asks for a key frame, so a receiver can start over.
     */
    public void refresh() {
        requestKeyFrame();
    }

    /**
     * bit/s, applied without restarting the codec.
     */
    public void setBitrate(int bitrate) {
        handler.post(() -> {
            // Kept so a later codec start uses it.
            this.bitrate = bitrate;
            if (codec != null && running && Build.VERSION.SDK_INT >= 19) {
                Bundle params = new Bundle();
                params.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, bitrate);
                codec.setParameters(params);
            }
        });
    }

    /**
     * A new size, rate or format restarts the codec (and its input surface); a new bitrate alone
     * is applied on the fly.
     */
    public void changeConfig(PslStreamingCallback.Cmd.VEConfig veConfig, int orientation) {
        PslStreamingCallback.Cmd.VEConfig old = config;
        veConfig.setEid(getId());
        // A change in any of these fields needs a new codec; e.g. a config differing only in
        // bitrate keeps the codec and goes through setBitrate.
        boolean restart = old.getWidth() != veConfig.getWidth() || old.getHeight() != veConfig.getHeight()
                || old.getFps() != veConfig.getFps() || old.getFormat() != veConfig.getFormat()
                || old.getKeyinterval_sec() != veConfig.getKeyinterval_sec()
                || old.getBitrateMode() != veConfig.getBitrateMode();
        config = veConfig;
        if (!restart) {
            if (old.getBitrate() != veConfig.getBitrate()) {
                setBitrate(veConfig.getBitrate());
            }
            return;
        }
        // startCodec reads bitrate, so it is set before the restart.
        bitrate = veConfig.getBitrate();
        // Runs at the front of the encoder thread's queue; onPreRestart sees the old surface and
        // onPostRestart the new one. If startCodec fails, onPostRestart is not called and no drain
        // loop is scheduled.
        ThreadUtils.invokeAtFrontUninterruptibly(TAG + " restart", handler, 8000L, () -> {
            restartCallback.onPreRestart(this, inputSurface);
            stopCodec();
            try {
                startCodec();
            } catch (RuntimeException e) {
                Transcoder.onError(e, 1005);
                return;
            }
            restartCallback.onPostRestart(this, inputSurface);
            // A drain loop for the restarted codec.
            handler.postDelayed(this::drainPeriodically, DRAIN_INTERVAL_MS);
        });
    }

    @Override
    public void setScaleType(int scaleType, int flags) {
        // Read by applyEncodeParams on the next drawn frame.
        this.scaleType = scaleType;
        this.scaleFlags = flags;
    }

    @Override
    public void updateVideoForceParam(int forcedRotation, int forcedFlip) {
        // Held here and read by applyEncodeParams on the next drawn frame.
        this.forcedRotation = forcedRotation;
        this.forcedFlip = forcedFlip;
    }

    @Override
    public void destroy() {
        // The sinks are cleared first so nothing more is written; the codec is then stopped on the
        // encoder thread, and quitSafely ends the thread after the messages already due, dropping
        // later delayed drains.
        super.destroy();
        ThreadUtils.invokeAtFrontUninterruptibly(TAG + " destroy", handler, 8000L, this::stopCodec);
        thread.quitSafely();
    }
}
