/*
 * Wires capture sources, encoders and sinks into one streaming pipeline, each kept in a
 * SparseArray keyed by an integer id. handleAddStreaming builds the sources and an EidAllocator
 * sink for a push config. Encoders come later, when the native layer sends JSON commands inside
 * PSL events; those events are re-posted to the executor and routed through handlePslEvent and
 * handleControllerCmd. Add, remove, background and foreground steps first ask
 * StreamingState.moveTo, and a false answer aborts them. Teardown runs on the executor: the
 * preview is destroyed on the main thread, then sources, encoders and sinks in that order, and
 * then the executor is shut down.
 */
package com.ixnefen.transcoder;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.Surface;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.ixnefen.third_party.Camera1Enumerator;
import com.ixnefen.third_party.EglBase;
import com.ixnefen.third_party.ThreadUtils;
import com.ixnefen.transcoder.camera.ViewCameraSource;
import com.ixnefen.transcoder.encoder.AudioEncoder;
import com.ixnefen.transcoder.encoder.MediaEncoder;
import com.ixnefen.transcoder.encoder.VideoEncoder;
import com.ixnefen.transcoder.encoder.VideoPreview;
import com.ixnefen.transcoder.functions.Action0;
import com.ixnefen.transcoder.preprocessor.FramePreprocessor;
import com.ixnefen.transcoder.sink.EidAllocator;
import com.ixnefen.transcoder.source.AudioCapture;
import com.ixnefen.transcoder.source.AudioEngine;
import com.ixnefen.transcoder.source.AudioEngineCallback;
import com.ixnefen.transcoder.source.AudioMediaSource;
import com.ixnefen.transcoder.source.BufferVideoSource;
import com.ixnefen.transcoder.source.CameraSource;
import com.ixnefen.transcoder.source.ExternalVideoSource;
import com.ixnefen.transcoder.source.JavaAudioCapture;
import com.ixnefen.transcoder.source.MediaSource;
import com.ixnefen.transcoder.source.NativeAudioCapture;
import com.ixnefen.transcoder.source.ScreencastSource;
import com.ixnefen.transcoder.source.StbVideoSource;
import com.ixnefen.transcoder.source.VideoSource;
import com.ixnefen.transcoder.utils.Clock;
import com.ixnefen.transcoder.utils.DataCallback;
import com.ixnefen.transcoder.utils.LogUtil;
import com.ixnefen.transcoder.utils.PreviewCallbackDispatcher;
import com.ixnefen.transcoder.utils.StatusCallback;
import com.ixnefen.transcoder.utils.TcsModes;
import com.ixnefen.uac.LibUAC;
import com.ixnefen.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Receives native streaming events, video encoder restart notices, audio engine errors and UAC
 * device events. The constructor registers it with PslStreamingCallback and LibUAC, and destroy2
 * unregisters it from both.
 */
public class TranscoderCore implements PslStreamingCallback.Callback, VideoEncoder.RestartCallback,
        AudioEngineCallback, LibUAC.Callback {

    /**
     * Values of captureType. handleAddStreaming passes captureType as the media type when it looks
     * up or creates the video source, and createSource only builds a buffer video source for media
     * types 1 and 3.
     */
    public static final int CAPTURE_TYPE_CAMERA = 1;
    public static final int CAPTURE_TYPE_SCREEN = 2;
    public static final int CAPTURE_TYPE_SCREEN_WITH_CAMERA = 3;

    /**
     * Asked whether the display needs rotating, both when a preview is built and when a video
     * encoder is built.
     */
    final FramePreprocessor framePreprocessor;
    /**
     * Handed to the camera and external sources as their preview callback target. It is cleared
     * during teardown.
     */
    final PreviewCallbackDispatcher previewCallbacks = new PreviewCallbackDispatcher();
    /**
     * Gates every lifecycle step; each caller returns early when moveTo refuses the requested
     * action code.
     */
    final StreamingState streamingState;
    /**
     * Parses the controller command JSON carried by PSL event 7.
     */
    final Gson gson = new Gson();

    /**
     * Native push control, addressed by sink psl id. In the loops below, the last argument is 0
     * for the last sink and 1 for all the others.
     */
    final SetPushConfigInterface pushConfigInterface;
    final Context context;
    /**
     * Maps an audio datasource id to its index in the push config's audio param list.
     * createAudioEncoder reads it as gainInfo and falls back to 0 when the id is absent.
     */
    final SparseIntArray sourceIdByAudioDatasource;
    /**
     * Keyed by source id. A video or audio source can be re-keyed once it receives an official id,
     * so entries are removed and put again under the lock.
     */
    final SparseArray<MediaSource> sources;
    /**
     * Keyed by the sink's psl id. sinkCount and all per-sink loops read it.
     */
    final SparseArray<EidAllocator> sinks;
    /**
     * Rebuilt from scratch by startRecordingConfigs, so it only holds the sink ids of the most
     * recently applied push config.
     */
    final SparseArray<List<Integer>> videoDatasourceSinks;
    final SparseArray<List<Integer>> dataDatasourceSinks;
    final SparseArray<MediaEncoder> encoders = new SparseArray<>(2);

    /**
     * Keyed by source id; createVideoEncoder hands a buffer video source the callback stored under
     * that source's id.
     */
    final SparseArray<DataCallback> sinkDataCallbacks = new SparseArray<>(0);
    final SparseArray<StatusCallback> sinkStatusCallbacks = new SparseArray<>(0);

    /**
     * Read for the preview view, orientation, mirroring, crop, bitrate and callbacks. It is set to
     * null at the end of teardown.
     */
    volatile Transcoder transcoder;
    AudioCapture audioCapture;
    TranscoderCallbacks.AudioCaptureCallback audioCaptureCallback;
    VideoPreview previewEncoder;
    volatile ScreencastSource screenSource;
    volatile ExternalVideoSource externalVideoSource;
    volatile VideoSource videoSource;
    AudioEngine audioEngine;

    private final ScheduledExecutorService executor;
    private final Handler mainHandler;
    private final Clock sdkDeps;
    private final boolean useSurfaceEncoder;
    private EglBase eglBase;
    /**
     * Set only by pauseSinks, and only when at least one sink existed; resumeStreaming does
     * nothing unless it is set.
     */
    volatile boolean paused;
    /**
     * Integer.MAX_VALUE means no connect timeout is scheduled on CONNECT_START.
     */
    int connectTimeoutSeconds = Integer.MAX_VALUE;
    /**
     * While true, handleAddStreaming refuses new sinks.
     */
    boolean localAudioCapturing = false;
    /**
     * Set by the key-frame event, cleared by pauseSinks and recomputed after a sink is removed. It
     * picks event 2001 over 2000 on later key frames.
     */
    private volatile boolean streaming;
    private ScheduledFuture<?> connectTimeoutFuture;
    /**
     * When the app goes to background with stop action 1, video is disabled only while this is
     * false.
     */
    boolean audioCaptureStarted = false;

    private int captureType = CAPTURE_TYPE_CAMERA;
    /**
     * Stop action stored by handleToBackground. It is read and reset by handleToForeground and by
     * single-sink removal, and it selects which action codes are passed to moveTo.
     */
    private int lastStopAction = 0;
    /**
     * Set on going to background. The next startPreview clears it and applies rotation 6 to every
     * encoder.
     */
    private boolean inBackground;

    /**
     * Registers any external video source under its own id before anything else, then creates the
     * shared EGL context. If the EGL step fails, the constructor reports error 1008 and returns
     * before registering callbacks, so this instance never hears PSL or UAC events.
     */
    TranscoderCore(Context context, ExternalVideoSource externalVideoSource,
                   FramePreprocessor framePreprocessor, ScheduledExecutorService executor,
                   Clock sdkDeps) {
        this.executor = executor;
        mainHandler = new Handler(Looper.getMainLooper());
        streamingState = new StreamingState();
        this.context = context;
        // True only when the codec API level is exactly 16. It blocks screencast and is passed to
        // toPushConfig and CameraSource.
        useSurfaceEncoder = DeviceUtil.codecApiLevel(context) == 16;
        this.framePreprocessor = framePreprocessor;
        this.sdkDeps = sdkDeps;
        sourceIdByAudioDatasource = new SparseIntArray(1);

        sources = new SparseArray<>(2);
        sinks = new SparseArray<>(1);
        videoDatasourceSinks = new SparseArray<>(1);
        dataDatasourceSinks = new SparseArray<>(1);
        if (externalVideoSource != null) {
            this.externalVideoSource = externalVideoSource;
            sources.put(this.externalVideoSource.getId(), this.externalVideoSource);
        }

        pushConfigInterface = SetPushConfigInterface.create();

        if (!DeviceUtil.noGL()) {
            try {
                // Runs EglBase.create on the executor and waits up to 8000 ms. A null result is
                // turned into an exception so that the catch below handles both cases.
                eglBase = ThreadUtils.invokeAtFrontUninterruptibly("TranscoderCore Create EglBase", executor,
                        8 * 1000, (Callable<EglBase>) EglBase::create);
                if (eglBase == null) {
                    throw new NullPointerException("Create EglBase fail");
                }
            } catch (Exception e) {
                // Releases a partly created context so no GL handle outlives the failed
                // constructor.
                if (eglBase != null) {
                    eglBase.release();
                    eglBase = null;
                }
                Transcoder.onError(e, 1008);
                return;
            }
        }
        PslStreamingCallback.register(this);
        LibUAC.addCallback(this);
    }

    @Override
    public void onPreRestart(VideoEncoder videoEncoder, Surface surface) {
        // Only an external source is told that its encoder is about to restart; other source kinds
        // get no notice here.
        MediaSource mediaSource = videoEncoder.getSource();
        if (mediaSource instanceof ExternalVideoSource) {
            ((ExternalVideoSource) mediaSource).onEncoderPreRestart(videoEncoder, surface);
        }
    }

    @Override
    public void onPostRestart(VideoEncoder videoEncoder, Surface surface) {
        MediaSource mediaSource = videoEncoder.getSource();
        if (mediaSource instanceof ExternalVideoSource) {
            ((ExternalVideoSource) mediaSource).onEncoderPostRestart(videoEncoder, surface);
        } else if (mediaSource instanceof ScreencastSource) {
            // A screencast source is detached and attached again, so addEncoder runs once more
            // against the restarted encoder and its new surface.
            mediaSource.removeEncoder(videoEncoder);
            mediaSource.addEncoder(videoEncoder);
        }
    }

    @Override
    public void onPslEvent(final int sinkId, final int event, final int info1,
                           final PslStreamingCallback.Params params) {
        // Re-posts the event to the executor, so its handling is serialized with teardown and
        // other work queued there.
        executor.execute(() -> dispatchPslEvent(sinkId, event, info1, params));
    }

    @Override
    public void onAudioCaptureNeedRestart() {
        // Restarts capture on the executor instead of on the calling thread.
        executor.execute(this::restartAudioCapture);
    }

    @Override
    public void onAudioCaptureError(int info) {
        Transcoder.onError(new RuntimeException("Native audio capture onError: " + info), 1002);
    }

    @Override
    public void onUacError(int info) {
        Transcoder.onError(new RuntimeException("LibUAC onError " + LogUtil.uacErr(info)), 1009);
    }

    @Override
    public void onUacDeviceAvailable() {
        Transcoder.onError(new RuntimeException("UAC device attached during streaming"), 1002);
    }

    private void dispatchPslEvent(int pslId, int event, int subEvent, PslStreamingCallback.Params params) {
        handlePslEvent(pslId, event, subEvent, params);
    }

    /**
     * Returns the first source whose mode and media type both match, or null. SparseArray iterates
     * in ascending key order, so the lowest matching id wins.
     */
    private MediaSource findSource(int mediaType, int tcsMode) {
        for (int i = 0, size = sources.size(); i < size; i++) {
            MediaSource mediaSource = sources.valueAt(i);
            if (mediaSource.getMode() == tcsMode && mediaSource.getType() == mediaType) {
                return mediaSource;
            }
        }
        return null;
    }

    /**
     * Unregisters both callbacks on the calling thread before teardown is queued, then does the
     * remaining work on the executor.
     */
    void destroy2(Action0 destroyAction) {
        PSLog.s("Transcoder", "destroy");
        PslStreamingCallback.unregister();
        LibUAC.removeCallback(this);
        executor.execute(() -> doDestroyAndFinish(destroyAction));
    }

    private void doDestroyAndFinish(Action0 destroyAction) {
        PSLog.s("Transcoder", "destroy start");
        // When the state machine refuses action -1, none of the teardown below runs.
        if (!streamingState.moveTo(-1)) {
            return;
        }
        doDestroy();
        previewCallbacks.clear();
        // The caller's action runs on the main thread after teardown has finished on the executor.
        mainHandler.post(() -> runAction(destroyAction));
        PSLog.s("Transcoder", "destroy finish");
        // shutdownNow drops tasks still queued, so PSL events or timeouts posted after this point
        // never run.
        executor.shutdownNow();
        transcoder = null;
        Transcoder.setInstance(null);
    }

    private static void runAction(Action0 destroyAction) {
        if (destroyAction != null) {
            destroyAction.call();
        }
    }

    /**
     * Takes the preview objects out of the fields first, then destroys them on the main thread,
     * waiting up to 8000 ms. After that it destroys sources, then encoders, then sinks. The EGL
     * context is released only after every object that was built from its context is gone.
     */
    private void doDestroy() {
        // Only a ViewCameraSource needs destroyPreview; every other kind of video source is
        // destroyed in the sources loop.
        ViewCameraSource cameraSource = (videoSource instanceof ViewCameraSource) ?
                (ViewCameraSource) videoSource : null;
        videoSource = null;
        VideoPreview previewEncoder = this.previewEncoder;
        this.previewEncoder = null;
        if (previewEncoder != null) {
            // Removes the preview from the encoder map so the encoder loop does not destroy it a
            // second time.
            encoders.remove(previewEncoder.getId());
        }
        ThreadUtils.invokeAtFrontUninterruptibly("TranscoderCore doDestroy", mainHandler, 8000,
                () -> destroyPreviewResources(cameraSource, previewEncoder));
        PSLog.s("Transcoder", "doDestroy destroy camera preview finish");
        for (int i = 0, size = sources.size(); i < size; i++) {
            sources.valueAt(i).destroy();
        }
        PSLog.s("Transcoder", "doDestroy destroy sources finish");
        for (int i = 0, size = encoders.size(); i < size; i++) {
            encoders.valueAt(i).destroy();
        }
        encoders.clear();
        PSLog.s("Transcoder", "doDestroy destroy encoders finish");
        for (int i = 0, size = sinks.size(); i < size; i++) {
            sinks.valueAt(i).destroy();
        }
        PSLog.s("Transcoder", "doDestroy destroy sinks finish");
        // Clearing happens under the same lock that guards puts, so other threads that hold this
        // lock never see a half-cleared map.
        synchronized (this) {
            sources.clear();
            sinks.clear();
        }
        if (eglBase != null) {
            eglBase.release();
        }
        if (audioCapture != null) {
            audioCapture.release();
            audioCapture = null;
        }
        if (audioEngine != null) {
            audioEngine.release();
            audioEngine = null;
        }
        if (transcoder.player != null) {
            transcoder.player.stop();
            transcoder.player.release();
            transcoder.player = null;
        }
        if (transcoder.auxSource != null) {
            transcoder.auxSource.destroy();
            transcoder.auxSource = null;
        }
        transcoder.audioEngineListener = null;
    }

    /**
     * Runs on the main thread. It builds the preview renderer with the transcoder's scale mode,
     * orientation and mirroring, then subscribes the preview to the video source. success[0] is
     * set only if every step before it completes, and the waiting caller reports error 1006 when
     * it stays false.
     */
    private void attachPreviewEncoder(boolean[] success) {
        PSLog.s("Transcoder", "do startPreview");
        previewEncoder.createRenderer(transcoder.previewScaleMode);
        previewEncoder.updateOrientation(transcoder.videoOrientation);
        previewEncoder.setMirror(transcoder.mirrorHorizontal, transcoder.mirrorVertical);
        videoSource.addEncoder(previewEncoder);
        success[0] = true;
    }

    /**
     * Same steps as attachPreviewEncoder, used by startBoxVideoSource. The caller reads success[0]
     * after the main-thread wait, and a false value means the run did not reach its last line.
     */
    private void attachPreviewEncoderAgain(boolean[] success) {
        PSLog.s("Transcoder", "do startPreview");
        previewEncoder.createRenderer(transcoder.previewScaleMode);
        previewEncoder.updateOrientation(transcoder.videoOrientation);
        previewEncoder.setMirror(transcoder.mirrorHorizontal, transcoder.mirrorVertical);
        videoSource.addEncoder(previewEncoder);
        success[0] = true;
    }

    /**
     * Points the external source's preview output at the shared dispatcher and starts it.
     */
    void startExternalPreview(ExternalVideoSource source) {
        PSLog.s("Transcoder", "startPreview with ext vsrc " + source.getId());
        externalVideoSource.setPreviewCallback(previewCallbacks);
        externalVideoSource.start();
    }

    /**
     * Creates an StbVideoSource only when no video source exists and registers it under its id. A
     * non-zero start result is reported as error 1001. A preview is built once, only when GL is
     * usable, and without camera arguments.
     */
    private void startBoxVideoSource(int tcsMode, CaptureParam captureParam,
                                     TranscoderCallbacks.PreviewCallback previewCallback) {
        if (videoSource == null) {
            videoSource = new StbVideoSource(tcsMode, captureParam, eglBase.getEglBaseContext(), context);
            PSLog.s("Transcoder", "startBoxVideoSource create vsrc " + videoSource.getId());
            synchronized (this) {
                sources.put(videoSource.getId(), videoSource);
            }
        }
        PSLog.s("Transcoder", "startBoxVideoSource with vsrc " + videoSource.getId());
        if (videoSource.start() != 0) {
            Transcoder.onError(new RuntimeException("start stb capture fail"), 1001);
            return;
        }

        if (previewEncoder == null && !DeviceUtil.noGL() && eglBase != null) {
            previewEncoder =
                    new VideoPreview(tcsMode, videoSource.getId(), -1, transcoder.previewView,
                            eglBase.getEglBaseContext(), null, null,
                            previewCallback, framePreprocessor.needRotateDisplay(),
                            captureParam.forceLandscape(), captureParam.useTextureViewForPreview());
            boolean[] success = new boolean[1];
            ThreadUtils.invokeAtFrontUninterruptibly("TranscoderCore startBoxVideoSource", mainHandler, 8000,
                    () -> attachPreviewEncoderAgain(success));
            if (!success[0]) {
                Transcoder.onError(new RuntimeException(""), 1006);
            }
        }
    }

    private void startPreview(int tcsMode, CaptureParam captureParam,
                              TranscoderCallbacks.PreviewCallback previewCallback) {
        // A video source is built only on the first call; later calls only start the existing one
        // and attach a preview if it is still missing.
        if (videoSource == null) {
            int cameraFacing = captureParam.cameraDirection();
            if (Camera1Enumerator.getDeviceName(cameraFacing) == null) {
                // fall back to the other camera
                cameraFacing = (cameraFacing == 1) ? 0 : 1;
            }
            final int finalCameraFacing = cameraFacing;
            if (Camera1Enumerator.getDeviceName(finalCameraFacing) == null) {
                Transcoder.onError(new RuntimeException("No such camera"), 1001);
                return;
            }
            // Without GL, a view-based camera source is built on the main thread using the
            // Activity's display rotation, or 0 when the context is not an Activity. With GL, a
            // CameraSource shares the EGL context.
            if (DeviceUtil.noGL() || eglBase == null) {
                int rotation = 0;
                if (context instanceof Activity) {
                    Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
                    rotation = display.getRotation();
                }
                final int finalRotation = rotation;
                boolean[] success = new boolean[1];
                ThreadUtils.invokeAtFrontUninterruptibly("TranscoderCore startPreview", mainHandler, 8000,
                        () -> createCameraSource(tcsMode, finalRotation, captureParam,
                                finalCameraFacing, success));
                if (!success[0]) {
                    Transcoder.onError(new RuntimeException(""), 1006);
                    return;
                }
            } else {
                videoSource =
                        new CameraSource(context, tcsMode, CAPTURE_TYPE_CAMERA, eglBase.getEglBaseContext(),
                                captureParam, finalCameraFacing, framePreprocessor, useSurfaceEncoder);
            }
            PSLog.s("Transcoder", "startPreview create vsrc " + videoSource.getId());
            synchronized (this) {
                sources.put(videoSource.getId(), videoSource);
            }
        }
        PSLog.s("Transcoder", "startPreview with vsrc " + videoSource.getId());
        videoSource.start();

        // The preview is created once, only with GL, and attached on the main thread. A timeout or
        // failure there becomes error 1006.
        if (previewEncoder == null && !DeviceUtil.noGL() && eglBase != null) {
            previewEncoder =
                    new VideoPreview(tcsMode, videoSource.getId(), -1, transcoder.previewView,
                            eglBase.getEglBaseContext(), (CameraSource) videoSource, (CameraSource) videoSource,
                            previewCallback, framePreprocessor.needRotateDisplay(),
                            captureParam.forceLandscape(), captureParam.useTextureViewForPreview());
            boolean[] success = new boolean[1];
            ThreadUtils.invokeAtFrontUninterruptibly("TranscoderCore startPreview", mainHandler, 8000,
                    () -> attachPreviewEncoder(success));
            if (!success[0]) {
                Transcoder.onError(new RuntimeException(""), 1006);
                return;
            }
        }
        // First preview start after returning from background: the flag is cleared and rotation 6
        // is pushed to all encoders and the preview.
        if (inBackground) {
            inBackground = false;
            setEncoderRotation(6);
        }
    }

    /**
     * Runs on the main thread, because the source is built around the preview view. Setting
     * success[0] last lets the caller tell a completed run from one that stopped early.
     */
    private void createCameraSource(int tcsMode, int rotation, CaptureParam captureParam, int cameraFacing,
                                    boolean[] success) {
        videoSource = new ViewCameraSource(tcsMode, rotation, transcoder.previewView, previewCallbacks,
                captureParam, cameraFacing, transcoder.videoOrientation);
        success[0] = true;
    }

    /**
     * Maps the public facing to the native code (0 becomes 2, 1 stays 1) and sends it to every
     * sink. Any other value changes nothing.
     */
    void setCameraFacing(int facing) {
        int cameraFacing;
        switch (facing) {
            case 0:
                cameraFacing = 2;
                break;
            case 1:
                cameraFacing = 1;
                break;
            default:
                return;
        }

        for (int i = 0, size = sinks.size(); i < size; i++) {
            PSJNILib.setCameraFacing(sinks.valueAt(i).getPslId(), cameraFacing);
        }
    }

    private void startScreencast(int tcsMode, CaptureParam captureParam) {
        // Screencast needs all of the following: surface-encoder mode off, API 21 or higher,
        // projection permission data, and an EGL context. Otherwise error 1007 is reported and
        // nothing is created.
        if (useSurfaceEncoder || Build.VERSION.SDK_INT < 21 || captureParam.mediaProjectionPermissionResultData() == null
                || eglBase == null) {
            Transcoder.onError(new RuntimeException("screencast not supported"), 1007);
            return;
        }
        // The screencast source is created and registered once; later calls only restart it.
        if (screenSource == null) {
            screenSource =
                    new ScreencastSource(context, tcsMode, eglBase.getEglBaseContext(),
                            captureParam);
            PSLog.s("Transcoder", "startScreencast create vsrc " + screenSource.getId());
            synchronized (this) {
                sources.put(screenSource.getId(), screenSource);
            }
        }
        screenSource.start();
    }

    /**
     * Media types 1 and 3 become a BufferVideoSource, but only for the listed tcs modes; any other
     * mode returns null. Every other media type becomes an AudioMediaSource. A source is
     * registered only after start returns 0, and on any other result the caller gets null.
     */
    private MediaSource createSource(int tcsMode, int mediaType, int datasource, CaptureParam captureParam) {
        PSLog.s("Transcoder", "createSource " + LogUtil.tcsMode(tcsMode) + " " + LogUtil.mediaType(mediaType)
                + ", id " + datasource);

        MediaSource mediaSource;
        switch (mediaType) {
            case 1:
            case 3:
                switch (tcsMode) {
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 20:
                        mediaSource = new BufferVideoSource(tcsMode, mediaType, datasource, captureParam);
                        break;
                    default:
                        return null;
                }
                break;
            default:
                mediaSource = new AudioMediaSource(tcsMode, datasource, captureParam);
                break;
        }
        if (mediaSource.start() != 0) {
            return null;
        }
        synchronized (this) {
            sources.put(mediaSource.getId(), mediaSource);
        }
        return mediaSource;
    }

    /**
     * The first sink in the list supplies forceLandscape and the fps report interval;
     * connectEncoder later attaches every listed sink. A missing source or a missing first sink is
     * logged and no encoder is built. The new encoder takes the transcoder's orientation,
     * mirroring and crop before it is connected.
     */
    private void createVideoEncoder(PslStreamingCallback.Cmd.VEConfig veConfig, List<Integer> sinkPslIds) {
        PSLog.s("Transcoder", "createVideoEncoder");
        if (sinkPslIds == null || sinkPslIds.isEmpty()) {
            PSLog.e("Transcoder", "createVideoEncoder error: empty sinks");
            return;
        }

        MediaSource videoSource = sources.get(veConfig.getDatasource());
        if (videoSource == null) {
            PSLog.e("Transcoder", "createVideoEncoder error: no such source " + veConfig.getDatasource() +
                    ", all sources " + sources);
            return;
        }
        EidAllocator sink = sinks.get(sinkPslIds.get(0));
        if (sink == null) {
            PSLog.e("Transcoder", "createVideoEncoder error: no such sink " + sinkPslIds.get(0) +
                    ", all sinks " + sinks);
            return;
        }
        final VideoEncoder encoder =
                new VideoEncoder(videoSource.getMode(), captureType, videoSource.getId(),
                        videoSource, this, context,
                        videoSource.getCaptureParam().useSurfaceTextureHelperForScreenShare(),
                        transcoder.videoOrientation, framePreprocessor.needRotateDisplay(),
                        sink.getConfig().captureParam().forceLandscape(), veConfig,
                        eglBase == null ? null : eglBase.getEglBaseContext(), sdkDeps,
                        sink.getConfig().streamingParam().fpsReportInterval());
        encoder.setMirror(transcoder.mirrorHorizontal, transcoder.mirrorVertical);
        encoder.setCrop(transcoder.cropWidth, transcoder.cropHeight);
        PSLog.s("Transcoder", "createVideoEncoder success " + encoder);
        connectEncoder(videoSource, encoder, sinkPslIds);
        // The buffer callback is looked up by source id and applied only when the source is a
        // BufferVideoSource.
        DataCallback bufferStatusCallback = sinkDataCallbacks.get(videoSource.getId());
        if (videoSource instanceof BufferVideoSource && bufferStatusCallback != null) {
            ((BufferVideoSource) videoSource).setBufferCallback(bufferStatusCallback);
        }
    }

    /**
     * Builds an audio encoder for the listed sinks; the first sink decides which source it reads
     * from. An empty list, a missing first sink or a missing source is logged and nothing is
     * built.
     */
    private void createAudioEncoder(PslStreamingCallback.Cmd.AEConfig aeConfig, List<Integer> sinkPslIds) {
        PSLog.s("Transcoder", "createAudioEncoder");
        if (sinkPslIds == null || sinkPslIds.isEmpty()) {
            PSLog.e("Transcoder", "createAudioEncoder error: empty sinks");
            return;
        }

        EidAllocator sink = sinks.get(sinkPslIds.get(0));
        if (sink == null) {
            PSLog.e("Transcoder", "createAudioEncoder error, no such sink " + sinkPslIds.get(0) + ", all sinks " + sinks);
            return;
        }

        int sourceId = aeConfig.getDatasource();
        // When the SDK captures audio and the push config has more than one audio param, every
        // audio encoder reads from the one shared source that handleAddStreaming re-keyed to
        // 30121.
        if (TcsModes.sdkCaptureAudio(sink.getConfig().tcsMode()) && sink.getPushConfig().getAudioParam().size() > 1) {
            sourceId = 30121;
        }
        MediaSource audioSource = sources.get(sourceId);
        if (audioSource == null) {
            PSLog.e("Transcoder", "createAudioEncoder error, no such audio source " + sourceId + ", all sources " + sources);
            return;
        }
        // The datasource's index in the audio param list, for example 1 for the second param, or 0
        // when it was never mapped.
        int gainInfo = sourceIdByAudioDatasource.get(aeConfig.getDatasource(), 0);
        MediaEncoder encoder =
                new AudioEncoder(audioSource.getMode(), aeConfig.getDatasource(), sinkPslIds, gainInfo, aeConfig,
                        audioEngine);
        PSLog.s("Transcoder", "createAudioEncoder success " + encoder);
        connectEncoder(audioSource, encoder, sinkPslIds);
    }

    /**
     * Registers the encoder and links it to each known sink: a video encoder (media type 1 or 3)
     * becomes the sink's single video encoder id, while audio encoder ids accumulate. Unknown sink
     * ids are logged and skipped. The encoder is then prepared, fed by the source only if at least
     * one sink was linked, and finally given the fixed bitrate if one is configured.
     */
    private void connectEncoder(MediaSource source, MediaEncoder encoder, List<Integer> sinkPslIds) {
        encoders.put(encoder.getId(), encoder);

        boolean connected = false;
        for (int id : sinkPslIds) {
            EidAllocator sink = sinks.get(id);
            if (sink != null) {
                encoder.addSink(sink);
                if (encoder.getMediaType() == 1 || encoder.getMediaType() == 3) {
                    sink.setVideoEncoderId(encoder.getId());
                } else {
                    sink.addAudioEncoderId(encoder.getId());
                }
                connected = true;
            } else {
                PSLog.e("Transcoder", "connectEncoder skip sink " + id + ", Sinks " + sinks);
            }
        }

        // True for a type-1 encoder when the SDK captures video and an external source exists, or
        // for a type-3 encoder when screen share does not use the SurfaceTextureHelper path.
        boolean needReleaseAndWaitEglContext =
                (encoder.getMediaType() == 1 && TcsModes.sdkCaptureVideo(source.getMode())
                        && externalVideoSource != null) ||
                        (encoder.getMediaType() == 3
                                && !source.getCaptureParam().useSurfaceTextureHelperForScreenShare());

        try {
            // If prepare throws, the method reports error 1008 and returns, so the source is never
            // linked and the fixed bitrate is never applied.
            encoder.prepare(needReleaseAndWaitEglContext);
        } catch (Exception e) {
            Transcoder.onError(e, 1008);
            return;
        }

        if (connected) {
            source.addEncoder(encoder);
        }
        if (encoder instanceof VideoEncoder && transcoder.useFixedBitrate) {
            ((VideoEncoder) encoder).setBitrate(transcoder.fixedBitrate);
        }

        PSLog.e("Transcoder", "connectEncoder success, src " + source.getId() + ", enc " + encoder.getId()
                + ", sinks " + sinkPslIds);
    }

    private void changeVideoEncoder(PslStreamingCallback.Cmd.VEConfig veConfig) {
        // The command's eid must name an existing VideoEncoder; otherwise the change is logged and
        // dropped.
        MediaEncoder mediaEncoder = encoders.get(veConfig.getEid());
        if (!(mediaEncoder instanceof VideoEncoder)) {
            PSLog.e("Transcoder", "changeEncoder fail, no such video encoder " + veConfig.getEid() + ", Encoders " + encoders);
            return;
        }
        VideoEncoder videoEncoder = (VideoEncoder) mediaEncoder;
        videoEncoder.changeConfig(veConfig, transcoder.videoOrientation);
    }

    /**
     * Audio changes go to the audio engine, not to an encoder in the map; with no engine the call
     * does nothing.
     */
    void changeAudioEncoder(PslStreamingCallback.Cmd.AEConfig aeConfig) {
        if (audioEngine != null) {
            audioEngine.changeConfig(aeConfig);
        }
    }

    int getCameraFace() {
        // Defaults to 1 when no camera-style video source exists, which setCameraFacing sends to
        // the native layer as code 1.
        return videoSource == null ? 1 : videoSource.getCameraFace();
    }

    void restartAllSinks() {
        // Copies the ids first, because handleRemoveStreaming removes entries from sinks and
        // iterating the live array while removing would skip entries.
        List<Integer> ids = new ArrayList<>();
        for (int i = 0, size = sinks.size(); i < size; i++) {
            ids.add(sinks.keyAt(i));
        }
        for (Integer id : ids) {
            handleRemoveStreaming(id, 1);
        }
    }

    void stopSources() {
        if (screenSource != null) {
            screenSource.stop();
        }
        if (videoSource != null) {
            videoSource.stop();
        }
        if (externalVideoSource != null) {
            externalVideoSource.stop();
        }
    }

    void pauseSinks() {
        for (int i = 0, size = sinks.size(); i < size; i++) {
            // For example, with three sinks the last arguments are 1, 1, 0, so only the final call
            // carries 0.
            pushConfigInterface.pause(sinks.keyAt(i), 1, i == size - 1 ? 0 : 1);
        }
        streaming = false;
        if (sinks.size() > 0) {
            // paused stays false when there were no sinks, so a later resumeStreaming remains a
            // no-op.
            paused = true;
        }
    }

    /**
     * Turns video off on every sink but leaves paused and streaming unchanged.
     */
    private void pauseSinksForBackground() {
        for (int i = 0, size = sinks.size(); i < size; i++) {
            pushConfigInterface.enableVideo(sinks.keyAt(i), 0, i == size - 1 ? 0 : 1);
        }
    }

    /**
     * Unpauses every sink and makes sure audio capture exists for that sink's mode;
     * startAudioCapture does nothing when capture already exists.
     */
    void resumeStreaming() {
        if (!paused) {
            return;
        }
        for (int i = 0, size = sinks.size(); i < size; i++) {
            pushConfigInterface.pause(sinks.keyAt(i), 0, i == size - 1 ? 0 : 1);
            EidAllocator sink = sinks.valueAt(i);
            startAudioCapture(sink.getConfig().tcsMode(), sink.getConfig().captureParam());
        }
        paused = false;
    }

    /**
     * Builds capture only when the mode has the SDK capture audio and no capture exists yet. The
     * first of useAlsa, LibUAC.available and supportOpenSL that holds picks native type 1, 3 or 2;
     * otherwise JavaAudioCapture is used. The rate is always 48000 Hz. A negative init result
     * releases the capture, reports 1002 and returns false. Every other path returns true,
     * including when nothing was built.
     */
    boolean startAudioCapture(int tcsMode, CaptureParam captureParam) {
        PSLog.s("Transcoder", "startAudioCapture " + LogUtil.tcsMode(tcsMode)
                + ", mAudioCapture null? " + (audioCapture == null));
        if (TcsModes.sdkCaptureAudio(tcsMode) && audioCapture == null) {
            int type;
            if (DeviceUtil.useAlsa()) {
                type = 1;
            } else if (LibUAC.available()) {
                type = 3;
            } else if (DeviceUtil.supportOpenSL()) {
                type = 2;
            } else {
                type = 0;
            }
            if (type != 0) {
                audioCapture =
                        new NativeAudioCapture(type, 48000, captureParam.audioChannelNum(),
                                transcoder.audioInputSource, audioEngine);
            } else {
                audioCapture =
                        new JavaAudioCapture(48000, captureParam.audioChannelNum(),
                                transcoder.audioInputSource, audioEngine);
            }
            if (audioCapture.init() < 0) {
                audioCapture.release();
                audioCapture = null;
                Transcoder.onError(new RuntimeException("initCapture fail"), 1002);
                return false;
            }
        }
        return true;
    }

    private void restartAudioCapture() {
        if (audioCapture != null) {
            audioCapture.restart();
        }
    }

    /**
     * Builds the engine only once and applies the transcoder's audio config, volume, listener and
     * devices. Devices are added only on API 18 or higher.
     */
    void startAudioEngine(boolean enableAudioLevel) {
        if (audioEngine == null) {
            audioEngine = new AudioEngine(sdkDeps.get(), this);
            if (audioCaptureCallback != null) {
                audioEngine.setAudioCaptureCallback(audioCaptureCallback);
            }
            audioEngine.setAudioConfig(transcoder.audioConfig);
            audioEngine.setVolume(transcoder.audioVolume, transcoder.audioVolume);
            if (transcoder.audioEngineListener != null) {
                transcoder.attachAudioEngine(audioEngine);
            }
            if (Build.VERSION.SDK_INT >= 18 && transcoder.audioDevices != null) {
                for (int i = 0, size = transcoder.audioDevices.size(); i < size; i++) {
                    audioEngine.addDevice(transcoder.audioDevices.keyAt(i), transcoder.audioDevices.valueAt(i),
                            DeviceUtil.getAudioLatency(null));
                }
            }
        }
    }

    /**
     * Returns the new sink's psl id, or -1. Local audio capture and an empty audio param list are
     * rejected before the state machine is consulted. After that, the video source is found or
     * created and given its official id, audio sources are set up, and the sink is created and
     * registered. Sink type 0 goes to native push control, and sink type 1 gets local recording
     * encoders.
     */
    int handleAddStreaming(int sinkId, int tcsMode, StreamingConfig streamingConfig) {
        PSLog.s("Transcoder", "handleAddStreaming " + streamingConfig.streamingParam().url());
        if (localAudioCapturing) {
            PSLog.e("Transcoder", "handleAddStreaming error, LocalAudioCapturing");
            return -1;
        }

        StreamingParam streamingParam = streamingConfig.streamingParam();
        PushConfig pushConfig =
                streamingParam.toPushConfig(streamingConfig.tcsMode(), useSurfaceEncoder,
                        TcsModes.audioOnly(streamingConfig.tcsMode()), streamingConfig.captureParam(),
                        transcoder.videoOrientation);
        if (pushConfig.getAudioParam().isEmpty()) {
            PSLog.e("Transcoder", "handleAddStreaming fail, no audio enc param.");
            return -1;
        }

        // Action 4 follows a background stop of type 1, and action 3 otherwise.
        int action = (lastStopAction == 1) ? 4 : 3;
        if (!streamingState.moveTo(action)) {
            return -1;
        }

        MediaSource source = findSource(captureType, streamingConfig.tcsMode());
        // A freshly allocated id is used only when the push config has no video params; otherwise
        // the first video param's datasource wins.
        int videoDatasource = StreamingParam.allocDataSourceId();
        if (!pushConfig.getVideoParam().isEmpty()) {
            VideoEncParam videoEncParam = pushConfig.getVideoParam().get(0);
            videoDatasource = videoEncParam.getVDatasource();
            if (screenSource != null) {
                // The frame rate is ceil(fps × minimum ratio / 100). For example, 25 fps at ratio
                // 50 gives ceil(12.5) = 13.
                int framesPerSeconds = (int) Math.ceil(videoEncParam.getVFps() * videoEncParam.getAdjustFpsMinRatio() / 100f);
                screenSource.setFrameRate(framesPerSeconds);
            }
        }

        if (source == null) {
            source = createSource(streamingConfig.tcsMode(), captureType, videoDatasource,
                    streamingConfig.captureParam());
            if (source == null) {
                PSLog.e("Transcoder", "handleAddStreaming fail, create video source fail");
                return -1;
            }
        }

        if (!(source instanceof VideoSource)) {
            PSLog.e("Transcoder", "handleAddStreaming fail, wrong video source class.");
            return -1;
        }

        // Re-keys the source once to the official datasource id. The old key is removed before the
        // id changes, because afterwards getId no longer returns the old key.
        if (!source.assignedOfficialId() && source.getId() != videoDatasource) {
            PSLog.s("Transcoder", "assign official video src id from " + source.getId() + " " + videoDatasource);
            synchronized (this) {
                sources.remove(source.getId());
                ((VideoSource) source).assignOfficialId(videoDatasource);
                sources.put(videoDatasource, source);
            }
        }

        startAudioEngine(streamingConfig.captureParam().enableAudioAmplitude());

        List<Integer> videoDatasourceList = new ArrayList<>();
        List<MediaSource> audioSources = new ArrayList<>();
        // In SDK capture mode all audio params share one captured source, and their datasources
        // are registered with the engine only when that source is newly created. With invalid
        // params, no audio source is added, and a recording sink later fails for lack of one.
        if (TcsModes.sdkCaptureAudio(streamingConfig.tcsMode())) {
            if (StreamingParam.validSdkCapAudioEncParams(pushConfig.getAudioParam())) {
                if (!startAudioCapture(streamingConfig.tcsMode(), streamingConfig.captureParam())) {
                    return -1;
                }

                MediaSource audioSource = findSource(2, streamingConfig.tcsMode());
                if (audioSource == null) {
                    AudioEncParam audioEncParam = pushConfig.getAudioParam().get(0);
                    audioSource = createSource(streamingConfig.tcsMode(), 2,
                            audioEncParam.getADatasource(), streamingConfig.captureParam());
                    if (audioSource == null) {
                        PSLog.e("Transcoder", "handleAddStreaming fail, create audio source fail");
                        return -1;
                    }
                    for (AudioEncParam encParam : pushConfig.getAudioParam()) {
                        audioEngine.addDatasource(encParam.getADatasource());
                    }
                }

                // several audio encoders share one captured source with a fixed id
                if (pushConfig.getAudioParam().size() > 1 && audioSource.getId() != 30121) {
                    synchronized (this) {
                        sources.remove(audioSource.getId());
                        audioSource.assignOfficialId(30121);
                        sources.put(30121, audioSource);
                    }
                }
                audioSources.add(audioSource);

                for (int i = 0, size = pushConfig.getAudioParam().size(); i < size; i++) {
                    AudioEncParam audioEncParam = pushConfig.getAudioParam().get(i);
                    sourceIdByAudioDatasource.put(audioEncParam.getADatasource(), i);
                }

                videoDatasourceList.add(audioSource.getId());
            } else {
                PSLog.e("Transcoder", "handleAddStreaming error: invalid SdkCapAudioEncParams " + pushConfig.getAudioParam());
            }
        } else {
            for (int i = 0, size = pushConfig.getAudioParam().size(); i < size; i++) {
                AudioEncParam audioEncParam = pushConfig.getAudioParam().get(i);
                sourceIdByAudioDatasource.put(audioEncParam.getADatasource(), i);
                videoDatasourceList.add(audioEncParam.getADatasource());

                MediaSource audioSource = createSource(streamingConfig.tcsMode(), 2,
                        audioEncParam.getADatasource(), streamingConfig.captureParam());
                if (audioSource == null) {
                    PSLog.e("Transcoder", "handleAddStreaming fail, create audio source fail");
                    return -1;
                }
                audioSources.add(audioSource);
                audioEngine.addDatasource(audioEncParam.getADatasource());
            }
        }
        EidAllocator sink = EidAllocator.create(pushConfigInterface, sinkId, tcsMode, videoDatasource,
                videoDatasourceList, streamingConfig, pushConfig,
                streamingConfig.streamingParam().fpsReportInterval());
        if (sink == null) {
            return -1;
        }
        startRecordingConfigs(pushConfig, sink);
        // This loop runs before the new sink is put into sinks, so only sinks added earlier
        // receive the tracking value.
        if (transcoder.eventTrackingValue != 0L) {
            for (int i = 0, size = sinks.size(); i < size; i++) {
                PSJNILib.InsertEventTrackingData2(sinks.keyAt(i), 11, transcoder.eventTrackingValue);
            }
        }
        synchronized (this) {
            sinks.put(sink.getPslId(), sink);
        }

        // Sink id 0 is handed to native push control. Sink id 1 gets a video and an audio encoder
        // built locally, which requires an audio source. Any other value gets neither.
        switch (sinkId) {
            case 0:
                pushConfigInterface.add(sink.getPslId(), pushConfig, 0);
                break;
            case 1:
                if (audioSources.isEmpty()) {
                    PSLog.e("Transcoder", "handleAddStreaming for recording fail: no audio source");
                    return -1;
                }
                recordSinkDatasources(pushConfig, source.getId(), audioSources.get(0).getId(), sink.getPslId());
                break;
        }
        PSLog.s("Transcoder", "createSink success, sinkId " + sink.getPslId() + "@" + sink.hashCode());
        setCameraFacing(getCameraFace());
        // Event 2002 is sent only after the sink has been registered and the camera facing pushed.
        transcoder.streamingCallback.onStreamingEvent(sink.getPslId(), 2002);
        transcoder.onStreamingAdded();
        PSLog.s("Transcoder", "handleAddStreaming finish, pslId " + sink.getPslId());
        return sink.getPslId();
    }

    /**
     * Clears both maps first, so after the call they describe just this sink's push config. For
     * example, two video params with the same datasource give one list holding the sink once, plus
     * a logged duplicate warning.
     */
    private synchronized void startRecordingConfigs(PushConfig pushConfig, EidAllocator sink) {
        dataDatasourceSinks.clear();
        for (DataEncParam dataEncParam : pushConfig.getDataParam()) {
            List<Integer> sinkList = dataDatasourceSinks.get(dataEncParam.getDDatasource(),
                    new ArrayList<>());
            if (!sinkList.contains(sink.getPslId())) {
                sinkList.add(sink.getPslId());
                dataDatasourceSinks.put(dataEncParam.getDDatasource(), sinkList);
            } else {
                PSLog.e("Transcoder", "handleAddStreaming warning: duplicate sink id found, " + sink.getPslId()
                        + ", existing " + sinkList);
            }
        }

        videoDatasourceSinks.clear();
        for (VideoEncParam videoEncParam : pushConfig.getVideoParam()) {
            List<Integer> sinkList = videoDatasourceSinks.get(videoEncParam.getVDatasource(),
                    new ArrayList<>());
            if (!sinkList.contains(sink.getPslId())) {
                sinkList.add(sink.getPslId());
                videoDatasourceSinks.put(videoEncParam.getVDatasource(), sinkList);
            } else {
                PSLog.e("Transcoder", "handleAddStreaming warning: duplicate sink id found, " + sink.getPslId()
                        + ", existing " + sinkList);
            }
        }
    }

    /**
     * When the state is not 0 and this is the only remaining sink, action 0 or 1 is used (0 after
     * a stop of type 1) and the stored stop action is reset; otherwise action 3 or 4. In state 0
     * no transition is attempted and paused is cleared. For example, with one sink and no stored
     * stop, action 1 is requested.
     */
    void handleRemoveStreaming(int pslId, int stopReason) {
        PSLog.s("Transcoder", "handleRemoveStreaming " + pslId + " " + LogUtil.stopReason(stopReason));
        EidAllocator sink = sinks.get(pslId);
        if (streamingState.getState() != 0) {
            int action;
            if (sinkCount() != 1 || sink == null) {
                action = (lastStopAction == 1) ? 4 : 3;
            } else {
                action = (lastStopAction == 1) ? 0 : 1;
                lastStopAction = 0;
            }
            if (!streamingState.moveTo(action)) {
                return;
            }
        } else {
            paused = false;
        }

        if (sink == null) {
            PSLog.e("Transcoder", "handleRemoveStreaming fail, no sink " + pslId + ", mSinks: " + sinks);
            return;
        }

        // Detaches the sink from its video encoder and each audio encoder before the sink is
        // destroyed, so no encoder keeps a destroyed sink.
        MediaEncoder encoder1 = encoders.get(sink.getVideoEncoderId());
        if (encoder1 != null) {
            encoder1.removeSink(sink);
        }
        for (Integer encoderId : sink.getAudioEncoderIds()) {
            MediaEncoder encoder2 = encoders.get(encoderId);
            if (encoder2 != null) {
                encoder2.removeSink(sink);
            }
        }
        // Type 0 sinks are removed from native push control; type 1 sinks go through
        // removeSinkFromEncoders, which can destroy their encoders.
        switch (sink.getSinkType()) {
            case 0:
                pushConfigInterface.remove(pslId, 0);
                break;
            case 1:
                removeSinkFromEncoders(sink);
                break;
        }
        sink.destroy();
        synchronized (this) {
            sinks.remove(pslId);
        }

        // Recomputed from the remaining sinks. The transcoder is told when none remain.
        streaming = sinkCount() > 0;
        if (!streaming) {
            transcoder.onAllStreamingRemoved();
        }
        PSLog.e("Transcoder", "handleRemoveStreaming finish");
    }

    /**
     * Each of the sink's encoders is destroyed when its removeSink call returns true.
     */
    private void removeSinkFromEncoders(EidAllocator sink) {
        MediaEncoder encoder = encoders.get(sink.getVideoEncoderId());
        if (encoder != null && encoder.removeSink(sink)) {
            destroyEncoder(sink.getVideoEncoderId());
        }
        for (Integer encoderId : sink.getAudioEncoderIds()) {
            encoder = encoders.get(encoderId);
            if (encoder != null && encoder.removeSink(sink)) {
                destroyEncoder(encoderId);
            }
        }
    }

    /**
     * Switching between audio-only and audio-with-video is allowed only when capture and streaming
     * params are otherwise unchanged. Going to audio-only turns video off and stops sources. Going
     * back rebuilds capture, gives the first video source its official id and re-enables video.
     * Any other change is skipped when the config is equal and fragmentedSei is false; otherwise
     * the maps are rebuilt and the native config is reset.
     */
    void handleResetConfig(int pslId, int tcsMode, CaptureParam captureParam, StreamingParam streamingParam,
                           boolean fragmentedSei) {
        PSLog.s("Transcoder", "handleResetConfig start");
        EidAllocator sink = sinks.get(pslId);
        if (sink == null) {
            PSLog.e("Transcoder", "handleResetConfig fail: no such sink, Sinks " + sinks);
            return;
        }
        final int prevTcsMode = sink.getConfig().tcsMode();
        StreamingConfig prevConfig = sink.getConfig();
        StreamingConfig streamingConfig = new StreamingConfig(tcsMode, captureParam, streamingParam);
        PushConfig pushConfig =
                streamingParam.toPushConfig(tcsMode, useSurfaceEncoder, TcsModes.audioOnly(tcsMode),
                        captureParam, transcoder.videoOrientation);
        if (TcsModes.audioOnly(prevTcsMode) != TcsModes.audioOnly(tcsMode)) {
            if (!prevConfig.captureParam().equals(streamingConfig.captureParam())
                    || !prevConfig.streamingParam().equals(streamingConfig.streamingParam())) {
                PSLog.e("Transcoder", "handleResetConfig fail: change between A&V and A only, but also change source/sink format"
                        + "\nold: " + prevConfig + "\nnew: " + streamingConfig);
                return;
            }
            PSLog.s("Transcoder", "handleResetConfig from " + (TcsModes.audioOnly(prevTcsMode) ?
                    "A only" : "A&V") + " to " + (TcsModes.audioOnly(tcsMode) ? "A only" : "A&V"));
            sink.setConfig(streamingConfig);
            if (TcsModes.audioOnly(tcsMode)) {
                pauseSinksForBackground();
                stopSources();
            } else {
                synchronized (this) {
                    // Buffer video sources are destroyed and unmapped here, so that
                    // startCapture and the re-keying below see just the capture sources.
                    List<Integer> oldBufferSourceIds = new ArrayList<>();
                    for (int i = 0, size = sources.size(); i < size; i++) {
                        if (sources.valueAt(i) instanceof BufferVideoSource) {
                            oldBufferSourceIds.add(sources.keyAt(i));
                        }
                    }
                    // Ids are gathered first and removed afterwards, so the SparseArray is not
                    // changed while it is being iterated.
                    for (Integer sourceId : oldBufferSourceIds) {
                        sources.get(sourceId).destroy();
                        sources.remove(sourceId);
                    }
                }

                // Starts capture for the new mode; any capture source this creates is already in
                // sources when the loop below re-keys the first video source.
                startCapture(tcsMode, captureParam);

                // the first video source takes the official id of the new config
                synchronized (this) {
                    // Handles only the first VideoSource in key order. The loop breaks right after
                    // a possible re-key, so changing the array never disturbs the iteration.
                    for (int i = 0, size = sources.size(); i < size; i++) {
                        MediaSource mediaSource = sources.valueAt(i);
                        if (mediaSource instanceof VideoSource) {
                            int videoDatasource = StreamingParam.allocDataSourceId();
                            if (!pushConfig.getVideoParam().isEmpty()) {
                                videoDatasource = pushConfig.getVideoParam().get(0).getVDatasource();
                            }
                            if (!((VideoSource) mediaSource).assignedOfficialId()
                                    && mediaSource.getId() != videoDatasource) {
                                PSLog.s("Transcoder", "assign official video src id from " + mediaSource.getId() + " " + videoDatasource);
                                sources.remove(mediaSource.getId());
                                ((VideoSource) mediaSource).assignOfficialId(videoDatasource);
                                sources.put(videoDatasource, mediaSource);
                            }
                            break;
                        }
                    }
                }
                resumeSinksAfterConfig();
            }
            PSLog.s("Transcoder", "handleResetConfig " + pushConfig);
            pushConfigInterface.reset(pslId, pushConfig, 0);
            setCameraFacing(getCameraFace());
            VideoPreview previewEncoder = this.previewEncoder;
            if (previewEncoder != null) {
                // An audio-only mode makes the preview show black frames; a CameraSource is also
                // asked for frame delivery in that case.
                previewEncoder.setBlackFrame(TcsModes.audioOnly(tcsMode));
                if (TcsModes.audioOnly(tcsMode) && videoSource instanceof CameraSource) {
                    ((CameraSource) videoSource).requestFrameDelivery();
                }
            }
            PSLog.s("Transcoder", "handleResetConfig finish");
            return;
        }

        // fragmentedSei forces a reset even when the new config equals the old one.
        if (prevConfig.equals(streamingConfig) && !fragmentedSei) {
            PSLog.s("Transcoder", "handleResetConfig with same config");
            return;
        }

        startRecordingConfigs(pushConfig, sink);
        sink.setConfig(streamingConfig);
        PSLog.s("Transcoder", "handleResetConfig " + pushConfig);
        pushConfigInterface.reset(pslId, pushConfig, 0);
        PSLog.s("Transcoder", "handleResetConfig finish");
    }

    /**
     * Each sink gets video back unless its own mode is audio-only; the last call passes 0 and the
     * earlier ones 1.
     */
    private void resumeSinksAfterConfig() {
        for (int i = 0, size = sinks.size(); i < size; i++) {
            EidAllocator sink = sinks.valueAt(i);
            pushConfigInterface.enableVideo(sinks.keyAt(i),
                    TcsModes.audioOnly(sink.getConfig().tcsMode()) ? 0 : 1,
                    i == size - 1 ? 0 : 1);
        }
    }

    /**
     * State 3 means already streaming, so nothing changes. The stored stop action is cleared
     * before the switch, even if moveTo later refuses. Stop 1 moves to 3 and re-enables video.
     * Stop 2 changes nothing. Otherwise the target is 1, or 3 when paused, and streaming resumes
     * only when enableVideo is set.
     */
    void handleToForeground(boolean enableVideo) {
        PSLog.s("Transcoder", "handleToForeground, lastStopAction " + LogUtil.stopAction(lastStopAction));
        if (streamingState.getState() == 3) {
            PSLog.s("Transcoder", "handleToForeground already streaming, do nothing");
            return;
        }
        int tmpLastStopAction = lastStopAction;
        lastStopAction = 0;
        switch (tmpLastStopAction) {
            case 1:
                if (!streamingState.moveTo(3)) {
                    return;
                }
                resumeSinksAfterConfig();
                break;
            case 2:
                break;
            default:
                if (!streamingState.moveTo(!paused ? 1 : 3)) {
                    return;
                }
                if (enableVideo) {
                    resumeStreaming();
                }
                break;
        }
        PSLog.s("Transcoder", "handleToForeground finish");
    }

    /**
     * With no sinks, any stop action is treated as 0. Stop 1 moves to 4 and keeps audio, turning
     * video off unless audio capture has started. Stop 2 changes nothing. Otherwise the state
     * moves to 0 and all sinks pause.
     */
    void handleToBackground(int stopAction) {
        PSLog.s("Transcoder", "handleToBackground");
        inBackground = true;
        lastStopAction = stopAction;
        if (sinkCount() == 0) {
            lastStopAction = 0;
        }

        switch (lastStopAction) {
            case 1:
                if (!streamingState.moveTo(4)) {
                    return;
                }
                if (!audioCaptureStarted) {
                    pauseSinksForBackground();
                }
                break;
            case 2:
                break;
            default:
                if (!streamingState.moveTo(0)) {
                    return;
                }
                pauseSinks();
                break;
        }

        PSLog.s("Transcoder", "handleToBackground finish");
    }

    /**
     * Only modes with the SDK capture video start anything. Capture type 2 starts a screencast
     * alone. Type 3 first starts a camera preview from the nested param, when one is present, and
     * then the screencast. Any other type uses the external source if one exists, else the camera.
     * Both screen paths set captureType to CAPTURE_TYPE_SCREEN_WITH_CAMERA.
     */
    void startCapture(int tcsMode, CaptureParam captureParam) {
        if (TcsModes.sdkCaptureVideo(tcsMode)) {
            switch (captureParam.videoCaptureType()) {
                case 2:
                    captureType = CAPTURE_TYPE_SCREEN_WITH_CAMERA;
                    startScreencast(tcsMode, captureParam);
                    break;
                case 3:
                    if (captureParam.screenShareWithCameraPreviewParam() != null) {
                        startPreview(tcsMode, captureParam.screenShareWithCameraPreviewParam(), previewCallbacks);
                    }
                    captureType = CAPTURE_TYPE_SCREEN_WITH_CAMERA;
                    startScreencast(tcsMode, captureParam);
                    break;
                default:
                    captureType = CAPTURE_TYPE_CAMERA;
                    if (externalVideoSource != null) {
                        startExternalPreview(externalVideoSource);
                    } else {
                        startPreview(tcsMode, captureParam, previewCallbacks);
                    }
            }
        } else {
            captureType = CAPTURE_TYPE_CAMERA;
        }
    }

    private void handlePslEvent(int pslId, int event, int subEvent,
                                PslStreamingCallback.Params params) {
        switch (event) {
            case 6:
                PSLog.s("Transcoder",
                        "handlePslEvent FOUND_KEY_FRAME @" + pslId + " " + subEvent + " " + params);
                // The first key frame reports 2000, and later ones 2001 once streaming is true.
                // Any pending connect timeout is cancelled.
                transcoder.streamingCallback.onStreamingEvent(pslId, streaming ? 2001 : 2000);
                if (connectTimeoutFuture != null) {
                    connectTimeoutFuture.cancel(true);
                    connectTimeoutFuture = null;
                }
                streaming = true;
                break;
            case 7:
                if (params == null || TextUtils.isEmpty(params.getStr())) {
                    PSLog.e("Transcoder", "handlePslEvent EXT bad param");
                    return;
                }
                // The string parameter holds a controller command in JSON; an empty or missing
                // string is logged and dropped.
                handleControllerCmd(pslId, gson.fromJson(params.getStr(), PslStreamingCallback.Cmd.class));
                break;
            case 9:
                PSLog.s("Transcoder",
                        "handlePslEvent MSC_STATUS @" + pslId + " " + subEvent + " " + params);
                TranscoderCallbacks.MscStatusCallback mscStatusCallback = transcoder.mscStatusCallback;
                if (mscStatusCallback != null) {
                    mscStatusCallback.onMscStatus(subEvent);
                }
                break;
            case 10:
                PSLog.s("Transcoder",
                        "handlePslEvent CONNECT_START @" + pslId + " " + subEvent + " " + params);
                // Only one timeout can be pending; repeated connect starts keep the first. For
                // example, with connectTimeoutSeconds 10, onPushFail runs 10 s later unless a key
                // frame cancels it first.
                if (connectTimeoutFuture != null) {
                    return;
                }
                int timeoutSeconds = connectTimeoutSeconds;
                if (timeoutSeconds != Integer.MAX_VALUE) {
                    connectTimeoutFuture = executor.schedule(() -> onPushFail(pslId), timeoutSeconds, TimeUnit.SECONDS);
                }
                break;
            case 11:
                if (params != null && !TextUtils.isEmpty(params.getStr())) {
                    transcoder.iaEventCallback.onIAEvent(params.getStr());
                }
                break;
            case 12:
                TranscoderCallbacks.CoreSdkStatusCallback coreSdkStatusCallback = transcoder.coreSdkStatusCallback;
                if (coreSdkStatusCallback != null && params != null && !TextUtils.isEmpty(params.getStr())) {
                    coreSdkStatusCallback.onCoreSdkStatus(pslId, subEvent, params.getStr());
                }
                break;
            case 13:
                TranscoderCallbacks.UserControlDataCallback userControlDataCallback =
                        transcoder.userControlDataCallback;
                if (userControlDataCallback != null && params != null && params.getBytes() != null) {
                    userControlDataCallback.onUserControlData(pslId, params.getBytes());
                }
                break;
            default:
                break;
        }
    }

    private void handleControllerCmd(int pslId, PslStreamingCallback.Cmd cmd) {
        // Commands are matched by exact string. The route commands are only logged, both stop
        // commands destroy the encoder named by eid, and unknown commands are ignored.
        switch (cmd.getCmd()) {
            case "newVE":
                PSLog.s("Transcoder", "handleControllerCmd " + cmd);
                if (cmd.getVE() == null || cmd.getVE_P() == null || cmd.getVE_P().isEmpty()) {
                    break;
                }
                createVideoEncoder(cmd.getVE(), cmd.getVE_P());
                break;
            case "newAE":
                PSLog.s("Transcoder", "handleControllerCmd " + cmd);
                if (cmd.getAE() == null || cmd.getAE_P() == null || cmd.getAE_P().isEmpty()) {
                    break;
                }
                createAudioEncoder(cmd.getAE(), cmd.getAE_P());
                break;
            case "changeVE":
                PSLog.s("Transcoder", "handleControllerCmd " + cmd);
                if (cmd.getVE() == null) {
                    break;
                }
                changeVideoEncoder(cmd.getVE());
                break;
            case "changeAE":
                PSLog.s("Transcoder", "handleControllerCmd " + cmd);
                if (cmd.getAE() == null) {
                    break;
                }
                changeAudioEncoder(cmd.getAE());
                break;
            case "stopVE":
            case "stopAE":
                PSLog.s("Transcoder", "handleControllerCmd " + cmd);
                destroyEncoder(cmd.getEid());
                break;
            case "routeVEtoP":
                PSLog.s("Transcoder", "handleControllerCmd " + cmd);
                break;
            case "routeAEtoP":
                PSLog.s("Transcoder", "handleControllerCmd " + cmd);
                break;
            case "insertIntra":
                if (Transcoder.shouldLogKeyFrame()) {
                    PSLog.s("Transcoder", "handleControllerCmd INSERT_INTRA @" + pslId);
                }
                requestKeyFrame(cmd.getEid());
                break;
            default:
                break;
        }
    }

    /**
     * Builds recording encoder configs from the push config, points them at the given source ids
     * and binds each one only to the recording sink. Video is created before audio.
     */
    private void recordSinkDatasources(PushConfig pushConfig, int videoDatasource,
                                       int audioDatasource, int recordSinkId) {
        PslStreamingCallback.Cmd.VEConfig videoEnc = PslStreamingCallback.Cmd.VEConfig.fromPushConfig4Rec(pushConfig);
        videoEnc.setDatasource(videoDatasource);
        createVideoEncoder(videoEnc, Collections.singletonList(recordSinkId));
        PslStreamingCallback.Cmd.AEConfig audioEnc = PslStreamingCallback.Cmd.AEConfig.fromPushConfig4Rec(pushConfig);
        audioEnc.setDatasource(audioDatasource);
        createAudioEncoder(audioEnc, Collections.singletonList(recordSinkId));
    }

    /**
     * An unknown id is logged and ignored. When the encoder's source reports a removal, is an
     * AudioMediaSource and capture exists, capture is released and the engine is told. The encoder
     * is then destroyed and dropped from the map.
     */
    private void destroyEncoder(int encoderId) {
        MediaEncoder encoder = encoders.get(encoderId);
        if (encoder == null) {
            PSLog.e("Transcoder", "destroyEncoder fail, no such encoder " + encoderId + ", Encoders " + encoders);
            return;
        }
        MediaSource source = sources.get(encoder.getSourceId());
        if (source != null && source.removeEncoder(encoder) &&
                source instanceof AudioMediaSource &&
                audioCapture != null) {
            audioCapture.release();
            audioCapture = null;
            if (audioEngine != null) {
                audioEngine.onCaptureReleased();
            }
        }
        encoder.destroy();
        encoders.remove(encoderId);
        PSLog.s("Transcoder", "destroyEncoder finish " + encoderId);
    }

    /**
     * Skipped entirely while paused. For each sink, the current status is stored in
     * Transcoder.pushStatuses and reported together with the previous one, which defaults to 0 for
     * a new sink. Non-zero statuses are also logged.
     */
    void checkPushStatus() {
        int currentSinkSize = sinkCount();
        if (currentSinkSize > 0) {
            if (paused) {
                return;
            }
            for (int i = 0, size = sinks.size(); i < size; i++) {
                int sinkId = sinks.keyAt(i);
                int errorReason = Transcoder.getPushStatus(sinkId);
                int prevErrorReason = Transcoder.pushStatuses.get(sinkId, 0);
                Transcoder.pushStatuses.put(sinkId, errorReason);
                transcoder.notifyPushStatus(sinkId, errorReason, prevErrorReason, transcoder.streamingCallback);
                if (errorReason != 0) {
                    PSLog.e("Transcoder", "statusCheckTask bad status of sink " + sinkId + ": " + errorReason);
                }
            }
        }
    }

    int sinkCount() {
        return sinks.size();
    }

    private void requestKeyFrame(int encoderId) {
        // Only a VideoEncoder can take a key frame request; any other id is logged and ignored.
        MediaEncoder encoder = encoders.get(encoderId);
        if (!(encoder instanceof VideoEncoder)) {
            PSLog.e("Transcoder", "requestKeyFrame fail, no such video encoder " + encoderId + ", Encoders " + encoders);
            return;
        }
        VideoEncoder videoEncoder = (VideoEncoder) encoder;
        videoEncoder.requestKeyFrame();
    }

    private void onPushFail(int pslId) {
        // Clearing the future lets the next connect start schedule a new timeout. Any exception
        // from the callback is swallowed.
        connectTimeoutFuture = null;
        try {
            PSLog.e("Transcoder", "onPushFail: " + pslId);
            transcoder.streamingCallback.onStreamingEvent(pslId, 2003);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Asks every video encoder to refresh; audio encoders are skipped.
     */
    void requestEncoderRefresh() {
        for (int i = 0, size = encoders.size(); i < size; i++) {
            MediaEncoder encoder = encoders.valueAt(i);
            if (encoder instanceof VideoEncoder) {
                ((VideoEncoder) encoder).refresh();
            }
        }
    }

    /**
     * Applies the rotation to every video encoder and to the preview, when one exists.
     */
    void setEncoderRotation(int rotation) {
        for (int i = 0, size = encoders.size(); i < size; i++) {
            MediaEncoder encoder = encoders.valueAt(i);
            if (encoder instanceof VideoEncoder) {
                ((VideoEncoder) encoder).setRotation(rotation);
            }
        }
        if (previewEncoder != null) {
            previewEncoder.setRotation(rotation);
        }
    }

    /**
     * Runs on the main thread during teardown. It also detaches the preview view from its parent,
     * so the view can be reused elsewhere.
     */
    private void destroyPreviewResources(ViewCameraSource cameraSource,
                                         VideoPreview previewEncoder) {
        if (cameraSource != null) {
            cameraSource.destroyPreview(true);
        }
        if (previewEncoder != null) {
            previewEncoder.destroy();
        }
        if (transcoder.previewView != null) {
            ViewGroup parent = (ViewGroup) transcoder.previewView.getParent();
            if (parent != null) {
                parent.removeView(transcoder.previewView);
            }
        }
    }

}
