// Stand-in for the PowerInfo player SDK (net.powerinfo.videoview, closed native player, not
// served): the player view as a plain View that keeps what it is set to. It plays no media; when
// started with a path it reports, on the main thread, that audio and video rendering started.
package net.powerinfo.videoview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import net.powerinfo.player.IMediaPlayer;
import net.powerinfo.player.PIMediaPlayer;
import net.powerinfo.player.PIOptions;
import net.powerinfo.player.misc.EmptyAVCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PIVideoView extends View {

    public interface PIVideoViewListener {
        void onAudioRenderingStart();

        void onVideoRenderingStart();

        void onBufferingStart();

        void onBufferingEnd();

        void onVideoBufferingStart();

        void onVideoBufferingEnd();

        void onBufferingUpdate(int percent);

        void onPlayerCompleted();

        void onClosed();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PIMediaPlayer mediaPlayer = new PIMediaPlayer();
    private final List<PIVideoViewListener> viewListeners = new CopyOnWriteArrayList<>();
    private final List<IMediaPlayer.OnInfo2Listener> info2Listeners = new CopyOnWriteArrayList<>();
    private final Map<Integer, PICallbacks.ScheduledScreenshotCallback> screenshots = new HashMap<>();
    private final Map<Integer, String> params = new HashMap<>();
    private EmptyAVCallback remoteVideoCallback;
    private EmptyAVCallback remoteAudioCallback;
    private int renderMode;
    private String renderModeParam;
    private int psMode;
    private String pzbData;
    private int veSlot;
    private long streamGroup;
    private int scaleType;
    private boolean scaleFlag;
    private String httpHost;
    private PIOptions options;
    private String videoPath;
    private int avMode;
    private int bufferingThreshold;
    private boolean playing;
    private boolean renderingReported;
    private int background;
    private int recording;
    private String recordPath;
    private long recordStartTime;
    private int recordDuration;
    private String nstestRules;
    private int usMode;
    private int arrcTarget;
    private int[] arrcTargets = new int[0];
    private int audioMute;
    private int streamCtrl;
    private String view;
    private float volume = 1f;
    private boolean volumeCallback;
    private short volumeThreshold;
    private float volumeInterval;
    private int maxDuration;
    private int targetDuration;
    private String durationParameter;
    private int reconnects;
    private int nextScreenshotId;

    public PIVideoView(Context context) {
        super(context);
    }

    public void setRemoteVideoCallback(EmptyAVCallback callback) {
        remoteVideoCallback = callback;
    }

    public void setRemoteAudioCallback(EmptyAVCallback callback) {
        remoteAudioCallback = callback;
    }

    public void setRenderMode(int mode, String param) {
        renderMode = mode;
        renderModeParam = param;
    }

    public void psInitMode(int mode, String pzbData) {
        psMode = mode;
        this.pzbData = pzbData;
    }

    public void setPsdemux(int veSlot, long streamGroup) {
        this.veSlot = veSlot;
        this.streamGroup = streamGroup;
    }

    public void setParams(int scaleType) {
        this.scaleType = scaleType;
    }

    public void setParams(int scaleType, boolean flag) {
        this.scaleType = scaleType;
        this.scaleFlag = flag;
    }

    public void setHttpHost(String host) {
        httpHost = host;
    }

    public void setPIOptions(PIOptions options) {
        this.options = options;
    }

    public void setVideoPath(String path) {
        videoPath = path;
        renderingReported = false;
    }

    public void setavmode(int mode) {
        avMode = mode;
    }

    public void addPIVideoViewListener(PIVideoViewListener listener) {
        viewListeners.add(listener);
    }

    public void addInfo2Listener(IMediaPlayer.OnInfo2Listener listener) {
        info2Listeners.add(listener);
    }

    public void set_video_buffering_threshold(int threshold) {
        bufferingThreshold = threshold;
    }

    public void setMaxDurationTargetDuration(int maxDuration, int targetDuration, String parameter) {
        this.maxDuration = maxDuration;
        this.targetDuration = targetDuration;
        this.durationParameter = parameter;
    }

    public void start() {
        playing = true;
        if (videoPath != null && !videoPath.isEmpty() && !renderingReported) {
            renderingReported = true;
            mainHandler.post(() -> {
                for (PIVideoViewListener listener : viewListeners) {
                    listener.onAudioRenderingStart();
                    listener.onVideoRenderingStart();
                }
            });
        }
    }

    public void pause() {
        playing = false;
    }

    public void suspend() {
        playing = false;
        renderingReported = false;
    }

    public void retryNoWait() {
        renderingReported = false;
        if (playing) {
            start();
        }
    }

    public void psReconnect(int mode) {
        reconnects++;
        retryNoWait();
    }

    public void stopPlayback() {
        playing = false;
        for (PIVideoViewListener listener : viewListeners) {
            listener.onClosed();
        }
        viewListeners.clear();
        info2Listeners.clear();
    }

    public void setBackground(int background) {
        this.background = background;
    }

    /**
     * start 1 begins recording to path (from startTime, for duration seconds), 0 stops. 0 on
     * success.
     */
    public int record(int start, String path, int flags, long startTime, int duration) {
        // Only the arguments are kept; this stub writes nothing to path.
        recording = start;
        recordPath = path;
        recordStartTime = startTime;
        recordDuration = duration;
        return 0;
    }

    public void recordAudioData() {
        recording = 1;
    }

    public long getExtraTs() {
        return 0;
    }

    public int setNstestRules(String rules) {
        nstestRules = rules;
        return 0;
    }

    public String getNstestCaps() {
        return nstestRules;
    }

    public int usEnablePlay(int mode) {
        usMode = mode;
        return 0;
    }

    public String usReportPlayState() {
        return String.valueOf(usMode);
    }

    /**
     * The ax mode the stream plays in (the last one enabled).
     */
    public int getStreamState() {
        return usMode;
    }

    public void setArrcTargets(int target, int[] targets) {
        arrcTarget = target;
        arrcTargets = targets.clone();
    }

    public int getArrcTarget() {
        return arrcTarget;
    }

    public int getPzvtDelay() {
        return 0;
    }

    /**
     * Fills the usage of each network path; the stand-in has none (0 paths).
     */
    public int psGetMpathUsage(int[] ret, long[] bytes, String[] names) {
        return 0;
    }

    public void psAudioMute(int mute) {
        audioMute = mute;
    }

    public void psStreamCtrl(int ctrl) {
        streamCtrl = ctrl;
    }

    public void updateParam(int slot, String value) {
        params.put(slot, value);
    }

    public int userString(String data) {
        return data == null ? -1 : 0;
    }

    public PIMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setView(String veName) {
        view = veName;
    }

    public int psUpdatePzbInfo(int mode, String url, String pzbData) {
        this.pzbData = pzbData;
        return 0;
    }

    public int setPSMode(int mode, String url) {
        psMode = mode;
        videoPath = url;
        return 0;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void psSwitchVolumeChangeCallback(boolean enable, short threshold) {
        volumeCallback = enable;
        volumeThreshold = threshold;
    }

    public void psSwitchVolumeChangeCallback(boolean enable, short threshold, float interval) {
        volumeCallback = enable;
        volumeThreshold = threshold;
        volumeInterval = interval;
    }

    /**
     * Returns an id; the screenshot stays pending (no frame is rendered) until cancelled.
     */
    public synchronized int scheduleScreenshot(long time, String path, PICallbacks.ScheduledScreenshotCallback callback) {
        int id = ++nextScreenshotId;
        screenshots.put(id, callback);
        return id;
    }

    public synchronized void cancelScheduledScreenshot(int id) {
        PICallbacks.ScheduledScreenshotCallback callback = screenshots.remove(id);
        if (callback != null) {
            callback.onCancel(id);
        }
    }
}
