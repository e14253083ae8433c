/*
 * Drives the local music and metronome mixer through TranscoderApi and reports start, progress,
 * finish, errors and metronome stop to the peer callback and the optional mixer callback.
 * startMixer2 and stopMixer2 move work onto the executor. Synchronized starts (types 2 and 3) only
 * stamp a future start time read from liveApi.getPzvt and publish the config through
 * FunctionStateManager, while local starts (types 0 and 1) prepare and play at once.
 * startMetronomeMixer and startMusicMixer prepare the transcoder, resolve file names inside
 * musicSourceDir, and either play at once or register a timer task whose onFired begins playback.
 */
package com.ixnefen.pi_iroom.core;

import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.api.PIiLiveBaseApi;
import com.ixnefen.pi_iroom.api.PsTimerCallbackApi;
import com.ixnefen.pi_iroom.api.TranscoderApi;
import com.ixnefen.pi_iroom.data.MetronomeChannelConfigSpec;
import com.ixnefen.pi_iroom.data.MixMusicConfigSpec;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class MixerManager implements PsTimerCallbackApi, TranscoderApi.TranscoderCallback {
    private static final String TAG = "MixerManager";
    /**
     * Lead time in ms used by startMusicMixer when a requested start is already in the past.
     */
    private static final long MIN_START_DELAY_MS = 500;
    private static final long DEFAULT_DELAY_MS = 3000;
    private RoomPeer syncSource;
    private PIiRoomShared.MixerCallback mixerCallback;
    private PIiRoomShared.PeerCallback peerCallback;
    private FunctionStateManager functionStateManager;
    private TranscoderApi transcoder;
    private final PIiLiveBaseApi liveApi;
    private final ScheduledExecutorService executor;
    private final Logger logger;
    /**
     * Set when a mixer is prepared and cleared by doStopMixer; a start while set stops the current
     * mixer first.
     */
    private boolean playing;
    /**
     * Id of the most recently registered timer task; doStopMixer(false) and release remove it.
     */
    private int taskId;
    private MixMusicConfigSpec mixMusicConfig;
    private MetronomeChannelConfigSpec metronomeConfig;
    /**
     * Progress report period in ms; read only when the progress timer starts, and 0 or less
     * disables reports.
     */
    private int progressIntervalMs = 1000;
    private ScheduledFuture<?> progressFuture;
    /**
     * Directory that music_type 0 and metronome file names are joined to and must stay inside.
     */
    private String musicSourceDir;
    /**
     * Offset in ms added to the current pzvt for synchronized starts; replaced on every
     * doStartMixer call.
     */
    private long delayTime = DEFAULT_DELAY_MS;

    MixerManager(RoomPeer syncSource, FunctionStateManager functionStateManager, TranscoderApi transcoder,
                 PIiLiveBaseApi liveApi, ScheduledExecutorService executor, Logger logger, PIiRoomShared.PeerCallback peerCallback) {
        this.syncSource = syncSource;
        this.functionStateManager = functionStateManager;
        this.transcoder = transcoder;
        this.liveApi = liveApi;
        this.executor = executor;
        this.logger = logger;
        this.peerCallback = peerCallback;
    }

    private void runStartMixer(int mixType, long delayTime, MixMusicConfigSpec mixMusicConfig, MetronomeChannelConfigSpec metronomeConfig) {
        doStartMixer(mixType, delayTime, mixMusicConfig, metronomeConfig);
    }

    /**
     * Start is announced before the transcoder starts, then progress reports begin.
     */
    private void startPlay() {
        logger.s(TAG, "startPlay");
        notifyMixerMusicStart();
        transcoder.startMixer();
        startProgressTimer();
    }

    private void startProgressTimer() {
        logger.s(TAG, "startCallBackMixMusicProgress");
        if (progressFuture == null && progressIntervalMs > 0) {
            // The first report comes one interval after start, not at once.
            progressFuture = executor.scheduleWithFixedDelay(this::reportMusicProgress, progressIntervalMs, progressIntervalMs, TimeUnit.MILLISECONDS);
        }
    }

    private void stopProgressTimer() {
        logger.s(TAG, "stopCallBackMixMusicProgress");
        if (progressFuture != null) {
            progressFuture.cancel(false);
            progressFuture = null;
        }
    }

    private void reportMusicProgress() {
        if (transcoder == null) {
            logger.e(TAG, "callBackMixMusicProgress but transcoder is null");
            return;
        }
        if (peerCallback != null) {
            peerCallback.onMixerMusicProgressChanged(transcoder.getMixerMusicProgress(),
                                                     transcoder.getMixerMusicProgressPercent());
        }
        if (mixerCallback != null) {
            mixerCallback.onProgressChanged(transcoder.getMixerMusicProgress(),
                                            transcoder.getMixerMusicProgressPercent());
        }
    }

    private void startPlayAfterDelay() {
        startPlay();
    }

    /**
     * Later starts join file names to this path, so it must be set before them.
     */
    void prepareMusicSource(String dir) {
        logger.s(TAG, "prepareMusicSource  " + dir);
        musicSourceDir = dir;
    }

    /**
     * Types 2 and 3 leave the transcoder alone: they stamp start = current pzvt + delayTimeMs and
     * publish it, e.g. pzvt 10000 with delay 3000 gives 13000. Types 0 and 1 start locally at
     * once; any other type only updates delayTime.
     */
    void doStartMixer(int mixType, long delayTimeMs, MixMusicConfigSpec mixMusicConfig, MetronomeChannelConfigSpec metronomeConfig) {
        logger.s(TAG, "doStartMixer mixType " + mixType + ", delayTime " + delayTimeMs + ", mixMusicConfig " + mixMusicConfig + ", metronomeConfig " + metronomeConfig);
        delayTime = delayTimeMs;
        if (mixType == 2) {
            // A result of 0 is treated as pzvt unavailable and reported as 3001 before anything is
            // published.
            if (syncSource.refreshPzvt(0) == 0) {
                logger.s(TAG, "doStartMixer but pzvt unavailable");
                onMixerMusicError(metronomeConfig.ssrc(), 3001);
                return;
            }
            MetronomeChannelConfigSpec newConfig = metronomeConfig.setPzvt(liveApi.getPzvt() + delayTime);
            boolean success = functionStateManager.changeMetronomeState(newConfig);
            // 3003 means no seq could be fetched, so the state was not published.
            if (!success) {
                onMixerMusicError(newConfig.ssrc(), 3003);
            }
        } else if (mixType == 3) {
            if (syncSource.refreshPzvt(0) == 0) {
                logger.s(TAG, "doStartMixer but pzvt unavailable");
                onMixerMusicError(mixMusicConfig.ssrc(), 3001);
                return;
            }
            MixMusicConfigSpec newConfig = mixMusicConfig.setPzvt(liveApi.getPzvt() + delayTime);
            boolean success = functionStateManager.changeMusicState(newConfig);
            if (!success) {
                onMixerMusicError(newConfig.ssrc(), 3003);
            }
        } else if (mixType == 0) {
            startMetronomeMixer(metronomeConfig, true, true);
        } else if (mixType == 1) {
            startMusicMixer(mixMusicConfig, true, true);
        }
    }

    /**
     * Timer callback for tasks registered with psAddTask; playback is moved onto the executor like
     * the other mixer work.
     */
    @Override
    public void onFired(String userData) {
        logger.s(TAG, "onFired");
        executor.execute(this::startPlayAfterDelay);
    }

    private void stopMixerOnExecutor(boolean changeFunctionDate) {
        doStopMixer(changeFunctionDate);
    }

    void startMixer2(int musicType, long delay, MixMusicConfigSpec mixMusicConfigSpec, MetronomeChannelConfigSpec metronomeChannelConfigSpec) {
        logger.s(TAG, "startMixer mixType " + musicType + ", delayTime " + delay + ", mixMusicConfig " + mixMusicConfigSpec + ", metronomeConfig " + metronomeChannelConfigSpec);
        executor.execute(() -> runStartMixer(musicType, delay, mixMusicConfigSpec, metronomeChannelConfigSpec));
    }

    public void release() {
        stopProgressTimer();
        liveApi.psRemoveTask(taskId);
        syncSource = null;
        mixerCallback = null;
        peerCallback = null;
        functionStateManager = null;
        transcoder = null;
    }

    /**
     * resetPzvt true plays at once; false waits for the time from getNewMetronomePzvt. isForceMix
     * skips the pzvt availability check.
     */
    void startMetronomeMixer(MetronomeChannelConfigSpec metronomeConfigSpec, boolean resetPzvt, boolean isForceMix) {
        logger.s(TAG, "starMetronomeMixer playImmediately " + resetPzvt + ", metronomeConfig " + metronomeConfigSpec);
        this.metronomeConfig = metronomeConfigSpec;
        // With both configs gone the mixer is stopped; a null metronome while music is still set
        // returns and leaves the music running.
        if (mixMusicConfig == null && this.metronomeConfig == null) {
            doStopMixer(false);
            return;
        }
        if (this.metronomeConfig == null) {
            return;
        }
        // Only one mixer runs at a time: a running one is stopped, which also removes its pending
        // task and notifies metronome stop.
        if (playing) {
            logger.e(TAG, "starMetronomeMixer but is playing");
            doStopMixer(false);
        }
        // Remote starts need a working pzvt; on failure the local slot is reset without broadcast
        // (seq minus one) and 3002 is reported.
        if (!resetPzvt && !isForceMix && syncSource.refreshPzvt(0) == 0) {
            logger.s(TAG, "doStartMixer but pzvt unavailable");
            functionStateManager.changeLocalMetronomeState(null);
            onMixerMusicError(metronomeConfigSpec.ssrc(), 3002);
            return;
        }
        // All names are checked before any state changes; one outside the directory aborts with
        // only a log and no error callback.
        for (String name : metronomeConfigSpec.source()) {
            if (!isInsideMusicSourceDir(name)) {
                logger.e(TAG, "starMetronomeMixer but source is outside music dir " + name);
                return;
            }
        }
        playing = true;
        List<String> source = new ArrayList<>();
        for (String name : metronomeConfigSpec.source()) {
            source.add(musicSourceDir + File.separator + name);
        }
        MetronomeChannelConfigSpec newConfig = metronomeConfigSpec.setSource(source);
        long startPlayAt = getNewMetronomePzvt(newConfig);
        // Mixer type 0 with no start delay; the transcoder calls back into this object on finish
        // or error.
        transcoder.prepareMixer(0, 0,
                                null, newConfig, this);
        if (resetPzvt) {
            startPlay();
        } else {
            taskId = liveApi.psAddTask(this, startPlayAt, "");
            logger.s(TAG, "psAddTask " + startPlayAt);
        }
    }

    void setProgressIntervalMs(int progressIntervalMs) {
        this.progressIntervalMs = progressIntervalMs;
    }

    /**
     * With changeFunctionDate true the transcoder is not stopped here; both slots are only
     * published as null, both are attempted even if the first fails, and either failure reports
     * 3004 with ssrc 0. With false, the pending task is removed and the transcoder stopped
     * locally.
     */
    private void doStopMixer(boolean changeFunctionDate) {
        logger.s(TAG, "doStopMixer changeFunctionDate " + changeFunctionDate);
        stopProgressTimer();
        playing = false;
        if (changeFunctionDate) {
            boolean metronome = functionStateManager.changeMetronomeState(null);
            boolean music = functionStateManager.changeMusicState(null);
            if (!metronome || !music) {
                onMixerMusicError(0, 3004);
            }
        } else {
            liveApi.psRemoveTask(taskId);
            notifyMetronomeStopped();
            transcoder.stopMixer();
        }
    }

    void startMusicMixer(MixMusicConfigSpec mixMusicConfigSpec, boolean resetPzvt, boolean isForceMix) {
        logger.s(TAG, "starMusicMixer playImmediately " + resetPzvt + ", mixMusicConfig " + mixMusicConfigSpec);
        mixMusicConfig = mixMusicConfigSpec;
        if (mixMusicConfig == null && metronomeConfig == null) {
            doStopMixer(false);
            return;
        }
        if (mixMusicConfig == null) {
            logger.s(TAG, "starMusicMixer but mixMusicConfig is null");
            return;
        }
        if (playing) {
            logger.e(TAG, "starMusicMixer but is playing");
            doStopMixer(false);
        }
        if (!resetPzvt && !isForceMix && syncSource.refreshPzvt(0) == 0) {
            logger.s(TAG, "doStartMixer but pzvt unavailable");
            functionStateManager.changeLocalMusicState(null);
            onMixerMusicError(mixMusicConfigSpec.ssrc(), 3002);
            return;
        }
        // Only music_type 0 names a local file; other types keep their source untouched.
        if (mixMusicConfigSpec.music_type() == 0 && !isInsideMusicSourceDir(mixMusicConfigSpec.source())) {
            logger.e(TAG, "starMusicMixer but source is outside music dir " + mixMusicConfigSpec.source());
            return;
        }
        playing = true;
        MixMusicConfigSpec newConfigSpec = mixMusicConfigSpec;
        if (mixMusicConfigSpec.music_type() == 0) {
            newConfigSpec = mixMusicConfigSpec.setSource(musicSourceDir + File.separator + mixMusicConfigSpec.source());
        }
        long startPlayAt = newConfigSpec.pzvt();
        long currentTime = liveApi.getPzvt();
        long delayStartTs = 0;
        //需要重新计算startTimeMs
        if (startPlayAt != 0 && startPlayAt <= currentTime) {
            startPlayAt = currentTime + MIN_START_DELAY_MS;
            delayStartTs = startPlayAt - newConfigSpec.pzvt();
        }
        transcoder.prepareMixer(1, delayStartTs,
                                newConfigSpec, null, this);
        if (resetPzvt) {
            startPlay();
        } else {
            taskId = liveApi.psAddTask(this, startPlayAt, "");
            logger.s(TAG, "psAddTask " + startPlayAt);
        }
    }

    /**
     * Canonicalizes both paths, which resolves .. and symlinks, then walks the target's ancestors
     * looking for the base. Example with dir /m: a/b.mp3 becomes /m/a/b.mp3, whose ancestor /m
     * matches; ../x becomes /x and fails; an empty name resolves to /m itself, whose ancestors
     * never equal /m, so it fails too.
     */
    private boolean isInsideMusicSourceDir(String name) {
        try {
            File base = new File(musicSourceDir + File.separator).getCanonicalFile();
            File target = new File(musicSourceDir + File.separator + name).getCanonicalFile();
            File parent = target.getParentFile();
            while (parent != null) {
                if (parent.equals(base)) {
                    return true;
                }
                parent = parent.getParentFile();
            }
            return false;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    public void notifyMetronomeStopped() {
        logger.s(TAG, "onMetronomeStopped");
        if (peerCallback != null) {
            peerCallback.onMetronomeStopped();
        }
        if (mixerCallback != null) {
            mixerCallback.onMetronomeStopped();
        }
    }

    void setMixerCallback(PIiRoomShared.MixerCallback mixerCallback) {
        this.mixerCallback = mixerCallback;
    }

    void stopMixer2(boolean changeFunctionDate) {
        logger.s(TAG, "stopMixer changeFunctionDate " + changeFunctionDate);
        // Queued on the same executor as starts, so a stop runs in order with starts already
        // queued.
        executor.execute(() -> stopMixerOnExecutor(changeFunctionDate));
    }

    /**
     * Late joiners start on the next cycle boundary instead of mid-cycle; a start still in the
     * future is returned unchanged.
     */
    private long getNewMetronomePzvt(MetronomeChannelConfigSpec config) {
        if (config == null) {
            return 0;
        }
        long currentTime = liveApi.getPzvt();
        long startTime = config.pzvt();
        if (currentTime < startTime) {
            return startTime;
        }
        int beatsCount = config.beats_count();
        int note = config.note();
        int rate = config.rate();
        //计算节拍周期
        int circle = beatsCount * 240 * 1000 / note / rate;
        long periodCount = (currentTime - startTime) / circle;
        // Always strictly after now: start 10000 and now 15500 give periodCount 2 and 16000; now
        // equal to start gives start + circle.
        long newStartTime = (periodCount + 1) * circle + startTime;
        logger.s(TAG, "getNewMetronomePzvt " +
                newStartTime +
                ", currentPzvt " +
                currentTime + ", oldPzvt " +
                startTime +
                ", periodCount " +
                periodCount +
                ", cycleLength" +
                circle);
        return newStartTime;
    }

    public void notifyMixerMusicStart() {
        logger.s(TAG, "onMixerMusicStart");
        if (peerCallback != null) {
            peerCallback.onMixerMusicStart();
        }
        if (mixerCallback != null) {
            mixerCallback.onMixerMusicStart();
        }
    }

    @Override
    public void onMixerMusicFinished(int ssrc) {
        stopProgressTimer();
        if (peerCallback != null) {
            peerCallback.onMixerMusicFinished(ssrc);
        }
        if (mixerCallback != null) {
            mixerCallback.onMixerMusicFinished(ssrc);
        }
    }

    @Override
    public void onMixerMusicError(int ssrc, int code) {
        logger.s(TAG, "onMixerMusicError ssrc " + ssrc + ", code " + code);
        stopProgressTimer();
        if (peerCallback != null) {
            peerCallback.onMixerMusicError(ssrc, code);
        }
        if (mixerCallback != null) {
            mixerCallback.onMixerMusicError(ssrc, code);
        }
    }
}
