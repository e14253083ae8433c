/*
 * Wraps a single transcoder instance behind the room's transcoder interface and registers itself
 * as that transcoder's error, status, preview, player-event, core-status, mixer and audio-capture
 * callback, relaying those events to the room peer, the peer callback, the error reporter and the
 * mixer callback. The transcoder is created by initTranscoder, or by startLocalAudioCapture for
 * audio alone, and destroy sets it back to null. Nearly every public method first checks that it
 * exists and otherwise logs and returns a default. Capture and streaming parameters live in one
 * settings object that is rebuilt through toBuilder whenever the working mode, capture or push
 * target changes; that object is then passed to startCapture, addStreaming or resetConfig. Each
 * push target maps by key to the Future the transcoder returns, which resolves to an integer psl
 * id used for status, push-success routing and 4G traffic accounting.
 */
package com.ixnefen.pi_iroom.impl;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixnefen.audio_mixer.MixerMusicCallback;
import com.ixnefen.audio_mixer.MixerSource;
import com.ixnefen.audio_mixer.MixerSourceMetronome;
import com.ixnefen.audio_mixer.MixerSourceMusic;
import com.ixnefen.audio_mixer.MixerSourceOnlineMusic;
import com.ixnefen.media_core.LibMediaCoreNative;
import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.aosp.SparseLongArray;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.api.ScheduledScreenshotCallback;
import com.ixnefen.pi_iroom.api.TranscoderApi;
import com.ixnefen.pi_iroom.api.TranscoderStatus;
import com.ixnefen.pi_iroom.core.RoomPeer;
import com.ixnefen.pi_iroom.data.CaptureParam;
import com.ixnefen.pi_iroom.data.ChangeRefreshResultSpec;
import com.ixnefen.pi_iroom.data.EncParam;
import com.ixnefen.pi_iroom.data.MetronomeChannelConfigSpec;
import com.ixnefen.pi_iroom.data.MixMusicConfigSpec;
import com.ixnefen.pi_iroom.data.PIiRoomConfig;
import com.ixnefen.pi_iroom.data.PushTargetConfigSpec;
import com.ixnefen.pi_iroom.data.PushTargetSpec;
import com.ixnefen.pi_iroom.data.StreamEventSpec;
import com.ixnefen.pi_iroom.data.UsAct;
import com.ixnefen.pi_iroom.data.UsCapSpec;
import com.ixnefen.pi_iroom.utils.ExceptionUtils;
import com.ixnefen.pi_iroom.utils.TextUtils;
import com.ixnefen.pi_iroom.utils.KeyUtils;
import com.ixnefen.pi_iroom.utils.DestroyCallback;
import com.ixnefen.pi_iroom.utils.ErrorReporter;
import com.ixnefen.pi_iroom.window.UserWindow;
import com.ixnefen.ps_native.PIiLiveBaseJNI;
import com.ixnefen.transcoder.PSJNILib;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.StreamingParam;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.TranscoderCallbacks;
import com.ixnefen.transcoder.TranscoderConfigV2;
import com.ixnefen.utils.DeviceUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

public class AndroidTranscoderImpl implements TranscoderApi, TranscoderCallbacks.ErrorCallback, TranscoderCallbacks.CoreSdkStatusCallback, MixerMusicCallback, TranscoderCallbacks.IAEventCallback, TranscoderCallbacks.StatusCallback, TranscoderCallbacks.PreviewCallback, TranscoderCallbacks.AudioCaptureCallback {

    private static final String LOG_TAG = "AndroidTranscoder";
    /**
     * Null until initTranscoder or startLocalAudioCapture runs, and null again after destroy;
     * volatile so unsynchronized readers such as getTranscoder see the latest instance.
     */
    private volatile Transcoder transcoder;
    /**
     * One entry per push target, keyed by PushTargetSpec.getKeySafely(); each Future resolves to
     * the psl id of that push and is the handle passed back to the transcoder for per-stream
     * calls.
     */
    private final Map<String, Future<Integer>> streamingFutures = new HashMap<>();
    /**
     * Reverse lookup from a push Future to its srid, filled and cleared together with
     * streamingFutures; onStreamingPushResult uses it to turn a psl into an srid.
     */
    private final Map<Future<Integer>, String> futureSrids = new HashMap<>();
    /**
     * Replaced as a whole through toBuilder().build() whenever working mode, capture or streaming
     * parameters change; methods read the current object at call time.
     */
    private TranscoderSettings settings;
    /**
     * Null when the three-argument constructor is used, so every use is null-checked; mixer events
     * then run on the calling thread instead of a worker thread.
     */
    private RoomPeer coreEventHandler;
    private final Logger logger;
    /**
     * Set by prepareMixer and cleared by stopMixer; mixer finish and error events reach it only
     * while it is set.
     */
    private TranscoderCallback mixerCallback;
    /**
     * Mode captured at construction and never changed; isWorkingModeCompatible uses it as a gate
     * while settings.workingMode() tracks the current mode.
     */
    private final int workingMode;
    private TranscoderApi.AudioCaptureCallback audioCaptureCallback;
    private final Context context;
    private PIiRoomShared.PeerCallback peerCallback;
    private ErrorReporter errorReporter;
    /**
     * Last direction passed to switchCamera, or the one in the initial capture settings;
     * updateCaptureParam merges it into each new capture param. With the three-argument
     * constructor it starts at 0.
     */
    private volatile int cameraDirection;
    private PIiRoomConfig roomConfig;
    /**
     * Last push target given to addStreaming or reconfigure, kept so updatePushPlayStatus can
     * replay it.
     */
    private PushTargetSpec pushTargetSpec;
    /**
     * Chooses between the push-and-play and push-only key-frame interval and bitrate mode in
     * buildStreamingParam.
     */
    private boolean pushAndPlayEnabled;

    /**
     * Needs non-null settings whose captureParam() is non-null, since the camera direction and
     * working mode are read from them right away.
     */
    public AndroidTranscoderImpl(Logger logger,
                                 PIiRoomConfig roomConfig,
                                 TranscoderSettings transcoderSettings,
                                 RoomPeer coreEventHandler,
                                 Context context) {
        this.logger = logger;
        this.roomConfig = roomConfig;
        this.settings = transcoderSettings;
        this.context = context;
        this.cameraDirection = settings.captureParam().cameraDirection();
        this.workingMode = settings.workingMode();
        this.coreEventHandler = coreEventHandler;
    }

    @Override
    public synchronized boolean transcoderPresent() {
        return transcoder != null;
    }

    /**
     * Works only when the construction-time mode is 8 or 1. Enabling video then needs the current
     * mode to be 8, and disabling needs it to be 1. Example: built with 8 and still at 8,
     * enable=true passes and enableVideoPush switches to 1; a second enable=true then fails
     * because the mode is 1.
     */
    private boolean isWorkingModeCompatible(boolean enableVideoPush) {
        int targetWorkingMode = settings.workingMode();
        if (workingMode != 8 && workingMode != 1) {
            return false;
        }
        if (enableVideoPush) {
            return targetWorkingMode == 8;
        } else {
            return targetWorkingMode == 1;
        }
    }

    private static final String USAGE_4G_KEY = "4g";
    /**
     * Last total computed while a transcoder existed; get4GUsage returns it unchanged after
     * destroy.
     */
    private long total4GUsage;
    /**
     * KB from per-psl readings that were folded in, either because a psl's counter went down or
     * because its stream was removed, so the reported total does not shrink.
     */
    private long accumulated4GUsage;
    /**
     * Last 4G reading in KB for each psl; -1 from get() marks a psl that has not been seen yet.
     */
    private SparseLongArray usage4GByPsl = new SparseLongArray(1);

    /**
     * Blocks on each push Future until its psl is known, asks the native library for per-path byte
     * counts, and adds up the paths whose type name contains the 4G key. Each psl's reading is
     * also recorded so counter resets can be detected. An exception for one stream is logged and
     * the loop moves on to the next.
     */
    private long sum4GUsage() {
        long current4GUsageKbytes = 0L;
        for (Future<Integer> future : streamingFutures.values()) {
            try {
                Integer psl = future.get();
                if (psl == null) return 0L;
                // Output buffers for the native call, which fills up to eight path types with a
                // name and a byte count; unfilled name slots stay null and are skipped below.
                long[] curTotalBytes = new long[1];
                long[] typeBytes = new long[8];
                String[] typeNames = new String[8];
                int pathCnt = PSJNILib.getMPathStatistics2(psl, curTotalBytes, typeBytes, typeNames);
                if (pathCnt <= 0) {
                    record4GUsage(psl, 0L);
                    return 0L;
                }
                long cellularBytes = 0L;
                for (int typeIdx = 0; typeIdx < typeNames.length; typeIdx++) {
                    String type = typeNames[typeIdx];
                    if (type == null || !type.contains(USAGE_4G_KEY)) continue;
                    // Only path types whose name contains "4g" count, in KB: bytes are divided by
                    // 1024 with integer division, so 3,500 becomes 3.
                    cellularBytes += typeBytes[typeIdx] / 1024;
                }
                current4GUsageKbytes += cellularBytes;
                //record per psl 4g usage
                record4GUsage(psl, cellularBytes);
            } catch (Exception e) {
                AndroidPSLogger.logError(LOG_TAG, "get4GUsageInternal error: " + ExceptionUtils.getStackTrace(e));
            }
        }
        return current4GUsageKbytes;
    }

    /**
     * Detects a per-psl counter that has gone backwards, for example after the path restarted. The
     * previous reading is then folded into accumulated4GUsage before the new one is stored.
     * Example: previous 500 KB and new 20 KB adds 500 to the accumulated value and stores 20, so
     * the total grows by 20 and does not fall by 480. Equal or rising readings just replace the
     * stored value.
     */
    private void record4GUsage(int psl, long newUsage) {
        long prevUsage = usage4GByPsl.get(psl, -1L);
        if (prevUsage != -1 && prevUsage > newUsage) {
            accumulated4GUsage += prevUsage;
        }
        usage4GByPsl.put(psl, newUsage);
    }

    /**
     * Must run before streaming, mixer or capture calls, which otherwise only log. preferredConfig
     * wins over defaultConfig when present. With a preview host, userWindow is stored as the tag
     * of the preview parent view, where layoutPreviewToWindow reads it. Without one, it is kept in
     * the userWindow field until setPreviewLayout supplies a layout. This object is registered for
     * preview, player-event, status, error and core-status callbacks, along with any extra preview
     * or status callback carried in the settings.
     */
    public synchronized void initTranscoder(ViewGroup previewHost, UserWindow userWindow, ErrorReporter errorReporter, PIiRoomShared.PeerCallback peerCallback) {
        LibMediaCoreNative.SetA50PushEnable(1);
        this.peerCallback = peerCallback;
        this.errorReporter = errorReporter;
        if (previewHost != null) {
            if (settings.preferredConfig() != null) {
                transcoder = Transcoder.getTranscoder(previewHost, settings.preferredConfig());
            } else {
                transcoder = Transcoder.getTranscoder(previewHost, settings.defaultConfig());
            }
            transcoder.getPreviewParentView().setTag(userWindow);
        } else {
            if (settings.preferredConfig() != null) {
                transcoder = Transcoder.getTranscoder(context, settings.preferredConfig());
            } else {
                transcoder = Transcoder.getTranscoder(context, settings.defaultConfig());
            }
            this.userWindow = userWindow;
        }
        transcoder.addPreviewCallback(this);
        transcoder.addIAEventCallback(this);
        transcoder.addStatusCallback(this);
        if (settings.previewCallback() != null) {
            transcoder.addPreviewCallback(settings.previewCallback());
        }
        if (settings.statusCallback() != null) {
            transcoder.addStatusCallback(settings.statusCallback());
        }
        transcoder.addErrorCallback(this);
        transcoder.setCoreSdkStatusCallback(this);
    }

    @Override
    public void addPzbcInfo(String key, String data, int priority) {
        // Sends an empty string in place of the data whenever checkPZBDataAvailability returns
        // non-zero. Needs no transcoder instance and is not synchronized.
        PSJNILib.PZBCAddInfo(key, PIiLiveBaseJNI.checkPZBDataAvailability(data, priority) != 0 ? "" : data);
    }

    @Override
    public synchronized void addStreaming(PushTargetSpec pushTargetSpec) {
        if (transcoder == null) {
            logger.e(LOG_TAG, "addStreaming fail, null transcoder");
            return;
        }
        applyPushTargetSpec(pushTargetSpec);
        this.pushTargetSpec = pushTargetSpec;
        transcoder.changeCapture(settings.workingMode(), settings.captureParam());
        Future<Integer> future = transcoder.addStreaming(settings.workingMode(), settings.streamingParam());
        streamingFutures.put(pushTargetSpec.getKeySafely(), future);
        futureSrids.put(future, pushTargetSpec.getSrid());
    }

    @Override
    public synchronized void cancelScheduledScreenshot(int id) {
        if (transcoder != null) {
            transcoder.cancelScheduledScreenshot(id);
        }
    }

    @Override
    public synchronized void destroy(DestroyCallback callback) {
        if (transcoder != null) {
            transcoder.destroy(callback::call);
            transcoder = null;
        } else {
            callback.call();
        }
    }

    @Override
    public synchronized boolean enableVideoPush(boolean enable) {
        logger.s(LOG_TAG, "enableVideoPush enable " + enable);
        if (transcoder == null) {
            logger.e(LOG_TAG, "enableVideoPush but transcoder is null");
            return false;
        }
        if (!isWorkingModeCompatible(enable)) {
            logger.e(LOG_TAG, "enableVideoPush but tcs mode is invalid");
            return false;
        }
        int workingMode = enable ? 1 : 8;
        settings = settings.toBuilder().workingMode(workingMode).build();
        for (Future<Integer> future : streamingFutures.values()) {
            transcoder.resetConfig(future, workingMode, settings.captureParam(), settings.streamingParam());
        }
        return true;
    }

    @Override
    public synchronized long get4GUsage() {
        if (transcoder == null) {
            return total4GUsage;
        } else {
            total4GUsage = accumulated4GUsage + sum4GUsage();
            return total4GUsage;
        }
    }

    @Override
    public synchronized int getCaptureVolume() {
        if (transcoder == null) {
            logger.e(LOG_TAG, "getCaptureVolume but transcoder is null");
            return 0;
        }
        return transcoder.getCaptureLoudness();
    }

    @Override
    public synchronized int getConfiguredBitrate() {
        if (settings == null || settings.streamingParam() == null) {
            logger.e(LOG_TAG, "getConfiguredBitrate error");
            return -1;
        }
        StreamingParam streamingParams = settings.streamingParam();
        if (streamingParams.videoEncParams() == null || streamingParams.videoEncParams().size() <= 0) {
            logger.e(LOG_TAG, "getConfiguredBitrate error");
            return -1;
        }
        StreamingParam.VideoEncParam param = streamingParams.videoEncParams().get(0);
        if (param != null) {
            return param.bitrate();
        } else {
            logger.e(LOG_TAG, "getConfiguredBitrate error");
        }
        return -1;
    }

    @Override
    public synchronized float getMaxZoomRatio() {
        if (transcoder != null) {
            return transcoder.getMaxZoomRatio();
        }
        logger.e(LOG_TAG, "getMaxZoomRatio fail, null transcoder");
        return -1.0f;
    }

    @Override
    public synchronized long getMixerMusicProgress() {
        if (transcoder != null) {
            return transcoder.getMixerMusicProgress();
        }
        logger.e(LOG_TAG, "getMixerMusicProgress fail, null transcoder");
        // -1 means there is no transcoder, which sets it apart from a real progress of 0.
        return -1;
    }

    @Override
    public synchronized float getMixerMusicProgressPercent() {
        if (transcoder != null) {
            long totalLength = transcoder.getMixerMusicLength();
            long curProgress = transcoder.getMixerMusicProgress();
            if (totalLength > 0) {
                // Example: 1,234 of 5,000 gives 24.68.
                return curProgress * 100f / totalLength;
            }
            return 0.0f;
        }
        logger.e(LOG_TAG, "getMixerMusicProgressPercent fail, null transcoder");
        return 0.0f;
    }

    @Override
    public synchronized List<Integer> getPslIds() {
        List<Integer> pslList = new ArrayList<>();
        for (Future<Integer> future : streamingFutures.values()) {
            if (!future.isDone()) continue;
            try {
                Integer psl = future.get();
                if (psl != null) {
                    pslList.add(psl);
                }
            } catch (Exception e) {
                // ignored
            }
        }
        return pslList;
    }

    @Override
    public synchronized List<TranscoderStatus> getStatus() {
        if (transcoder == null) {
            PSLog.e(LOG_TAG, "getStatus but transcoder is null");
            return Collections.emptyList();
        }
        List<TranscoderStatus> status = new ArrayList<>();
        for (Future<Integer> future : streamingFutures.values()) {
            Transcoder.Status transStatus = transcoder.getStatus(future);
            if (transStatus == null) continue;
            status.add(new TranscoderStatus(
                    transStatus.dataBr,
                    transStatus.netBr,
                    transStatus.delayMs,
                    transStatus.pushStatus,
                    transStatus.measuredFrameRate,
                    transStatus.expectBr,
                    transStatus.totalSendFrames,
                    transStatus.droppedFrames,
                    transStatus.totalSentBytes,
                    transStatus.plr
            ));
        }
        return status;
    }

    @Override
    public synchronized int getStreamingVolume() {
        if (transcoder == null) {
            logger.e(LOG_TAG, "getStreamingVolume but transcoder is null");
            return 0;
        }
        return transcoder.getStreamingLoudness();
    }

    @Override
    public synchronized boolean getToggleAecStatus() {
        return transcoder != null && transcoder.getToggleAecStatus();
    }

    @Override
    public synchronized UsCapSpec getUsCap(String key) {
        if (transcoder == null || !streamingFutures.containsKey(key)) {
            logger.e(LOG_TAG, "getUsCap fail: transcoder null or no pusher");
            return null;
        }
        Future<Integer> future = streamingFutures.get(key);
        logger.s(LOG_TAG, "getUsCap " + key);
        String cap = transcoder.getCap(future);
        String pushState = transcoder.reportUsPushState(future);
        return cap != null ? UsCapSpec.create(key, cap, pushState) : null;
    }

    @Override
    public int getWorkingMode() {
        return settings.workingMode();
    }

    @Override
    public void handleAudioCaptureThresholds(ChangeRefreshResultSpec.AudioCaptureThresholds audioCaptureThresholds) {
        Transcoder.updateAudioEngineThresholds(
                audioCaptureThresholds.cint(),
                audioCaptureThresholds.died(),
                audioCaptureThresholds.lcif(),
                audioCaptureThresholds.clci(),
                audioCaptureThresholds.chty(),
                audioCaptureThresholds.mtry());
    }

    @Override
    public synchronized boolean hasStreaming() {
        return transcoder != null && transcoder.streamingCount() > 0;
    }

    @Override
    public void onAudioCaptureStarted(int sampleRate, int streamType) {
        if (null != audioCaptureCallback) {
            audioCaptureCallback.onAudioCaptureStarted(sampleRate, streamType);
        }
    }

    @Override
    public void onAudioCaptured(byte[] data, int sampleRate, long presentationTimeUs, long systemTimeNs, boolean isMic) {
        if (null != audioCaptureCallback) {
            audioCaptureCallback.onAudioCaptured(data, sampleRate, presentationTimeUs, systemTimeNs, isMic);
        }
    }

    @Override
    public void onCoreSdkStatus(int category, int streamType, String jsonMsg) {
        if (coreEventHandler != null) {
            coreEventHandler.onSelfNetStatus(category, streamType, jsonMsg);
        }
    }

    @Override
    public void onDelayTooLarge(int psl, int delayMs) {
        if (null != peerCallback) {
            peerCallback.onPushDelayTooLarge(psl, delayMs);
        }
    }

    @Override
    public void onFatalError2(int code) {
        errorReporter.report(2023, String.valueOf(code));
    }

    @Override
    public void onIAEvent(String event) {
        if (null != peerCallback) {
            peerCallback.onReceiveEventFromPlayer(event);
        }
    }

    /**
     * Marks the mix as stopped on the room peer before telling the mixer callback, so the peer's
     * state is already updated when the callback runs.
     */
    private void notifyMixerFinished(int errorCode) {
        notifyMixerState(false);
        if (mixerCallback != null) {
            mixerCallback.onMixerMusicFinished(errorCode);
        }
    }

    private void notifyMixerError(int code, int error) {
        notifyMixerState(false);
        if (mixerCallback != null) {
            mixerCallback.onMixerMusicError(code, error);
        }
    }

    @Override
    public void onMixerMusicError(int code, int error) {
        if (coreEventHandler == null) {
            notifyMixerError(code, error);
            return;
        }
        coreEventHandler.runOnWorkerThread(() -> notifyMixerError(code, error));
    }

    @Override
    public void onMixerMusicFinished(int code) {
        if (coreEventHandler == null) {
            notifyMixerFinished(code);
            return;
        }
        coreEventHandler.runOnWorkerThread(() -> notifyMixerFinished(code));
    }

    /**
     * Keeps the room peer's record of whether music mixing is active; true is sent by
     * prepareMixer, false by stopMixer and by mixer finish or error.
     */
    private void notifyMixerState(boolean start) {
        if (coreEventHandler != null) {
            coreEventHandler.updateMixMusicStatus(start);
        }
    }

    @Override
    public synchronized void onPreviewSizeChanged(int width, int height) {
        if (transcoder != null) {
            layoutPreviewToWindow(transcoder);
        }
        if (null != coreEventHandler) {
            coreEventHandler.notifyCameraStart();
        }
    }

    @Override
    public void onStreamingEvent(int psl, int event) {
        logger.s(LOG_TAG, "onStreamingEvent: " + psl + " "+ event);
        // 2000 reports the first push success and 2001 a later one (a key frame found while already
        // streaming). Every other event is only logged.
        switch (event) {
            case 2000:
                onStreamingPushResult(psl, true);
                break;
            case 2001:
                onStreamingPushResult(psl, false);
                break;
        }

    }

    @Override
    public synchronized void pauseMixer() {
        if (transcoder != null) {
            transcoder.pauseMixer();
        } else {
            logger.e(LOG_TAG, "pauseMixer fail, null transcoder");
        }
    }

    @Override
    public synchronized void pauseMixerSsrc(int ssrc) {
        if (transcoder != null) {
            transcoder.pauseMixerSsrc(ssrc);
        } else {
            logger.e(LOG_TAG, "pauseMixerSsrc fail, null transcoder");
        }
    }

    @Override
    public synchronized void prepareMixer(int audioMixerType, long startAt, MixMusicConfigSpec mixMusicConfig, MetronomeChannelConfigSpec metronomeChannelConfig,
                                          TranscoderCallback mixerCallback) {
        logger.e(LOG_TAG, "prepareMixer mixType:" + audioMixerType + ", MixMusicConfigSpec " + mixMusicConfig + ", metronomeChannelConfig "+metronomeChannelConfig);
        if (transcoder == null) {
            logger.e(LOG_TAG, "prepareMixer fail, null transcoder");
            return;
        }

        this.mixerCallback = mixerCallback;
        transcoder.setMixerMusicCallback(this);
        List<MixerSource> sources = new ArrayList<>();
        // Only the metronome branch sets mixToStreaming and only the music branch sets
        // mixStreamingMusic, so the channel that was not configured is switched off for streaming.
        boolean mixToStreaming = false, mixSyncFix = false, mixStreamingMusic = false;
        switch (audioMixerType) {
            case 0:
            case 2: {
                if (metronomeChannelConfig == null) {
                    logger.e(LOG_TAG, "startMixer Metronome but metronomeChannelConfig is null");
                    return;
                }
                mixToStreaming = metronomeChannelConfig.streaming();
                mixSyncFix = metronomeChannelConfig.sync_fix();
                MixerSource MetronomeSource = createMetronomeSource(metronomeChannelConfig);
                if (MetronomeSource != null) {
                    sources.add(MetronomeSource);
                }
                break;
            }
            case 1:
            case 3:
                if (mixMusicConfig == null) {
                    logger.e(LOG_TAG, "startMixer mixMusic but mixMusicConfig is null");
                    return;
                }
                mixSyncFix = mixMusicConfig.music_sync_fix();
                mixStreamingMusic = mixMusicConfig.streaming();
                switch (mixMusicConfig.music_type()) {
                    case 0: {
                        MixerSourceMusic localMixerSource = new MixerSourceMusic(mixMusicConfig.ssrc(), mixMusicConfig.volume(), true, mixMusicConfig.source());
                        sources.add(localMixerSource);
                        break;
                    }
                    case 1: {
                        MixerSourceOnlineMusic onlineMixerSource = new MixerSourceOnlineMusic(mixMusicConfig.ssrc(), mixMusicConfig.volume(), mixMusicConfig.remix(), mixMusicConfig.online_url());
                        sources.add(onlineMixerSource);
                        break;
                    }
                }
                break;
        }
        notifyMixerState(true);
        transcoder.createMixer(mixSyncFix, sources);
        transcoder.toggleMixerMetronomeStreaming(mixToStreaming);
        transcoder.toggleMixerMusicStreaming(mixStreamingMusic);
        transcoder.seekMixer(startAt);
    }

    @Override
    public synchronized void reconfigure(PushTargetSpec pushTargetSpec) {
        this.pushTargetSpec = pushTargetSpec;
        Future<Integer> future = streamingFutures.get(pushTargetSpec.getKeySafely());
        if (transcoder == null || future == null) {
            logger.e(LOG_TAG, "reconfigure error");
            return;
        }
        boolean ret = applyPushTargetSpec(pushTargetSpec);
        if (!ret) {
            return;
        }
        transcoder.resetConfig(future, settings.workingMode(), settings.captureParam(), settings.streamingParam());
    }

    @Override
    public synchronized void removeStreaming(String key) {
        if (transcoder == null) {
            logger.e(LOG_TAG, "removeStreaming fail, null transcoder");
            return;
        }
        if (streamingFutures.containsKey(key)) {
            try {
                Future<Integer> future = streamingFutures.get(key);
                Integer psl = future.get();
                long prevUsage = usage4GByPsl.get(psl, -1);
                usage4GByPsl.delete(psl);
                if (prevUsage != -1) {
                    accumulated4GUsage += prevUsage;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Future<Integer> future = streamingFutures.remove(key);
            futureSrids.remove(future);
            transcoder.removeStreaming(future, 1);
        } else {
            logger.e(LOG_TAG, "removeStreaming fail, no pusher");
        }
    }

    @Override
    public synchronized void reportJoinRoom(long joinRoomTimeStamp) {
        if (transcoder != null) {
            transcoder.reportJoinRoom(joinRoomTimeStamp);
        }
    }

    @Override
    public synchronized void resumeMixer() {
        if (transcoder != null) {
            transcoder.resumeMixer();
        } else {
            logger.e(LOG_TAG, "resumeMixer fail, null transcoder");
        }
    }

    @Override
    public synchronized void resumeMixerSsrc(int ssrc) {
        if (transcoder != null) {
            transcoder.resumeMixerSsrc(ssrc);
        } else {
            logger.e(LOG_TAG, "resumeMixerSsrc fail, null transcoder");
        }
    }

    @Override
    public synchronized int scheduleScreenshot(long timeInterval, String path, ScheduledScreenshotCallback callback) {
        if (transcoder == null) {
            return -1;
        }
        return transcoder.scheduleScreenshot(timeInterval, path, new TranscoderCallbacks.ScheduledScreenshotCallback() {
            @Override
            public void onCancel(int sessionId) {
                callback.onCancel(sessionId);
            }

            @Override
            public void onFail(int sessionId, Throwable throwable) {
                callback.onFail(sessionId);
            }

            @Override
            public void onSuccess(int sessionId, String result) {
                callback.onSuccess(sessionId, result);
            }
        });
    }

    @Override
    public synchronized void sendStreamEvent(String key, List<StreamEventSpec> events) {
        if (transcoder == null || !streamingFutures.containsKey(key)) {
            logger.e(LOG_TAG, "sendStreamEvent fail: transcoder null or no pusher");
            return;
        }
        Future<Integer> future = streamingFutures.get(key);
        for (StreamEventSpec event : events) {
            logger.s(LOG_TAG, "postIAEvent@" + future + ", length "+ event.content().length() + ", content " + event.content());
            transcoder.postIAEvent(future, 0, event.content(), 0);
        }
    }

    @Override
    public void setAudioCaptureCallback(TranscoderApi.AudioCaptureCallback audioCaptureCallback) {
        this.audioCaptureCallback = audioCaptureCallback;
    }

    @Override
    public synchronized void setMcGlobalParams(String jsonString) {
        if (transcoder != null) {
            transcoder.setMcGlobalParams(jsonString);
        } else {
            logger.e(LOG_TAG, "setMcGlobalParams fail, null transcoder");
        }
    }

    @Override
    public synchronized void setMicVolume(int left, int right) {
        if (transcoder != null) {
            transcoder.setMicVolume(left, right);
        } else {
            logger.e(LOG_TAG, "setMicVolume fail, null transcoder");
        }
    }

    @Override
    public synchronized void setMixerMetronomeVolume(int volume) {
        if (transcoder != null) {
            transcoder.setMixerMetronomeVolume(volume);
        } else {
            logger.e(LOG_TAG, "setMixerMetronomeVolume fail, null transcoder");
        }
    }

    @Override
    public synchronized void setMixerMusicVolume(int left, int right) {
        if (transcoder != null) {
            transcoder.setMixerMusicVolume(left, right);
        } else {
            logger.e(LOG_TAG, "setMixerMusicVolume fail, null transcoder");
        }
    }

    @Override
    public synchronized void setMixerMusicVolume(int playbackLeft, int playbackRight, int streamingLeft, int streamingRight) {
        if (transcoder != null) {
            transcoder.setMixerMusicVolume(playbackLeft, playbackRight, streamingLeft, streamingRight);
        } else {
            logger.e(LOG_TAG, "setMixerMusicVolume fail, null transcoder");
        }
    }

    @Override
    public void setPushLargeDelayNotificationThreshold(int thresholdMs) {
        if (transcoder != null) {
            transcoder.setLargeDelayNotificationThreshold(thresholdMs);
        }
    }

    @Override
    public synchronized void setTargetDelay(int delayMs) {
        if (transcoder != null) {
            for (Future<Integer> future : streamingFutures.values()) {
                transcoder.setTargetDelay(future, delayMs);
            }
        }
    }

    @Override
    public synchronized void setWorkingMode(int workingMode) {
        settings = settings.toBuilder().workingMode(workingMode).build();
    }

    @Override
    public synchronized void setZoomRatio(float ratio) {
        logger.s(LOG_TAG, "setZoomRatio " + ratio);
        if (transcoder != null) {
            transcoder.setZoomRatio(ratio);
        } else {
            logger.e(LOG_TAG, "setZoomRatio fail, null transcoder");
        }
    }

    @Override
    public synchronized void start(boolean audioOnly, int mode) {
        if (transcoder != null) {
            transcoder.setToForeground(audioOnly);
            transcoder.startCapture(settings.workingMode(), settings.captureParam());
        } else {
            logger.e(LOG_TAG, "start fail, null transcoder");
        }
    }

    @Override
    public synchronized void startLocalAudioCapture() {
        if (transcoder == null) {
            transcoder = Transcoder.getTranscoder(context);
        }
        transcoder.setAudioCaptureCallback(this);
        transcoder.startLocalAudioCapture(settings.captureParam());
    }

    @Override
    public synchronized void startMixer() {
        logger.e(LOG_TAG, "startMixer");
        if (transcoder == null) {
            logger.e(LOG_TAG, "startMixer fail, null transcoder");
            return;
        }
        transcoder.startMixer();
    }

    @Override
    public synchronized void stop(int psl, int mode) {
        if (transcoder != null) {
            transcoder.stopCapture();
            transcoder.setToBackground(mode);
        } else {
            logger.e(LOG_TAG, "stop fail, null transcoder");
        }
    }

    @Override
    public void stopLocalAudioCapture() {
        if (transcoder != null) {
            transcoder.stopLocalAudioCapture();
        } else {
            logger.e(LOG_TAG, "stopLocalAudioCapture fail, null transcoder");
        }
    }

    @Override
    public synchronized void stopMixer() {
        logger.e(LOG_TAG, "stopMixer");
        if (transcoder != null) {
            transcoder.stopMixer();
            notifyMixerState(false);
            mixerCallback = null;
        } else {
            logger.e(LOG_TAG, "stopMixer fail, null transcoder");
        }
    }

    @Override
    public synchronized boolean streaming() {
        return transcoder != null && transcoder.streaming();
    }

    @Override
    public synchronized int streamingCount() {
        return transcoder != null ? transcoder.streamingCount() : 0;
    }

    @Override
    public synchronized void switchCamera(int cameraDirection) {
        if (transcoder != null) {
            this.cameraDirection = cameraDirection;
            transcoder.switchCamera(cameraDirection);
        } else {
            logger.e(LOG_TAG, "switchCamera fail, null transcoder");
        }
    }

    /**
     * Same as switchCamera, but also passes the requested capture width and height to the
     * transcoder.
     */
    public synchronized void switchCameraWithSize(int cameraDirection, int width, int height) {
        if (transcoder != null) {
            this.cameraDirection = cameraDirection;
            transcoder.switchCamera(cameraDirection, width, height);
        } else {
            logger.e(LOG_TAG, "switchCamera fail, null transcoder");
        }
    }

    @Override
    public synchronized boolean takeUsAct(UsAct usAct) {
        if (transcoder == null) {
            logger.e(LOG_TAG, "takeUsAct fail: transcoder null");
            return false;
        }
        switch (usAct.getAxMode()) {
            case 100:
                break;
            case 500:
                if (!DeviceUtil.supportAxMode(500)) {
                    AndroidPSLogger.logError(LOG_TAG, "takeUsAct fail: device not support AX_A50_BASE");
                    return false;
                }
                break;
            case 300:
                if (!DeviceUtil.supportAxMode(300)) {
                    AndroidPSLogger.logError(LOG_TAG, "takeUsAct fail: device not support AX_ADL_BASE");
                    return false;
                }
                break;
            default:
                AndroidPSLogger.logError(LOG_TAG, "takeUsAct fail: wrong state " + usAct.getAxMode());
                return false;
        }
        String targetKey = KeyUtils.normalize(usAct.key());
        for (String key : streamingFutures.keySet()) {
            if (TextUtils.equals(targetKey, KeyUtils.normalize(key))) {
                Future<Integer> future = streamingFutures.get(key);
                logger.s(LOG_TAG, "takeUsAct " + future + " " + usAct);
                transcoder.nsTestRule(future, usAct.probe());
                transcoder.usEnablePush(future, usAct.getAxMode());
                if (usAct.action() == 1) {
                    transcoder.updateStreamParam(future, 0, usAct.action_param());
                } else if (usAct.action() == 2) {
                    transcoder.updateStreamParam(future, 1, "");
                }
            }
        }
        return true;
    }

    @Override
    public synchronized void toggleMixerMetronomeStreaming(boolean enable) {
        if (transcoder != null) {
            transcoder.toggleMixerMetronomeStreaming(enable);
        } else {
            logger.e(LOG_TAG, "toggleMixerMetronomeStreaming fail, null transcoder");
        }
    }

    @Override
    public synchronized void toggleMixerMicEcho(boolean enable) {
        if (transcoder != null) {
            transcoder.toggleMixerMicEcho(enable);
        } else {
            logger.e(LOG_TAG, "toggleMixerMicEcho fail, null transcoder");
        }
    }

    @Override
    public synchronized void toggleMixerMusicStreaming(boolean enable) {
        if (transcoder != null) {
            transcoder.toggleMixerMusicStreaming(enable);
        } else {
            logger.e(LOG_TAG, "toggleMixerMusicStreaming fail, null transcoder");
        }
    }

    @Override
    public synchronized void toggleMute(boolean mute, int psl) {
        if (transcoder != null) {
            int volume = mute ? 0 : 100;
            transcoder.setMicVolume(volume, volume);
        } else {
            logger.e(LOG_TAG, "toggleMute fail, null transcoder");
        }
    }

    @Override
    public synchronized void toggleTorch(boolean on) {
        if (transcoder != null) {
            transcoder.toggleTorch(on);
        } else {
            logger.e(LOG_TAG, "toggleTorch fail, null transcoder");
        }
    }

    @Override
    public synchronized void update4GUsageLimit(String limit) {
        if (transcoder == null) {
            logger.e(LOG_TAG, "update4GUsageLimit but transcoder is null");
            return;
        }
        logger.s(LOG_TAG, "update4GUsageLimit " + limit);
        for (Future<Integer> future : streamingFutures.values()) {
            transcoder.updateStreamParam(future, 0, limit);
        }
    }

    @Override
    public synchronized void updateCaptureParam(CaptureParam captureParam) {
        if (captureParam == null) {
            return;
        }
        int oldFps = settings.captureParam().videoCaptureFps();
        int oldVideoType = settings.captureParam().videoCaptureType();
        int oldVideoWidth = settings.captureParam().videoCaptureWidth();
        int oldVideoHeight = settings.captureParam().videoCaptureHeight();

        boolean unchanged = (oldFps == captureParam.videoCaptureFps()) &&
                (oldVideoType == captureParam.videoCaptureType()) &&
                (oldVideoWidth == captureParam.videoCaptureWidth()) &&
                (oldVideoHeight == captureParam.videoCaptureHeight());
        com.ixnefen.transcoder.CaptureParam newParam = mergeCaptureParam(settings.captureParam(), captureParam, cameraDirection);
        settings = settings.toBuilder().captureParam(newParam).build();
        if (!unchanged && transcoder != null) {
            transcoder.stopCapture();
            transcoder.startCapture(settings.workingMode(), settings.captureParam());
        }
    }

    /**
     * A null old param is replaced by a fresh one carrying only the camera direction; a null new
     * param returns the old one as it is. Otherwise audio fields, fps, type, amplitude flag and
     * gain are overwritten, ext becomes "" when null, and the direction always comes from the
     * argument. Example: old 1280x720 with new 0x480 gives 1280x480.
     */
    public static com.ixnefen.transcoder.CaptureParam mergeCaptureParam(
            com.ixnefen.transcoder.CaptureParam oldCaptureParam,
            CaptureParam newCaptureParam, int cameraDirection) {
        if (oldCaptureParam == null) {
            oldCaptureParam = com.ixnefen.transcoder.CaptureParam.builder().cameraDirection(cameraDirection).build();
        }
        if (newCaptureParam == null) {
            return oldCaptureParam;
        }

        int newAudioSampleRate = newCaptureParam.audioSampleRate();
        int newAudioChannelNum = newCaptureParam.audioChannelNum();
        int newCaptureFps = newCaptureParam.videoCaptureFps();
        int newCaptureType = newCaptureParam.videoCaptureType();
        int newCaptureWidth = newCaptureParam.videoCaptureWidth();
        int newCaptureHeight = newCaptureParam.videoCaptureHeight();
        boolean newEnableAudioAmplitude = newCaptureParam.enableAudioAmplitude();
        float newFixedGain = newCaptureParam.fixedGain();
        String ext = newCaptureParam.ext() == null ? "" : newCaptureParam.ext();

        oldCaptureParam = oldCaptureParam.toBuilder()
                .audioSampleRate(newAudioSampleRate)
                .audioChannelNum(newAudioChannelNum)
                .cameraDirection(cameraDirection)
                .videoCaptureFps(newCaptureFps)
                .videoCaptureType(newCaptureType)
                .videoCaptureWidth(newCaptureWidth == 0 ? oldCaptureParam.videoCaptureWidth() : newCaptureWidth)
                .videoCaptureHeight(newCaptureHeight == 0 ? oldCaptureParam.videoCaptureHeight() : newCaptureHeight)
                .enableAudioAmplitude(newEnableAudioAmplitude)
                .fixedGain(newFixedGain)
                .ext(ext)
                .build();
        return oldCaptureParam;
    }

    @Override
    public synchronized void updatePushPlayStatus(boolean pushPlay) {
        if (this.pushAndPlayEnabled == pushPlay) {
            return;
        }
        this.pushAndPlayEnabled = pushPlay;
        if (pushTargetSpec != null) {
            reconfigure(pushTargetSpec);
        }
    }

    @Override
    public synchronized void updateRoomConfig(PIiRoomConfig roomConfig) {
        if (roomConfig == null) {
            return;
        }
        this.roomConfig = roomConfig;
    }

    /**
     * Not synchronized; returns whichever settings object is current, which this class replaces
     * rather than edits.
     */
    public TranscoderSettings getWorkingConfig() {
        return settings;
    }

    /**
     * Leaves roomConfig, coreEventHandler and userWindow null and cameraDirection at 0, so core
     * events are dropped, mixer events run on the calling thread and buildStreamingParam keeps the
     * existing key-frame interval.
     */
    public AndroidTranscoderImpl(Logger logger,
                                 TranscoderSettings transcoderSettings,
                                 Context context) {
        this.logger = logger;
        this.context = context;
        this.settings = transcoderSettings;
        this.workingMode = settings.workingMode();
    }

    @Deprecated
    public synchronized void applySinkFormat(TranscoderConfigV2.SinkFormat sinkFormat) {
        settings = settings.toBuilder().streamingParam(sinkFormat.toStreamingParam()).build();
    }

    /**
     * Returns false only for a null spec; otherwise the streaming param in settings is rebuilt
     * from the spec's config and URL.
     */
    private boolean applyPushTargetSpec(PushTargetSpec pushTargetSpec) {
        if (pushTargetSpec == null) {
            return false;
        }
        PushTargetConfigSpec configSpec = pushTargetSpec.push_config();
        settings = settings.toBuilder().streamingParam(buildStreamingParam(configSpec, pushTargetSpec.url())).build();
        return true;
    }

    /**
     * With no config only the URL changes. Otherwise URL, delay and fps report interval are always
     * taken, but encoder lists are merged only when the spec has as many audio and video entries
     * as the current settings; any mismatch keeps the old lists. Example: two current video
     * entries against one in the spec keeps both old entries. Null entries on either side are
     * skipped, and if every entry is skipped the old list is kept. Requires
     * settings.streamingParam() to be non-null.
     */
    private StreamingParam buildStreamingParam(PushTargetConfigSpec pushTargetConfigSpec, String url) {
        if (pushTargetConfigSpec == null) {
            return settings.streamingParam().toBuilder().url(url).build();
        }
        StreamingParam streamingParamInUse = settings.streamingParam();
        StreamingParam.Builder streamingParamBuilder = settings.streamingParam()
                .toBuilder()
                .url(url)
                .delayMs(pushTargetConfigSpec.delayMs())
                .fpsReportInterval(pushTargetConfigSpec.fpsReportInterval());
        if (pushTargetConfigSpec.audioEncParam() == null || pushTargetConfigSpec.audioEncParam().size() != streamingParamInUse.audioEncParams().size() ||
                pushTargetConfigSpec.videoEncParam() == null || pushTargetConfigSpec.videoEncParam().size() != streamingParamInUse.videoEncParams().size()) {
            return streamingParamBuilder.build();
        }
        List<StreamingParam.AudioEncParam> audioEncParams = new ArrayList<>();
        for (int i = 0; i < pushTargetConfigSpec.audioEncParam().size(); i++) {
            EncParam newAudioEncParam = pushTargetConfigSpec.audioEncParam().get(i);
            StreamingParam.AudioEncParam oldAudioEncParam = streamingParamInUse.audioEncParams().get(i);
            if (newAudioEncParam == null || oldAudioEncParam == null) continue;
            // Only format and bitrate come from the spec; other audio encoder fields keep their
            // current values.
            StreamingParam.AudioEncParam.Builder audioEncParamBuilder = oldAudioEncParam
                    .toBuilder()
                    .format(newAudioEncParam.format())
                    .bitrate(newAudioEncParam.bitrate());
            audioEncParams.add(audioEncParamBuilder.build());
        }
        if (audioEncParams.size() > 0) {
            streamingParamBuilder.audioEncParams(audioEncParams);
        }
        List<StreamingParam.VideoEncParam> videoEncParams = new ArrayList<>();
        for (int i = 0; i < pushTargetConfigSpec.videoEncParam().size(); i++) {
            EncParam newVideoEncParam = pushTargetConfigSpec.videoEncParam().get(i);
            StreamingParam.VideoEncParam oldVideoEncParam = streamingParamInUse.videoEncParams().get(i);
            if (newVideoEncParam == null || oldVideoEncParam == null) continue;
            // The key interval and bitrate mode come from the room config, not the spec.
            // Push-and-play uses pushAndPlayIFrameInterval with mode 2, and push only uses
            // onlyPushIFrameInterval with mode 1. updatePushPlayStatus reapplies this when the
            // state flips. Without a room config the current key interval is kept.
            float keyIntervalSec = roomConfig != null ? roomConfig.pushAndPlayIFrameInterval() : 0f;
            int encBitrateMode = 2;
            if (!pushAndPlayEnabled) {
                keyIntervalSec = roomConfig != null ? roomConfig.onlyPushIFrameInterval() : 0f;
                encBitrateMode = 1;
            }
            // A width or height of 0 in the spec keeps the current value. Example: current
            // 720x1280 with spec 0x960 gives 720x960. The remaining encoder fields are copied from
            // the spec as they are.
            StreamingParam.VideoEncParam.Builder videoEncParamBuilder = oldVideoEncParam
                    .toBuilder()
                    .format(newVideoEncParam.format())
                    .width(newVideoEncParam.width() == 0 ? oldVideoEncParam.width() : newVideoEncParam.width())
                    .height(newVideoEncParam.height() == 0 ? oldVideoEncParam.height() : newVideoEncParam.height())
                    .bitrate(newVideoEncParam.bitrate())
                    .fps(newVideoEncParam.fps())
                    .encProfile(newVideoEncParam.encProfile())
                    .adjustBrMinRatio(newVideoEncParam.adjustBrMinRatio())
                    .adjustBrMaxRatio(newVideoEncParam.adjustBrMaxRatio())
                    .adjustFpsMinRatio(newVideoEncParam.adjustFpsMinRatio())
                    .encBitrateMode(encBitrateMode);
            if (roomConfig != null) {
                videoEncParamBuilder.keyIntervalSec(keyIntervalSec);
            }
            videoEncParams.add(videoEncParamBuilder.build());
        }
        if (videoEncParams.size() > 0) {
            streamingParamBuilder.videoEncParams(videoEncParams);
        }
        return streamingParamBuilder.build();
    }

    // Each source file starts with a 400-byte header that is skipped; the rest is loaded as PCM data.
    private MixerSourceMetronome createMetronomeSource(MetronomeChannelConfigSpec metronomeChannelConfigSpec) {
        try {
            List<String> assetsFiles = metronomeChannelConfigSpec.source();
            if (assetsFiles.size() <= 0) return null;
            byte[][] pcm = new byte[assetsFiles.size()][];
            for (int i = 0; i < assetsFiles.size(); i++) {
                File file = new File(assetsFiles.get(i));
                // Each buffer is the file length minus the 400-byte header. Example: a 44,400-byte
                // file gets a 44,000-byte buffer. Files that are missing or are not regular files
                // get an empty buffer.
                pcm[i] = new byte[file.exists() && file.isFile() ? (int) Math.max(0, file.length() - 400) : 0];
            }
            for (int i = 0; i < assetsFiles.size(); i++) {
                if (pcm[i].length == 0) continue;
                try (InputStream is = new FileInputStream(assetsFiles.get(i))) {
                    is.skip(400);
                    is.read(pcm[i], 0, pcm[i].length);
                }
            }

            // byteValue keeps only the low 8 bits, so a beat of 300 becomes 44 and 200 becomes
            // -56.
            byte[] beats = new byte[metronomeChannelConfigSpec.beats().size()];
            for (int i = 0; i < metronomeChannelConfigSpec.beats().size(); i++) {
                beats[i] = metronomeChannelConfigSpec.beats().get(i).byteValue();
            }
            // noteData holds each note buffer's length in the same order as pcm, so an entry whose
            // file was missing gets length 0.
            int[] noteData = new int[pcm.length];
            for (int i = 0; i < pcm.length; i++) {
                noteData[i] = pcm[i].length;
            }
            return new MixerSourceMetronome(
                    metronomeChannelConfigSpec.ssrc(),
                    metronomeChannelConfigSpec.volume(),
                    metronomeChannelConfigSpec.streaming(),
                    metronomeChannelConfigSpec.note(),
                    metronomeChannelConfigSpec.rate(),
                    metronomeChannelConfigSpec.beats_count(),
                    beats, noteData, pcm);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Moves the preview into the given layout; when initTranscoder kept a UserWindow because it
     * had no host, that window is tagged onto the new parent so layoutPreviewToWindow can size it.
     */
    public synchronized void setPreviewLayout(FrameLayout layout) {
        if (transcoder != null) {
            transcoder.setPreviewParentView(layout);
            if (userWindow != null) {
                transcoder.getPreviewParentView().setTag(userWindow);
            }
        }
    }

    public Transcoder getTranscoder() {
        return transcoder;
    }

    /**
     * Set only by initTranscoder when no preview host was given; read by setPreviewLayout.
     */
    private UserWindow userWindow;

    /**
     * The parameter is not used; the field's transcoder is read instead. Without a UserWindow tag
     * on the preview parent it does nothing. Otherwise the start or left margin, top margin, width
     * and height are copied from the window. The parent view's layout params must be
     * FrameLayout.LayoutParams, or the cast throws.
     */
    private synchronized void layoutPreviewToWindow(Transcoder transcoder) {
        if (this.transcoder == null || this.transcoder.getPreviewParentView() == null
                || !(this.transcoder.getPreviewParentView().getTag() instanceof UserWindow)) {
            return;
        }
        UserWindow userWindow = (UserWindow) this.transcoder.getPreviewParentView().getTag();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.transcoder.getPreviewParentView().getLayoutParams();
        // setMarginStart exists from API level 17; older devices get the plain left margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutParams.setMarginStart(userWindow.getLeft());
        } else {
            layoutParams.leftMargin = userWindow.getLeft();
        }
        layoutParams.topMargin = userWindow.getTop();
        layoutParams.width = userWindow.getWidth();
        layoutParams.height = userWindow.getHeight();
        this.transcoder.getPreviewParentView().setLayoutParams(layoutParams);
        logger.s(LOG_TAG, "applyWindowSizeManually " + userWindow.getWidth() + "x" + userWindow.getHeight());
    }

    @Deprecated
    @Override
    public void onCaptureStatusChanged(int code) {
        // This and the other plain overrides below pass straight to the StatusCallback default
        // methods, adding no behavior of their own.
        TranscoderCallbacks.StatusCallback.super.onCaptureStatusChanged(code);
    }

    @Override
    public void onCaptureStatusChanged(int code, int psl) {
        TranscoderCallbacks.StatusCallback.super.onCaptureStatusChanged(code, psl);
    }

    @Deprecated
    @Override
    public void onFatalError(int psl) {
        TranscoderCallbacks.StatusCallback.super.onFatalError(psl);
    }

    @Deprecated
    @Override
    public void onNetworkStatusChanged(int status) {
        TranscoderCallbacks.StatusCallback.super.onNetworkStatusChanged(status);
    }

    @Override
    public void onNetworkStatusChanged(int status, int psl) {
        TranscoderCallbacks.StatusCallback.super.onNetworkStatusChanged(status, psl);
    }

    @Deprecated
    @Override
    public void onStreamingEvent(int event) {
        TranscoderCallbacks.StatusCallback.super.onStreamingEvent(event);
    }

    /**
     * Looks for a completed push Future whose psl equals the event's psl, reports its srid to the
     * room peer and stops at the first match. Futures still pending are skipped, so an event that
     * arrives before its Future completes is not reported; with no room peer, nothing is reported.
     */
    public synchronized void onStreamingPushResult(int psl, boolean isFirstPushSuccess) {
        logger.s(LOG_TAG, "onStreamingPushSuccess: " + psl);
        if (null != coreEventHandler) {
            for (Future<Integer> future : futureSrids.keySet()) {
                if (!future.isDone()) continue;
                try {
                    Integer localPsl = future.get();
                    if (localPsl != null && localPsl == psl) {
                        coreEventHandler.onPushSuccess(futureSrids.get(future), isFirstPushSuccess);
                        return;
                    }
                } catch (Exception e) {
                    // ignored
                }
            }
        }
    }
}
