/*
 * Feeds video frames into an encoder on its own high-priority HandlerThread. Public methods, which
 * can run on any thread, only check ready and post a message. EncoderHandler turns each message
 * into a handle or apply call, and those calls alone touch the encoder, the EGL surface and the
 * timestamp base. Frames pass through the one-slot pendingFrame under frameLock, so a newer frame
 * replaces an older one that has not been handled yet. A start call must succeed before other
 * calls take effect, because ready is set only at the end of a successful handleStart. stop and
 * release clear ready first and then tear down on the handler thread.
 */
package com.ixnefen.transcoder.encoder;

import android.annotation.TargetApi;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.ixnefen.third_party.EglBase;
import com.ixnefen.third_party.EglCore;
import com.ixnefen.third_party.EncodeGlDrawer;
import com.ixnefen.third_party.FrameDrawer;
import com.ixnefen.third_party.ThreadUtils;
import com.ixnefen.third_party.VideoFrame;
import com.ixnefen.transcoder.BuildConfig;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.params.EncodeParams;
import com.ixnefen.transcoder.utils.Clock;
import com.ixnefen.transcoder.utils.ThrottleLogger;
import com.ixnefen.utils.DeviceUtil;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

@TargetApi(19)
public abstract class ThreadedMediaCodecConsumer extends SecondaryFrameConsumer {
    private static final String TAG = "ThreadedMediaCodecConsumer";
    /**
     * Message codes dispatched by EncoderHandler.handleMessage; only MSG_BITRATE carries a
     * payload, the bit rate boxed in msg.obj.
     */
    private static final int MSG_FRAME = 1;
    private static final int MSG_DRAIN = 2;
    private static final int MSG_KEY_FRAME = 3;
    private static final int MSG_BITRATE = 4;
    private static final int MSG_EOS = 5;
    private static final int MSG_RESET_BASE_TS = 6;
    private static final int MSG_UPDATE_PARAMS = 7;

    /**
     * Created in handleStart and nulled in stopEncoder, both on the handler thread;
     * setEncoderScale reads it from the caller's thread through a local copy so a concurrent null
     * does not hit mid-call.
     */
    protected VideoEncoder2 encoder;

    private final Clock clock;
    private final boolean rotationAware;
    private final boolean flipped;
    private final boolean screencastMode;
    private final HandlerThread handlerThread;
    private final EncoderHandler handler;
    /**
     * Receives encodeParams through applyEncoderParams and is released only by release, not by
     * stop, so a stopped consumer can start again with the same drawer.
     */
    private final EncodeGlDrawer drawer = new EncodeGlDrawer();
    private final FrameDrawer renderer = new FrameDrawer();
    /**
     * One shared instance that applyEncoderParams and applyScreencastParams overwrite in place
     * before handing it to the drawer.
     */
    private final EncodeParams encodeParams = new EncodeParams();
    private final ThrottleLogger drawLogger = new ThrottleLogger(125);
    /**
     * Context used by start(boolean); start(EGLContext) builds its own context from the shared one
     * instead.
     */
    private final EglCore.Context eglContext;
    // guards pendingFrame, which is handed from the caller thread to the handler thread
    private final Object frameLock = new Object();
    /**
     * Holds at most one frame, retained by consumeFrame and owned by this class until handleFrame
     * takes it or release drops it.
     */
    private VideoFrame pendingFrame;
    /**
     * Written from caller threads and read on the handler thread; checked by each public entry
     * point and by most handlers, so calls made before a successful start or after stop do
     * nothing.
     */
    private volatile boolean ready;
    /**
     * Presentation time in nanoseconds of the last frame sent to the encoder; any later frame with
     * a smaller time is dropped.
     */
    private volatile long lastUsedFrameTs;
    /**
     * Written by setScaleType on the caller's thread and read when sizes are applied on the
     * handler thread, hence volatile.
     */
    private volatile int scaleType = 1002;
    private volatile int extraFlags;
    private Surface encoderSurface;
    private EglCore eglSurface;
    /**
     * Offset in nanoseconds that maps frame timestamps onto clock time; -1 means unset, and the
     * next frame with a nonzero timestamp recomputes it.
     */
    private long frameTsBase = -1;

    public ThreadedMediaCodecConsumer(Clock clock, SecondaryFrameConsumer.ConsumerConfig consumerConfig, EglCore.Context eglContext, VideoEncoder2.EncoderConfig encoderConfig,
            boolean rotationAware, boolean flipped, boolean screencastMode) {
        super(consumerConfig, encoderConfig);
        this.clock = clock;
        this.rotationAware = rotationAware;
        this.flipped = flipped;
        this.screencastMode = screencastMode;

        // The hash code in the name tells instances apart in thread dumps; the thread starts here
        // so the handler exists before any public method can post to it.
        handlerThread = new HandlerThread(TAG + "@" + hashCode());
        handlerThread.setPriority(Thread.MAX_PRIORITY);
        handlerThread.start();
        // The handler holds only a weak reference to this consumer, see EncoderHandler.
        handler = new EncoderHandler(this, handlerThread.getLooper());
        this.eglContext = eglContext;
    }

    @Override
    public void consumeFrame(VideoFrame frame) {
        // Frames arriving before start succeeds or after stop are ignored without being retained.
        if (!ready) {
            return;
        }
        long ts = frame.getTimestampNs();
        // The limiter works in milliseconds, so the nanosecond timestamp is divided by 1000000
        // first, e.g. 33000000 ns becomes 33 ms.
        if (!fpsLimiter.accept(ts / 1000000)) {
            if (dropLogger.log()) {
                PSLog.s(TAG, hashCode() + " VideoEncoder drop  " + dropLogger.occurs() + " frames(fps limit), ts " + ts);
            }
            return;
        }
        // Retained before the handoff because the frame outlives this call; the handler thread
        // releases it after drawing or dropping it.
        frame.retain();
        synchronized (frameLock) {
            // An older frame still waiting in the slot is released and replaced, so only the
            // newest frame gets encoded; its MSG_FRAME then finds the slot empty.
            if (pendingFrame != null) {
                pendingFrame.release();
            }
            pendingFrame = frame;
        }
        // If posting fails, the slot is cleared and the reference taken by retain is dropped so
        // the frame does not leak.
        try {
            handler.sendMessage(handler.obtainMessage(MSG_FRAME));
        } catch (IllegalStateException e) {
            PSLog.e(TAG, hashCode() + " consumeFrame sendMessage fail: " + e.getMessage());
            synchronized (frameLock) {
                pendingFrame = null;
            }
            frame.release();
        }
    }

    @Override
    public void requestKeyFrame() {
        if (!ready) {
            return;
        }
        try {
            handler.sendMessage(handler.obtainMessage(MSG_KEY_FRAME));
        } catch (IllegalStateException e) {
            PSLog.e(TAG, hashCode() + " requestKeyFrame sendMessage fail: " + e.getMessage());
        }
    }

    @Override
    public void drainEncoder() {
        // Drain requests are also gated by the subclass through shouldDrain.
        if (!ready || !shouldDrain()) {
            return;
        }
        try {
            handler.sendMessage(handler.obtainMessage(MSG_DRAIN));
        } catch (IllegalStateException e) {
            PSLog.e(TAG, hashCode() + " drainEncoder sendMessage fail: " + e.getMessage());
        }
    }

    @Override
    public void signalEos() {
        if (!ready) {
            return;
        }
        try {
            handler.sendMessage(handler.obtainMessage(MSG_EOS));
        } catch (IllegalStateException e) {
            PSLog.e(TAG, hashCode() + " signalEos sendMessage fail: " + e.getMessage());
        }
    }

    @Override
    public void changeBitRate(int bitRate) {
        if (!ready) {
            return;
        }
        try {
            handler.sendMessage(handler.obtainMessage(MSG_BITRATE, bitRate));
        } catch (IllegalStateException e) {
            PSLog.e(TAG, hashCode() + " changeBitRate sendMessage fail: " + e.getMessage());
        }
    }

    @Override
    public void setScaleType(int scaleType, int flags) {
        super.setScaleType(scaleType, flags);
        this.scaleType = scaleType;
        this.extraFlags = flags;
        // width stays 0 until a frame has been handled; in that case nothing is posted, because
        // the first frame differs in size and applies the params in handleFrame anyway.
        if (width != 0) {
            try {
                handler.sendMessage(handler.obtainMessage(MSG_UPDATE_PARAMS));
            } catch (IllegalStateException e) {
                PSLog.e(TAG, hashCode() + " setScaleType sendMessage fail: " + e.getMessage());
            }
        }
    }

    @Override
    public void resetBaseTs() {
        super.resetBaseTs();
        if (!ready) {
            return;
        }
        try {
            handler.sendMessage(handler.obtainMessage(MSG_RESET_BASE_TS));
        } catch (IllegalStateException e) {
            PSLog.e(TAG, hashCode() + " resetBaseTs sendMessage fail: " + e.getMessage());
        }
    }

    @Override
    public void updateVideoForceParam(int partForce, int onlyForce) {
        super.updateVideoForceParam(partForce, onlyForce);
        if (width != 0) {
            try {
                handler.sendMessage(handler.obtainMessage(MSG_UPDATE_PARAMS));
            } catch (IllegalStateException e) {
                PSLog.e(TAG, hashCode() + " updateVideoForceParam sendMessage fail: " + e.getMessage());
            }
        }
    }

    @Override
    public void updateOrientation(int orientation) {
        super.updateOrientation(orientation);
        if (width != 0) {
            try {
                handler.sendMessage(handler.obtainMessage(MSG_UPDATE_PARAMS));
            } catch (IllegalStateException e) {
                PSLog.e(TAG, hashCode() + " updateOrientation sendMessage fail: " + e.getMessage());
            }
        }
    }

    @Override
    public void setFlipVertical(boolean enabled) {
        super.setFlipVertical(enabled);
        if (width != 0) {
            try {
                handler.sendMessage(handler.obtainMessage(MSG_UPDATE_PARAMS));
            } catch (IllegalStateException e) {
                PSLog.e(TAG, hashCode() + " setFlipVertical sendMessage fail: " + e.getMessage());
            }
        }
    }

    @Override
    public void updateEncoderOutputSize(int outputWidth, int outputHeight) {
        super.updateEncoderOutputSize(outputWidth, outputHeight);
        if (width != 0) {
            try {
                handler.sendMessage(handler.obtainMessage(MSG_UPDATE_PARAMS));
            } catch (IllegalStateException e) {
                PSLog.e(TAG, hashCode() + " updateEncoderOutputSize sendMessage fail: " + e.getMessage());
            }
        }
    }

    public long getLastUsedFrameTs() {
        return lastUsedFrameTs;
    }

    public void setLastUsedFrameTs(long lastUsedFrameTs) {
        PSLog.s(TAG, "setLastUsedFrameTs from " + this.lastUsedFrameTs + " to " + lastUsedFrameTs);
        this.lastUsedFrameTs = lastUsedFrameTs;
    }

    @Override
    public void setEncoderScale(float scale) {
        super.setEncoderScale(scale);
        VideoEncoder2 enc = encoder;
        if (enc != null) {
            // The scale is passed as thousandths, e.g. 0.75 becomes 750; this call goes straight
            // to the encoder on the caller's thread rather than through the handler.
            enc.setScale((int) (scale * 1000));
        }
    }

    @Override
    public void start(EGLContext sharedContext) {
        PSLog.s(TAG, hashCode() + " start " + sharedContext);
        final boolean[] res = new boolean[1];
        final EglCore.Context eglContext = new EglCore.Context(sharedContext);
        // Blocks the caller, with an 8000 ms limit, while start runs at the front of the handler
        // queue. res is an array so the lambda can report back. It stays false unless handleStart
        // succeeded.
        ThreadUtils.invokeAtFrontUninterruptibly(TAG + " start", handler, 8000L, () -> startWithContext(eglContext, res));
        // res stays false if handleStart failed or did not complete, and the failure is reported
        // as error 1005.
        if (!res[0]) {
            Transcoder.onError(new RuntimeException(""), 1005);
        }
    }

    @Override
    public void start(boolean outputOnly) {
        PSLog.s(TAG, hashCode() + " start");
        // Uses the context given to the constructor; when outputOnly is true no EGL surface is
        // created, so the encoder is started without a drawing target.
        final boolean[] res = new boolean[1];
        ThreadUtils.invokeAtFrontUninterruptibly(TAG + " start", handler, 8000L, () -> startOnThread(outputOnly, res));
        if (!res[0]) {
            Transcoder.onError(new RuntimeException(""), 1005);
        }
    }

    @Override
    public void stop() {
        PSLog.s(TAG, hashCode() + " stop, ready=" + ready);
        // Cleared before the handler work so that concurrent public calls stop posting and queued
        // frame, drain, key-frame, bit-rate and EOS messages return early.
        ready = false;
        // stop the encoder and release the EGL surface on the handler thread
        ThreadUtils.invokeAtFrontUninterruptibly(TAG + " handleStop", handler, 8000L, this::handleStop);
    }

    @Override
    public void release(int timeoutMs) {
        PSLog.s(TAG, hashCode() + " release, ready=" + ready);
        ready = false;
        // Teardown runs on the handler thread before the looper quits, so handleRelease is still
        // processed.
        ThreadUtils.invokeAtFrontUninterruptibly(TAG + " release", handler, 8000L, this::handleRelease);
        handlerThread.quit();

        // A frame left in the slot is released here, because the handler thread no longer takes
        // it.
        synchronized (frameLock) {
            if (pendingFrame != null) {
                pendingFrame.release();
                pendingFrame = null;
            }
        }
    }

    private void handleStart(EglCore.Context eglContext, boolean outputOnly) {
        PSLog.s(TAG, hashCode() + " handleStart " + eglContext + " " + consumerConfig + " " + (outputOnly ? "output only" : "draw and output"));
        // Limiter and loggers are reset so that a restart begins with fresh counts.
        fpsLimiter.reset();
        drawLogger.reset();
        dropLogger.reset();

        VideoEncoder2 enc = createEncoder(encoderConfig, consumerConfig);
        // When the subclass cannot create an encoder, ready stays false and the caller of start
        // reports error 1005.
        if (enc == null) {
            return;
        }

        encoder = enc;
        encoder.setScreencast(screencastMode);
        if (!outputOnly) {
            // The EGL surface wraps the encoder's input Surface and is made current on the handler
            // thread, so later draws in handleFrame render into the encoder.
            eglSurface = new EglCore(eglContext, EglBase.CONFIG_RECORDABLE);
            encoderSurface = getEncoderSurface();
            eglSurface.createSurface(encoderSurface);
            eglSurface.makeCurrent();
        }
        ready = true;
        PSLog.s(TAG, hashCode() + " handleStart success");
    }

    private void handleStop() {
        stopEncoder(false);
    }

    private void handleRelease() {
        stopEncoder(true);
    }

    /**
     * Shared by stop and release; drawer and renderer are released only when discardResources is
     * true. The encoder goes first, then the EGL surface, then the Surface it wraps, and clearing
     * frameTsBase makes the next start derive a fresh base.
     */
    private void stopEncoder(boolean discardResources) {
        PSLog.s(TAG, hashCode() + " handleStop" + ", encoder " + encoder + ", context " + EGL14.eglGetCurrentContext());
        VideoEncoder2 enc = encoder;
        if (enc != null) {
            enc.release();
            encoder = null;
        }
        if (discardResources) {
            drawer.release();
            renderer.release();
        }
        EglCore egl = eglSurface;
        if (egl != null) {
            egl.release();
            eglSurface = null;
        }
        Surface surface = encoderSurface;
        if (surface != null) {
            surface.release();
            encoderSurface = null;
        }
        frameTsBase = -1;
        PSLog.s(TAG, hashCode() + " handleStop finish");
    }

    private void handleFrame() {
        // ready is sampled before the frame is taken, so a frame picked up after stop is released
        // instead of drawn.
        boolean drop = !ready;
        VideoFrame frame;
        synchronized (frameLock) {
            // The slot is empty when an earlier MSG_FRAME already took the frame that replaced
            // this one.
            if (pendingFrame == null) {
                return;
            }
            frame = pendingFrame;
            pendingFrame = null;
        }
        if (drop) {
            frame.release();
            return;
        }
        long ts = frame.getTimestampNs();
        long now = clock.currentTimeMs();
        // The base maps the first nonzero timestamp to the current clock time, e.g. clock 1000 ms
        // and ts 5000000000 ns give base 1000000000 - 5000000000 = -4000000000, so a frame at ts
        // 5033000000 lands at 1033000000 ns.
        if (frameTsBase == -1 && ts != 0) {
            frameTsBase = clock.currentTimeMs() * 1000000 - ts;
        }
        long presentationTime = 0;
        // A zero timestamp means the frame carries none, so the current clock time in nanoseconds
        // is used instead.
        if (ts == 0) {
            presentationTime = now * 1000000;
        } else {
            presentationTime = frameTsBase + ts;
            if (!BuildConfig.TEST_ANALYSE_DELAY) {
                long interval = presentationTime - now * 1000000;
                // If the mapped time is more than 300 ms (300000000 ns) away from the clock, the
                // base is cleared so the next frame recomputes it, and this frame gets one frame
                // interval after the last used time, e.g. 2000000000 + 33 * 1000000 = 2033000000
                // ns.
                if (Math.abs(interval) > 300000000L) {
                    PSLog.s(TAG, "reset mFrameTsBase, interval " + interval);
                    frameTsBase = -1;
                    presentationTime = lastUsedFrameTs + fpsLimiter.frameIntervalMs() * 1000000;
                }
            }
        }

        if (BuildConfig.TEST_SYSTEM_TIME_AS_STAMP) {
            presentationTime = now * 1000000;
        }

        // Only a strictly earlier time is dropped; a frame equal to lastUsedFrameTs still passes.
        if (presentationTime < lastUsedFrameTs) {
            // drop frames whose timestamp goes backwards
            if (dropLogger.log()) {
                PSLog.s(TAG, hashCode() + " VideoEncoder drop  " + dropLogger.occurs() + " frames(timestamp rollback), ts " + presentationTime);
            }
            frame.release();
            return;
        }

        lastUsedFrameTs = presentationTime;

        if (BuildConfig.TEST_ANALYSE_DELAY) {
            PSLog.s(TAG, "AnalyseDelayTest encoder input " + ts + " " + presentationTime / 1000);
        }

        // Any change of size, camera face or rotation re-applies the transform before drawing, and
        // so does the very first frame, whose size differs from the initial width of 0.
        boolean paramsUpdate = (frame.getBuffer().getWidth() != width)
                || (frame.getBuffer().getHeight() != height)
                || (cameraFace != frame.getCameraFace())
                || (rotation != frame.getRotation());

        if (paramsUpdate) {
            width = frame.getBuffer().getWidth();
            height = frame.getBuffer().getHeight();
            cameraFace = frame.getCameraFace();
            rotation = frame.getRotation();
            applyEncoderParams();
        }

        // Key-frame requests raised by the encoder itself are served here with the frame's
        // presentation time in microseconds.
        if (encoder.needKeyFrame()) {
            encoder.requestKeyFrame(false, presentationTime / 1000);
        }

        boolean drawSuccess = true;
        try {
            // Drawing and the swap run under EglBase.lock, which is shared with other EGL users;
            // the frame's presentation time in nanoseconds is passed with the swap.
            synchronized (EglBase.lock) {
                renderer.drawFrame(frame, drawer, null, 0, 0, outputWidth, outputHeight);
                eglSurface.swapBuffers(presentationTime);
            }

            // Released as soon as it is drawn and nulled so that the finally block cannot release
            // it a second time.
            frame.release();
            frame = null;

            if (shouldDrain()) {
                handleDrain();
            }

            if (drawLogger.log()) {
                if (drawLogger.occurs() == 1) {
                    PSLog.s(TAG, hashCode() + " encoder draw " + 1 + " frames, ts " + presentationTime);
                } else {
                    PSLog.s(TAG, hashCode() + " encoder draw " + drawLogger.occurs() + " frames, fps " + drawLogger.averageInterval() + ", ts " + presentationTime);
                }
            }
        } catch (Exception e) {
            drawSuccess = false;
            Transcoder.onError(e, 1008);
        } finally {
            // Only a frame that was not yet released when the exception hit is released here;
            // drawing errors are reported as 1008.
            if (!drawSuccess && frame != null) {
                frame.release();
            }
        }
    }

    private void handleDrain() {
        if (!ready) {
            return;
        }
        // Only encoders that implement DrainableEncoder are drained; for any other encoder a drain
        // is a no-op.
        if (encoder instanceof DrainableEncoder) {
            ((DrainableEncoder) encoder).drain();
        }
    }

    private void handleEos() {
        if (!ready) {
            return;
        }
        PSLog.s(TAG, hashCode() + " handleSignalEos");
        // After end of stream is signalled, the encoder is drained once more if the subclass asks
        // for it.
        encoder.signalEos();
        if (shouldDrain()) {
            handleDrain();
        }
    }

    private void handleKeyFrame() {
        if (!ready) {
            return;
        }
        if (Transcoder.shouldLogKeyFrame()) {
            PSLog.s(TAG, hashCode() + " handleRequestKeyFrame");
        }
        // A requested key frame is forced and stamped with wall-clock microseconds, unlike the
        // encoder-side request in handleFrame, which uses presentation time.
        encoder.requestKeyFrame(true, TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis()));
    }

    private void applyBitRate(int bitRate) {
        if (!ready) {
            return;
        }
        PSLog.s(TAG, hashCode() + " handleChangeBitRate " + bitRate);
        encoder.changeBitRate(bitRate);
    }

    private void handleResetBaseTs() {
        PSLog.s(TAG, "handleResetBaseTs, old base " + frameTsBase);
        // No ready check here, so a reset takes effect even before start; the next frame with a
        // nonzero timestamp recomputes the base.
        frameTsBase = -1;
    }

    private void applyEncoderParams() {
        // Rotation and flip are computed only when transforms are enabled and the consumer is
        // rotation aware; a forced value of -1 means not forced. Otherwise the rotation is 360 -
        // rotation + orientation, e.g. rotation 90 and orientation 0 give 270, and the result is
        // not reduced modulo 360.
        if (consumerConfig.isTransformEnabled()) {
            if (rotationAware) {
                if (forcedRotation != -1) {
                    encodeParams.setRotation(forcedRotation);
                } else {
                    encodeParams.setRotation(360 - rotation + orientation);
                }
                // Flip mode precedence is: forced value, then the flipFront setting with
                // flipFrontAlt choosing the mode, then camera face 0 with a sideways rotation, and
                // otherwise the default 2001.
                if (forcedFlip != -1) {
                    encodeParams.setFlipMode(forcedFlip);
                } else if (flipFront) {
                    encodeParams.setFlipMode(flipFrontAlt ? 2001 : 2003);
                } else if (cameraFace == 0 && rotation % 180 != 0) {
                    encodeParams.setFlipMode(2003);
                } else {
                    encodeParams.setFlipMode(2001);
                }
            }
            // The source size is kept as is when flipped or when orientation is sideways;
            // otherwise it is swapped, e.g. a 1280x720 frame at orientation 0 is passed as
            // 720x1280.
            if (flipped || orientation % 180 != 0) {
                encodeParams.setSizes(new EncodeParams.Size(width, height), new EncodeParams.Size(outputWidth, outputHeight), scaleType);
            } else {
                // width and height swapped
                encodeParams.setSizes(new EncodeParams.Size(height, width), new EncodeParams.Size(outputWidth, outputHeight), scaleType);
            }
        }
        // In screencast mode the rotation, flip and sizes set above are all overwritten.
        if (screencastMode) {
            applyScreencastParams();
        }
        // The flags come from setScaleType; the drawer gets the updated params for the draws that
        // follow.
        encodeParams.setFlags(extraFlags);
        drawer.setEncodeParams(encodeParams);
    }

    private void applyScreencastParams() {
        // A sideways orientation means no rotation and unswapped sizes.
        if (orientation % 180 != 0) {
            encodeParams.setRotation(0);
            encodeParams.setFlipMode(2003);
            encodeParams.setSizes(new EncodeParams.Size(width, height), new EncodeParams.Size(outputWidth, outputHeight), scaleType);
            return;
        }

        // Otherwise the device's screencast rotation is applied, and a sideways value such as 90
        // swaps width and height.
        int delta = DeviceUtil.screencastRotation();
        encodeParams.setRotation(delta);
        encodeParams.setFlipMode(2003);
        if (delta % 180 == 0) {
            encodeParams.setSizes(new EncodeParams.Size(width, height), new EncodeParams.Size(outputWidth, outputHeight), scaleType);
        } else {
            // width and height swapped
            encodeParams.setSizes(new EncodeParams.Size(height, width), new EncodeParams.Size(outputWidth, outputHeight), scaleType);
        }
    }

    /**
     * Runs on the handler thread through invokeAtFrontUninterruptibly; res[0] reports whether
     * handleStart set ready.
     */
    private void startOnThread(boolean outputOnly, boolean[] res) {
        handleStart(eglContext, outputOnly);
        res[0] = ready;
    }

    /**
     * Same as startOnThread but with the caller's context, and it always creates the EGL drawing
     * surface.
     */
    private void startWithContext(EglCore.Context eglContext, boolean[] res) {
        handleStart(eglContext, false);
        res[0] = ready;
    }

    /**
     * Called on the handler thread during handleStart; returning null makes start fail with error
     * 1005.
     */
    protected abstract VideoEncoder2 createEncoder(VideoEncoder2.EncoderConfig encoderConfig, SecondaryFrameConsumer.ConsumerConfig config);

    /**
     * Consulted before posting MSG_DRAIN, after every drawn frame, and after end of stream.
     */
    protected abstract boolean shouldDrain();

    /**
     * Holds the consumer weakly so that queued messages do not keep it alive; once it has been
     * collected, messages are logged and ignored.
     */
    private static class EncoderHandler extends Handler {
        private WeakReference<ThreadedMediaCodecConsumer> encoder;

        EncoderHandler(ThreadedMediaCodecConsumer encoder, Looper looper) {
            super(looper);
            this.encoder = new WeakReference<>(encoder);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            Object obj = msg.obj;

            ThreadedMediaCodecConsumer encoder = this.encoder.get();

            if (encoder == null) {
                PSLog.s(TAG, "EncoderHandler.handleMessage: encoder is null");
                return;
            }

            switch (what) {
                case MSG_FRAME:
                    encoder.handleFrame();
                    break;
                case MSG_UPDATE_PARAMS:
                    encoder.applyEncoderParams();
                    break;
                case MSG_RESET_BASE_TS:
                    encoder.handleResetBaseTs();
                    break;
                case MSG_DRAIN:
                    encoder.handleDrain();
                    break;
                case MSG_EOS:
                    encoder.handleEos();
                    break;
                case MSG_KEY_FRAME:
                    encoder.handleKeyFrame();
                    break;
                case MSG_BITRATE:
                    // obj is the Integer that changeBitRate boxed into the message.
                    encoder.applyBitRate((Integer) obj);
                    break;
                default:
                    PSLog.e(TAG, "Unhandled msg what=" + what);
                    break;
            }
        }
    }
}
