/*
 * Setters write a volatile field on the caller's thread at once and then queue the real work, so a
 * getter sees the new value before that work has run; the queued tasks run one at a time in call
 * order. Push methods turn their Future into a psl id on the executor thread and call PSJNILib
 * with it. A status check runs every second only while pushes exist, the audio mixer and scheduled
 * screenshots are managed here, and StatusDispatcher re-posts status events to the main thread.
 */
package com.ixnefen.transcoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixnefen.audio_mixer.AudioMixer;
import com.ixnefen.audio_mixer.MixerMusicCallback;
import com.ixnefen.audio_mixer.MixerSource;
import com.ixnefen.third_party.EglRenderer;
import com.ixnefen.third_party.SurfaceViewRenderer;
import com.ixnefen.transcoder.encoder.MediaEncoder;
import com.ixnefen.transcoder.encoder.VideoEncoder;
import com.ixnefen.transcoder.encoder.VideoPreview;
import com.ixnefen.transcoder.functions.Action0;
import com.ixnefen.transcoder.preprocessor.IdlePreprocessor;
import com.ixnefen.transcoder.source.AudioEngine;
import com.ixnefen.transcoder.source.MediaSource;
import com.ixnefen.transcoder.utils.AudioSettings;
import com.ixnefen.transcoder.utils.Clock;
import com.ixnefen.transcoder.utils.TcsModes;
import com.ixnefen.transcoder.view.TextureViewRenderer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Captures (camera, screen, microphone), shows the preview, encodes and pushes: the app-facing
 * side of TranscoderCore, whose work all runs on the transcoder's own thread. Each push (or local
 * recording) is a Future of its psl id. Fatal errors (onError, codes 1000 to 1009) go to the
 * error callbacks of the current transcoder.
 */
public class Transcoder {
    private static final String TAG = "Transcoder";
    /**
     * Period of checkStatus, scheduled with a fixed delay, so each check starts 1000 ms after the
     * previous one ends.
     */
    private static final long STATUS_CHECK_INTERVAL_MS = 1000;

    /**
     * Status of one push: bitrates in bit/s (data produced, network sent, expected), delay in ms,
     * push status (0 fine), measured fps, frame and byte counts, packet loss rate.
     */
    public static class Status {
        public int dataBr;
        public int netBr;
        public int delayMs;
        public int pushStatus;
        public float measuredFrameRate;
        public int expectBr;
        public long totalSendFrames;
        public long droppedFrames;
        public long totalSentBytes;
        public float plr;

        public Status(int dataBr, int netBr, int delayMs, int pushStatus, float measuredFrameRate, int expectBr,
                      long totalSendFrames, long droppedFrames, long totalSentBytes, float plr) {
            this.dataBr = dataBr;
            this.netBr = netBr;
            this.delayMs = delayMs;
            this.pushStatus = pushStatus;
            this.measuredFrameRate = measuredFrameRate;
            this.expectBr = expectBr;
            this.totalSendFrames = totalSendFrames;
            this.droppedFrames = droppedFrames;
            this.totalSentBytes = totalSentBytes;
            this.plr = plr;
        }

        @Override
        public String toString() {
            return "Status{dataBr=" + dataBr + ", netBr=" + netBr + ", delayMs=" + delayMs + ", pushStatus="
                    + pushStatus + ", fps=" + measuredFrameRate + ", expectBr=" + expectBr + ", frames="
                    + totalSendFrames + ", dropped=" + droppedFrames + ", bytes=" + totalSentBytes + ", plr=" + plr
                    + "}";
        }
    }

    /**
     * The last push status of each psl, to report changes only.
     */
    static final SparseIntArray pushStatuses = new SparseIntArray();

    /**
     * The last constructed transcoder; each constructor replaces it, so onError reaches only the
     * newest one.
     */
    private static volatile Transcoder instance;
    private static volatile boolean logKeyFrame;

    // read by TranscoderCore
    volatile FrameLayout previewView;
    volatile int videoOrientation;
    volatile boolean mirrorHorizontal;
    volatile boolean mirrorVertical;
    volatile int previewScaleMode = 1002;
    volatile int cropWidth;
    volatile int cropHeight;
    volatile boolean useFixedBitrate;
    volatile int fixedBitrate;
    /**
     * toggleAec switches this between MIC and VOICE_COMMUNICATION; a running capture is not
     * restarted for it here.
     */
    volatile int audioInputSource = MediaRecorder.AudioSource.MIC;
    volatile AudioSettings audioConfig = new AudioSettings(0, true, true);
    /**
     * The larger of the two values last given to setMicVolume.
     */
    volatile int audioVolume = 100;
    volatile SparseIntArray audioDevices;
    volatile TranscoderCallbacks.AudioCaptureCallback audioEngineListener;
    volatile MediaPlayer player;
    volatile MediaSource auxSource;
    /**
     * Holds the last reportJoinRoom time stamp.
     */
    volatile long eventTrackingValue;
    final StatusDispatcher streamingCallback = new StatusDispatcher();
    /**
     * A method reference, so events given to this field fan out to every callback in
     * iaEventCallbacks, including ones added later.
     */
    final TranscoderCallbacks.IAEventCallback iaEventCallback = this::dispatchIAEvent;
    volatile TranscoderCallbacks.CoreSdkStatusCallback coreSdkStatusCallback;
    volatile TranscoderCallbacks.UserControlDataCallback userControlDataCallback;
    volatile TranscoderCallbacks.MscStatusCallback mscStatusCallback;

    private final Context context;
    /**
     * One thread named Transcoder; immediate tasks run in submission order, which the Future
     * handling in pslOf relies on.
     */
    private final ScheduledExecutorService executor;
    private final TranscoderCore core;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<TranscoderCallbacks.ErrorCallback> errorCallbacks =
            new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<TranscoderCallbacks.IAEventCallback> iaEventCallbacks =
            new CopyOnWriteArrayList<>();
    /**
     * Both arrays are read and changed only under synchronized (screenshots), which keeps a
     * session's future and callback added and removed together.
     */
    private final SparseArray<ScheduledFuture<?>> screenshots = new SparseArray<>();
    private final SparseArray<TranscoderCallbacks.ScheduledScreenshotCallback> screenshotCallbacks =
            new SparseArray<>();
    /**
     * Screenshot session ids start at 1 and rise for the life of this transcoder.
     */
    private final AtomicInteger nextScreenshotId = new AtomicInteger(1);
    private volatile int workingMode;
    /**
     * The last capture settings given; null until a capture method is called, in which case
     * addStreaming uses CaptureParam defaults.
     */
    private volatile CaptureParam captureParam;
    /**
     * Set on the caller's thread before the start or stop task runs, so two quick calls see each
     * other's intent even though the capture itself lags.
     */
    private volatile boolean capturing;
    private volatile AudioMixer mixer;
    private volatile MixerMusicCallback mixerMusicCallback;
    /**
     * Integer.MAX_VALUE switches the delay report off, because no int delay can exceed it.
     */
    private volatile int largeDelayThresholdMs = Integer.MAX_VALUE;
    private volatile boolean aecEnabled;
    /**
     * Below 0 means no custom screen scale has been set, and applyScreencastScale does nothing.
     */
    private volatile int screencastScaleType = -1;
    private volatile int screencastScaleFlags;
    /**
     * Non-null exactly while the periodic status check is scheduled.
     */
    private ScheduledFuture<?> statusCheck;

    /**
     * A transcoder showing its preview in a view added to previewHost.
     */
    public static Transcoder getTranscoder(ViewGroup previewHost, TranscoderConfigV2 config) {
        // Wraps the preview in a new FrameLayout that fills previewHost, so the transcoder has a
        // container of its own inside the app's view.
        FrameLayout previewView = new FrameLayout(previewHost.getContext());
        previewHost.addView(previewView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        return new Transcoder(previewHost.getContext(), previewView, config);
    }

    /**
     * A transcoder without a preview view (audio, or a preview placed later).
     */
    public static Transcoder getTranscoder(Context context, TranscoderConfigV2 config) {
        return new Transcoder(context, null, config);
    }

    /**
     * A transcoder for capturing the microphone only.
     */
    public static Transcoder getTranscoder(Context context) {
        return new Transcoder(context, null, null);
    }

    private Transcoder(Context context, FrameLayout previewView, TranscoderConfigV2 config) {
        this.context = context;
        this.previewView = previewView;
        // Without a config the transcoder works audio-only and videoOrientation stays 0.
        if (config != null) {
            workingMode = config.mode();
            TranscoderConfigV2.SourceFormat source = config.sourceFormat();
            videoOrientation = source.activityRotation();
        } else {
            workingMode = TcsModes.CAPTURE_AUDIO_ONLY;
        }
        // Registered as the current instance before the executor and core exist, so onError can
        // find it from then on.
        setInstance(this);
        executor = Executors.newSingleThreadScheduledExecutor(r -> new Thread(r, TAG));
        // The core is given this executor and, on the next line, the back-reference through which
        // it reads the package-private volatile fields above.
        core = new TranscoderCore(context, null, new IdlePreprocessor(), executor, Clock.get());
        core.transcoder = this;
        PSLog.s(TAG, "created, mode " + workingMode + (previewView == null ? ", no preview" : ""));
    }

    static void setInstance(Transcoder transcoder) {
        instance = transcoder;
    }

    /**
     * Reports a fatal error of the current transcoder to its error callbacks (and, as
     * onFatalError, to its status callbacks) on the main thread.
     */
    public static void onError(Throwable throwable, int code) {
        // Logged even when no transcoder exists; the callbacks are then skipped.
        PSLog.e(TAG, "onError " + code + ": " + throwable);
        final Transcoder transcoder = instance;
        if (transcoder == null) {
            return;
        }
        // Both kinds of callback run inside one posted task, so StatusDispatcher.onFatalError
        // needs no posting of its own.
        transcoder.mainHandler.post(() -> {
            for (TranscoderCallbacks.ErrorCallback callback : transcoder.errorCallbacks) {
                callback.onFatalError2(code);
            }
            transcoder.streamingCallback.onFatalError(code);
        });
    }

    /**
     * Whether key frame requests are logged.
     */
    public static boolean shouldLogKeyFrame() {
        // BuildConfig.DEBUG is false here, so the result follows logKeyFrame alone.
        return logKeyFrame || BuildConfig.DEBUG;
    }

    static int getPushStatus(int sinkId) {
        return PSJNILib.getPushStatus(sinkId);
    }

    /**
     * The audio capture watchdog's thresholds, from the room server (see AudioEngine).
     */
    public static void updateAudioEngineThresholds(int cint, int died, int lcif, int clci, int chty, int mtry) {
        AudioEngine.updateThresholds(cint, died, lcif, clci, chty, mtry);
    }

    // callbacks

    public void addPreviewCallback(TranscoderCallbacks.PreviewCallback callback) {
        // Added to the core's list straight from the caller's thread, not through the executor.
        core.previewCallbacks.add(callback);
    }

    public void addIAEventCallback(TranscoderCallbacks.IAEventCallback callback) {
        // addIfAbsent skips a callback that is already there, and the copy-on-write list lets
        // dispatchIAEvent iterate while callbacks are being added.
        iaEventCallbacks.addIfAbsent(callback);
    }

    public void addStatusCallback(TranscoderCallbacks.StatusCallback callback) {
        streamingCallback.add(callback);
    }

    public void addErrorCallback(TranscoderCallbacks.ErrorCallback callback) {
        errorCallbacks.addIfAbsent(callback);
    }

    public void setCoreSdkStatusCallback(TranscoderCallbacks.CoreSdkStatusCallback callback) {
        coreSdkStatusCallback = callback;
    }

    /**
     * Gets the captured microphone audio.
     */
    public void setAudioCaptureCallback(TranscoderCallbacks.AudioCaptureCallback callback) {
        // Stored first so that an audio engine attached later gets it; the queued task attaches
        // the running engine, which also hands it the current mixer again.
        audioEngineListener = callback;
        executor.execute(() -> {
            if (core.audioEngine != null) {
                attachAudioEngine(core.audioEngine);
            }
        });
    }

    private void dispatchIAEvent(String event) {
        for (TranscoderCallbacks.IAEventCallback callback : iaEventCallbacks) {
            callback.onIAEvent(event);
        }
    }

    // called by TranscoderCore

    void attachAudioEngine(AudioEngine audioEngine) {
        // Callback and mixer are both read from the fields at this moment; null values are passed
        // on as they are.
        audioEngine.setAudioCaptureCallback(audioEngineListener);
        audioEngine.setMixer(mixer);
    }

    void onStreamingAdded() {
        // Only the first push schedules the check; later calls find it set and do nothing.
        if (statusCheck == null) {
            statusCheck = executor.scheduleWithFixedDelay(this::checkStatus, STATUS_CHECK_INTERVAL_MS,
                    STATUS_CHECK_INTERVAL_MS, TimeUnit.MILLISECONDS);
        }
    }

    void onAllStreamingRemoved() {
        if (statusCheck != null) {
            // false lets a check that is already running finish instead of interrupting it.
            statusCheck.cancel(false);
            statusCheck = null;
        }
    }

    private void checkStatus() {
        core.checkPushStatus();
        // Applied every second, so screen encoders created after setScreencastCustomCrop also get
        // the scale.
        applyScreencastScale();
    }

    /**
     * Tells callback when a push's status changed, and when its delay went past the large delay
     * threshold.
     */
    void notifyPushStatus(int sinkId, int errorReason, int prevErrorReason,
                          TranscoderCallbacks.StatusCallback callback) {
        // Both network forms fire only on a change: a previous 0 and a current 0 fire nothing,
        // while 0 then 3 fires each once. The delay report instead repeats on every call while the
        // delay stays above the threshold, for example 3500 ms against 3000.
        if (errorReason != prevErrorReason) {
            callback.onNetworkStatusChanged(errorReason, sinkId);
            callback.onNetworkStatusChanged(errorReason);
        }
        // A null status, as for an unknown psl, skips the delay report.
        Status status = PSJNILib.getStatus(sinkId);
        if (status != null && status.delayMs > largeDelayThresholdMs) {
            callback.onDelayTooLarge(sinkId, status.delayMs);
        }
    }

    // capture

    /**
     * Captures as captureParam says for the next pushes: starts the capture, or restarts it when
     * it runs with other parameters.
     */
    public void changeCapture(int mode, CaptureParam captureParam) {
        // The new mode and param are stored on the caller's thread before the comparison, so later
        // calls compare against them even before the restart has run.
        CaptureParam old = this.captureParam;
        int oldMode = this.workingMode;
        boolean wasCapturing = capturing;
        this.workingMode = mode;
        this.captureParam = captureParam;
        capturing = true;
        // Nothing is queued when capture already runs with the same mode and an equal param; any
        // difference, even in one field, leads to a full stop and start.
        if (wasCapturing && mode == oldMode && captureParam.equals(old)) {
            return;
        }
        executor.execute(() -> {
            if (wasCapturing) {
                // The old sources stop before the new capture starts, both on the executor thread,
                // so the two never overlap.
                core.stopSources();
            }
            core.startCapture(mode, captureParam);
        });
    }

    /**
     * Starts capturing; a running capture goes on.
     */
    public void startCapture(int mode, CaptureParam captureParam) {
        boolean wasCapturing = capturing;
        this.workingMode = mode;
        this.captureParam = captureParam;
        capturing = true;
        // When capture already runs, only the stored mode and param change; the running capture
        // keeps its old settings.
        if (!wasCapturing) {
            executor.execute(() -> core.startCapture(mode, captureParam));
        }
    }

    public void stopCapture() {
        // Cleared at once, so a following startCapture queues a new start.
        capturing = false;
        executor.execute(core::stopSources);
    }

    /**
     * enableVideo: the pushes that were paused resume.
     */
    public void setToForeground(boolean enableVideo) {
        executor.execute(() -> core.handleToForeground(enableVideo));
    }

    /**
     * stopAction: 0 pauses the pushes, 1 keeps pushing audio, 2 keeps everything.
     */
    public void setToBackground(int stopAction) {
        executor.execute(() -> core.handleToBackground(stopAction));
    }

    public void switchCamera(int cameraFacing) {
        CaptureParam param = captureParam;
        if (param != null) {
            // Rebuilt with the new direction so that a later addStreaming uses it; build() also
            // reapplies the landscape size rule.
            captureParam = param.toBuilder().cameraDirection(cameraFacing).build();
        }
        executor.execute(() -> {
            if (core.videoSource != null) {
                core.videoSource.switchCamera(cameraFacing);
            }
            // The core is told the facing even when no video source exists.
            core.setCameraFacing(cameraFacing);
        });
    }

    /**
     * Switches the camera; the size applies from the next capture start.
     */
    public void switchCamera(int cameraFacing, int width, int height) {
        CaptureParam param = captureParam;
        if (param != null) {
            // build() swaps a portrait size, so 720 and 1280 are stored as 1280x720.
            captureParam = param.toBuilder().videoCaptureWidth(width).videoCaptureHeight(height).build();
        }
        // The one-argument form then rebuilds the stored param again with the new direction.
        switchCamera(cameraFacing);
    }

    public void toggleTorch(boolean on) {
        executor.execute(() -> {
            if (core.videoSource != null) {
                core.videoSource.toggleTorch(on);
            }
        });
    }

    public void setZoomRatio(float ratio) {
        executor.execute(() -> {
            if (core.videoSource != null) {
                core.videoSource.setZoomRatio(ratio);
            }
        });
    }

    public float getMaxZoomRatio() {
        // Read on the caller's thread, not the executor's; the result is 1.0 when no camera source
        // exists.
        return core.videoSource != null ? core.videoSource.getMaxZoomRatio() : 1.0f;
    }

    public void setScreencastPauseUpdating(boolean pause) {
        executor.execute(() -> {
            if (core.screenSource != null) {
                core.screenSource.setPaused(pause);
            }
        });
    }

    /**
     * How the screen is laid into the pushed picture: a scale type (1006: crop cropPixels from the
     * top, then fill) for every screen encoder.
     */
    public void setScreencastCustomCrop(int scaleType, int cropPixels) {
        // cropPixels is kept in the flags field and handed to setScaleType as its second argument.
        screencastScaleType = scaleType;
        screencastScaleFlags = cropPixels;
        executor.execute(this::applyScreencastScale);
    }

    private void applyScreencastScale() {
        if (screencastScaleType < 0) {
            return;
        }
        // Walks every encoder of the core; only video encoders of media type 3 get the scale, and
        // the others keep theirs.
        for (int i = 0, size = core.encoders.size(); i < size; i++) {
            MediaEncoder encoder = core.encoders.valueAt(i);
            if (encoder instanceof VideoEncoder && encoder.getMediaType() == 3) {
                ((VideoEncoder) encoder).setScaleType(screencastScaleType, screencastScaleFlags);
            }
        }
    }

    public FrameLayout getPreviewParentView() {
        return previewView;
    }

    /**
     * Moves the preview into layout.
     */
    public void setPreviewParentView(FrameLayout layout) {
        // The field changes even when nothing moves, so a preview created later finds the new
        // layout through it.
        FrameLayout old = previewView;
        previewView = layout;
        VideoPreview preview = core.previewEncoder;
        // Nothing moves when no preview exists, when layout is null or when it is already the
        // current layout.
        if (preview != null && layout != null && layout != old) {
            // A TextureView that has a parent is moved first, otherwise a SurfaceView that has a
            // parent; a preview whose view has no parent is attached fresh with the current scale
            // mode.
            if (preview.getTextureView() != null && preview.getTextureView().getParent() instanceof ViewGroup) {
                ((ViewGroup) preview.getTextureView().getParent()).removeView(preview.getTextureView());
                layout.addView(preview.getTextureView());
            } else if (preview.getSurfaceView() != null && preview.getSurfaceView().getParent() instanceof ViewGroup) {
                ((ViewGroup) preview.getSurfaceView().getParent()).removeView(preview.getSurfaceView());
                layout.addView(preview.getSurfaceView());
            } else {
                preview.attachToContainer(layout, previewScaleMode);
            }
        }
    }

    // microphone

    /**
     * Left and right microphone volume in percent; 0 mutes.
     */
    public void setMicVolume(int left, int right) {
        // Only the larger side is remembered: 80 and 60 store 80.
        audioVolume = Math.max(left, right);
        executor.execute(() -> {
            if (core.audioEngine != null) {
                core.audioEngine.setVolume(left, right);
            }
        });
    }

    /**
     * enable: echo cancellation on the capture (the voice communication input), with automatic
     * gain (enableAgc2).
     */
    public void toggleAec(boolean enable, boolean enableAgc2, int audioMode) {
        aecEnabled = enable;
        // The settings object is replaced on the caller's thread, so the queued task hands the
        // running engine whatever is stored when it runs.
        audioConfig = new AudioSettings(enable ? 1 : 0, true, enableAgc2);
        // Only the stored input changes here; the running capture gets the AEC switch through
        // setAec below.
        audioInputSource = enable ? MediaRecorder.AudioSource.VOICE_COMMUNICATION : MediaRecorder.AudioSource.MIC;
        // audioMode is the AEC flag (1, or 2 on a headset), not an AudioManager mode; the audio
        // router sets that mode.
        executor.execute(() -> {
            if (core.audioEngine != null) {
                core.audioEngine.setAudioConfig(audioConfig);
            }
            if (core.audioCapture != null) {
                core.audioCapture.setAec(enable, false);
            }
        });
    }

    public boolean getToggleAecStatus() {
        return aecEnabled;
    }

    /**
     * The microphone level of the pushed audio, 0 to 100 (0 while muted or not capturing).
     */
    public int getAudioRecordAmplitude() {
        AudioEngine engine = core.audioEngine;
        // Scaled with integer math against Short.MAX_VALUE: 32767 gives 100, 16384 gives 50
        // (1638400 / 32767, truncated), and 300 gives 0.
        return engine == null ? 0 : engine.getStreamingAmplitude() * 100 / Short.MAX_VALUE;
    }

    /**
     * The level of the captured audio, 0 to 100.
     */
    public int getCaptureLoudness() {
        AudioEngine engine = core.audioEngine;
        return engine == null ? 0 : engine.getCaptureAmplitude() * 100 / Short.MAX_VALUE;
    }

    /**
     * The level of the pushed audio (after volume and mixing), 0 to 100.
     */
    public int getStreamingLoudness() {
        // The same value as getAudioRecordAmplitude.
        return getAudioRecordAmplitude();
    }

    /**
     * Captures the microphone without pushing; the audio goes to the audio capture callback.
     */
    public void startLocalAudioCapture(CaptureParam captureParam) {
        executor.execute(() -> {
            // The flag goes up before the engine and capture start, and stopLocalAudioCapture
            // lowers it again before it decides whether to release.
            core.localAudioCapturing = true;
            core.startAudioEngine(false);
            core.startAudioCapture(TcsModes.CAPTURE_AUDIO_ONLY, captureParam);
        });
    }

    public void stopLocalAudioCapture() {
        executor.execute(() -> {
            core.localAudioCapturing = false;
            // The capture is kept while any push still uses it, and the engine is told when the
            // capture is released.
            if (core.sinkCount() == 0 && core.audioCapture != null) {
                core.audioCapture.release();
                core.audioCapture = null;
                if (core.audioEngine != null) {
                    core.audioEngine.onCaptureReleased();
                }
            }
        });
    }

    // pushes

    /**
     * Starts a push (streamingParam type 0) or local recording (type 1); the future gives its psl
     * id, -1 on failure.
     */
    public Future<Integer> addStreaming(int mode, StreamingParam streamingParam) {
        workingMode = mode;
        // Without a stored param, the defaults of CaptureParam.builder() are used: the front
        // camera at 1280x720 and 15 fps, mono at 44100 Hz.
        final CaptureParam param = captureParam != null ? captureParam : CaptureParam.builder().build();
        // submit returns the Future that the other push methods take; its value is whatever
        // handleAddStreaming returns.
        return executor.submit(() -> core.handleAddStreaming(streamingParam.type(), mode,
                new StreamingConfig(mode, param, streamingParam)));
    }

    public void resetConfig(Future<Integer> future, int mode, CaptureParam captureParam,
                            StreamingParam streamingParam) {
        workingMode = mode;
        this.captureParam = captureParam;
        executor.execute(() -> {
            // When the future came from addStreaming on this transcoder, its task was queued
            // earlier on the same single thread and is already done, so get() returns without
            // waiting.
            int psl = pslOf(future);
            if (psl >= 0) {
                core.handleResetConfig(psl, mode, captureParam, streamingParam, false);
            }
        });
    }

    /**
     * reason: 0 by the user, 1 by the SDK.
     */
    public void removeStreaming(Future<Integer> future, int reason) {
        executor.execute(() -> {
            int psl = pslOf(future);
            if (psl >= 0) {
                core.handleRemoveStreaming(psl, reason);
                // The last known status is dropped too, so a later push that reuses this psl
                // starts with no remembered status.
                synchronized (pushStatuses) {
                    pushStatuses.delete(psl);
                }
            }
        });
    }

    public int streamingCount() {
        return core.sinkCount();
    }

    public boolean streaming() {
        // True only when there is at least one push and the core is not paused.
        return core.sinkCount() > 0 && !core.paused;
    }

    /**
     * Null while the push is being set up or when it failed.
     */
    public Status getStatus(Future<Integer> future) {
        // donePslOf never waits, so this getter returns at once on any thread.
        int psl = donePslOf(future);
        return psl < 0 ? null : PSJNILib.getStatus(psl);
    }

    public String getCap(Future<Integer> future) {
        int psl = donePslOf(future);
        return psl < 0 ? null : PSJNILib.getCap(psl);
    }

    public String reportUsPushState(Future<Integer> future) {
        int psl = donePslOf(future);
        return psl < 0 ? null : PSJNILib.reportUsPushState(psl);
    }

    public void nsTestRule(Future<Integer> future, String rule) {
        executor.execute(() -> {
            int psl = pslOf(future);
            if (psl >= 0) {
                PSJNILib.nsTestRule(psl, rule);
            }
        });
    }

    public void usEnablePush(Future<Integer> future, int axMode) {
        executor.execute(() -> {
            int psl = pslOf(future);
            if (psl >= 0) {
                PSJNILib.usEnablePush(psl, axMode);
            }
        });
    }

    public void updateStreamParam(Future<Integer> future, int type, String param) {
        executor.execute(() -> {
            int psl = pslOf(future);
            if (psl >= 0) {
                PSJNILib.updateStreamParam(psl, type, param);
            }
        });
    }

    public void postIAEvent(Future<Integer> future, int type, String content, int flags) {
        executor.execute(() -> {
            int psl = pslOf(future);
            if (psl >= 0) {
                PSJNILib.postIAEvent(psl, type, content, flags);
            }
        });
    }

    public void setTargetDelay(Future<Integer> future, int delayMs) {
        executor.execute(() -> {
            int psl = pslOf(future);
            if (psl >= 0) {
                PSJNILib.setTargetDelay(psl, delayMs);
            }
        });
    }

    /**
     * Pushes delayed more than thresholdMs are reported through onDelayTooLarge.
     */
    public void setLargeDelayNotificationThreshold(int thresholdMs) {
        // 0 or less turns the report off: 0 stores Integer.MAX_VALUE, while 2000 reports pushes
        // delayed more than 2000 ms.
        largeDelayThresholdMs = thresholdMs <= 0 ? Integer.MAX_VALUE : thresholdMs;
    }

    public void setMcGlobalParams(String json) {
        PSJNILib.setMcGlobalParams(json);
    }

    /**
     * The time the room was joined, tracked with every push (event type 11).
     */
    public void reportJoinRoom(long joinRoomTimeStamp) {
        // Kept in the field for pushes added later; the queued task sends it as event type 11 to
        // every current push, keyed by psl.
        eventTrackingValue = joinRoomTimeStamp;
        executor.execute(() -> {
            for (int i = 0, size = core.sinks.size(); i < size; i++) {
                PSJNILib.InsertEventTrackingData2(core.sinks.keyAt(i), 11, joinRoomTimeStamp);
            }
        });
    }

    private static int pslOf(Future<Integer> future) {
        // -1 for a null future, a null result, an interrupted wait (with the interrupt flag
        // restored for the caller) or a task that threw.
        if (future == null) {
            return -1;
        }
        try {
            Integer psl = future.get();
            return psl == null ? -1 : psl;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        } catch (ExecutionException e) {
            return -1;
        }
    }

    private static int donePslOf(Future<Integer> future) {
        // -1 while the task has not finished, so the caller never waits on it.
        return future != null && future.isDone() ? pslOf(future) : -1;
    }

    // mixer

    public void setMixerMusicCallback(MixerMusicCallback callback) {
        mixerMusicCallback = callback;
    }

    /**
     * A new mixer of these sources replaces the current one.
     */
    public void createMixer(boolean syncFix, List<MixerSource> sources) {
        AudioMixer old = mixer;
        // The forwarding callback reads mixerMusicCallback at each event, so setMixerMusicCallback
        // works before or after createMixer, and a null callback drops the event.
        AudioMixer created = new AudioMixer(syncFix, sources, new MixerMusicCallback() {
            @Override
            public void onMixerMusicError(int code, int error) {
                MixerMusicCallback callback = mixerMusicCallback;
                if (callback != null) {
                    callback.onMixerMusicError(code, error);
                }
            }

            @Override
            public void onMixerMusicFinished(int code) {
                MixerMusicCallback callback = mixerMusicCallback;
                if (callback != null) {
                    callback.onMixerMusicFinished(code);
                }
            }
        });
        // The new mixer is visible to the control methods at once; the engine switches to it on
        // the executor thread before the old mixer is stopped and released there.
        mixer = created;
        executor.execute(() -> {
            if (core.audioEngine != null) {
                core.audioEngine.setMixer(created);
            }
            if (old != null) {
                old.stop();
                old.release();
            }
        });
    }

    public void startMixer() {
        // Each control method reads the field once into a local, because stopMixer or createMixer
        // on another thread can replace it; with no mixer the call does nothing.
        AudioMixer audioMixer = mixer;
        if (audioMixer != null) {
            audioMixer.start();
        }
    }

    public void stopMixer() {
        AudioMixer audioMixer = mixer;
        // Cleared first so later control calls do nothing; the mixer is stopped on the caller's
        // thread, then detached from the engine before it is released on the executor thread.
        mixer = null;
        if (audioMixer != null) {
            audioMixer.stop();
            executor.execute(() -> {
                if (core.audioEngine != null) {
                    core.audioEngine.setMixer(null);
                }
                audioMixer.release();
            });
        }
    }

    public void pauseMixer() {
        AudioMixer audioMixer = mixer;
        if (audioMixer != null) {
            audioMixer.pause();
        }
    }

    public void resumeMixer() {
        AudioMixer audioMixer = mixer;
        if (audioMixer != null) {
            audioMixer.resume();
        }
    }

    public void pauseMixerSsrc(int ssrc) {
        AudioMixer audioMixer = mixer;
        if (audioMixer != null) {
            audioMixer.pause(ssrc);
        }
    }

    public void resumeMixerSsrc(int ssrc) {
        AudioMixer audioMixer = mixer;
        if (audioMixer != null) {
            audioMixer.resume(ssrc);
        }
    }

    public void seekMixer(long positionMs) {
        AudioMixer audioMixer = mixer;
        if (audioMixer != null) {
            audioMixer.seek(positionMs);
        }
    }

    /**
     * Music volume in percent, heard locally and in the stream alike.
     */
    public void setMixerMusicVolume(int left, int right) {
        // The same volume goes to local playback and to the stream.
        setMixerMusicVolume(left, right, left, right);
    }

    public void setMixerMusicVolume(int playbackLeft, int playbackRight, int streamingLeft, int streamingRight) {
        AudioMixer audioMixer = mixer;
        if (audioMixer != null) {
            audioMixer.setMusicVolume(playbackLeft, playbackRight, streamingLeft, streamingRight);
        }
    }

    public void setMixerMetronomeVolume(int volume) {
        AudioMixer audioMixer = mixer;
        if (audioMixer != null) {
            audioMixer.setMetronomeVolume(volume);
        }
    }

    public void toggleMixerMusicStreaming(boolean enable) {
        AudioMixer audioMixer = mixer;
        if (audioMixer != null) {
            audioMixer.toggleMusicStreaming(enable);
        }
    }

    public void toggleMixerMetronomeStreaming(boolean enable) {
        AudioMixer audioMixer = mixer;
        if (audioMixer != null) {
            audioMixer.toggleMetronomeStreaming(enable);
        }
    }

    public void toggleMixerMicEcho(boolean enable) {
        AudioMixer audioMixer = mixer;
        if (audioMixer != null) {
            audioMixer.toggleMicEcho(enable);
        }
    }

    /**
     * ms; 0 without music or while unknown.
     */
    public long getMixerMusicLength() {
        AudioMixer audioMixer = mixer;
        return audioMixer == null ? 0 : audioMixer.getMusicLength();
    }

    public long getMixerMusicProgress() {
        AudioMixer audioMixer = mixer;
        return audioMixer == null ? 0 : audioMixer.getMusicProgress();
    }

    // screenshots

    /**
     * In timeInterval ms, writes the preview picture as a JPEG file to path. Returns the session
     * id the callback names.
     */
    public int scheduleScreenshot(long timeInterval, String path,
                                  TranscoderCallbacks.ScheduledScreenshotCallback callback) {
        // Ids come from a counter, so each call gets a new one even while earlier sessions are
        // still pending.
        final int id = nextScreenshotId.getAndIncrement();
        synchronized (screenshots) {
            // A negative interval runs at once. The lock is held while scheduling, so even a task
            // that runs at once and ends in finishScreenshot waits until the callback is stored.
            ScheduledFuture<?> future = executor.schedule(() -> takeScreenshot(id, path), Math.max(0, timeInterval),
                    TimeUnit.MILLISECONDS);
            screenshots.put(id, future);
            screenshotCallbacks.put(id, callback);
        }
        return id;
    }

    public void cancelScheduledScreenshot(int id) {
        ScheduledFuture<?> future;
        TranscoderCallbacks.ScheduledScreenshotCallback callback;
        synchronized (screenshots) {
            // Both entries leave under the lock, and cancelling and onCancel happen outside it; an
            // unknown or already finished id yields no onCancel.
            future = screenshots.get(id);
            callback = screenshotCallbacks.get(id);
            screenshots.remove(id);
            screenshotCallbacks.remove(id);
        }
        if (future != null) {
            // false: a takeScreenshot that is already running is not interrupted, but its result
            // finds no callback, so each id gets at most one of onSuccess, onFail and onCancel.
            future.cancel(false);
        }
        if (callback != null) {
            callback.onCancel(id);
        }
    }

    private void takeScreenshot(int id, String path) {
        VideoPreview preview = core.previewEncoder;
        // The listener is added to whichever renderer shows the preview, at scale 1f; the bitmap
        // it receives is written by saveScreenshot.
        EglRenderer.FrameListener listener = bitmap -> saveScreenshot(id, path, bitmap);
        if (preview != null && preview.getTextureView() != null) {
            ((TextureViewRenderer) preview.getTextureView()).addFrameListener(listener, 1f);
        } else if (preview != null && preview.getSurfaceView() != null) {
            ((SurfaceViewRenderer) preview.getSurfaceView()).addFrameListener(listener, 1f);
        } else {
            // With no preview view, the session fails at once with an IllegalStateException.
            finishScreenshot(id, null, new IllegalStateException("no preview"));
        }
    }

    private void saveScreenshot(int id, String path, Bitmap bitmap) {
        // A null bitmap fails the session instead of writing an empty file.
        if (bitmap == null) {
            finishScreenshot(id, null, new IllegalStateException("empty preview"));
            return;
        }
        // JPEG at quality 90; FileOutputStream replaces any existing file at path.
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            finishScreenshot(id, path, null);
        } catch (IOException e) {
            finishScreenshot(id, null, e);
        }
    }

    private void finishScreenshot(int id, String path, Throwable error) {
        TranscoderCallbacks.ScheduledScreenshotCallback callback;
        synchronized (screenshots) {
            // The entries leave under the lock and the callback runs outside it; a session that
            // was already cancelled or finished finds no callback and ends here.
            callback = screenshotCallbacks.get(id);
            screenshots.remove(id);
            screenshotCallbacks.remove(id);
        }
        if (callback == null) {
            return;
        }
        if (error != null) {
            callback.onFail(id, error);
        } else {
            callback.onSuccess(id, path);
        }
    }

    // teardown

    /**
     * Stops everything and frees the transcoder; onDestroyed runs on the main thread once done.
     */
    public void destroy(Action0 onDestroyed) {
        PSLog.s(TAG, "destroy");
        // The mixer is cleared, stopped and released on the caller's thread before the core's
        // teardown starts.
        AudioMixer audioMixer = mixer;
        mixer = null;
        if (audioMixer != null) {
            audioMixer.stop();
            audioMixer.release();
        }
        core.destroy2(onDestroyed);
    }

    /**
     * Hands status events to every added StatusCallback on the main thread, in both the old
     * (single value) and the new (with psl) forms.
     */
    final class StatusDispatcher implements TranscoderCallbacks.StatusCallback {
        private final CopyOnWriteArrayList<TranscoderCallbacks.StatusCallback> callbacks =
                new CopyOnWriteArrayList<>();

        void add(TranscoderCallbacks.StatusCallback callback) {
            // Null and the dispatcher itself are refused, which keeps dispatch from calling back
            // into itself; duplicates are skipped.
            if (callback != null && callback != this) {
                callbacks.addIfAbsent(callback);
            }
        }

        @Override
        public void onStreamingEvent(int psl, int event) {
            mainHandler.post(() -> {
                // the stream's events go to the two-argument form only: the deprecated one-argument
                // form takes other codes (PartyGameActivity reads 2000 there as "back to viewer")
                for (TranscoderCallbacks.StatusCallback callback : callbacks) {
                    callback.onStreamingEvent(psl, event);
                }
            });
        }

        @Override
        public void onDelayTooLarge(int psl, int delayMs) {
            mainHandler.post(() -> {
                for (TranscoderCallbacks.StatusCallback callback : callbacks) {
                    callback.onDelayTooLarge(psl, delayMs);
                }
            });
        }

        @Override
        public void onCaptureStatusChanged(int status, int psl) {
            mainHandler.post(() -> {
                for (TranscoderCallbacks.StatusCallback callback : callbacks) {
                    callback.onCaptureStatusChanged(status, psl);
                    // Capture status goes out in both forms, the psl form first.
                    callback.onCaptureStatusChanged(status);
                }
            });
        }

        @Override
        public void onNetworkStatusChanged(int status, int psl) {
            mainHandler.post(() -> {
                for (TranscoderCallbacks.StatusCallback callback : callbacks) {
                    // Only the psl form is called here; the one-argument form has its own method,
                    // and notifyPushStatus calls both.
                    callback.onNetworkStatusChanged(status, psl);
                }
            });
        }

        @Override
        public void onNetworkStatusChanged(int status) {
            mainHandler.post(() -> {
                for (TranscoderCallbacks.StatusCallback callback : callbacks) {
                    callback.onNetworkStatusChanged(status);
                }
            });
        }

        @Override
        public void onFatalError(int code) {
            // Runs on the calling thread without posting, because onError already calls it from a
            // task on the main thread.
            for (TranscoderCallbacks.StatusCallback callback : callbacks) {
                callback.onFatalError(code);
            }
        }
    }
}
