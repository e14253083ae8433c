package com.ixnefen.pi_iroom.api;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.data.CaptureParam;
import com.ixnefen.pi_iroom.data.ChangeRefreshResultSpec;
import com.ixnefen.pi_iroom.data.MetronomeChannelConfigSpec;
import com.ixnefen.pi_iroom.data.MixMusicConfigSpec;
import com.ixnefen.pi_iroom.data.PIiRoomConfig;
import com.ixnefen.pi_iroom.data.PushTargetSpec;
import com.ixnefen.pi_iroom.data.StreamEventSpec;
import com.ixnefen.pi_iroom.data.UsAct;
import com.ixnefen.pi_iroom.data.UsCapSpec;
import com.ixnefen.pi_iroom.utils.DestroyCallback;

import java.util.List;

/**
 * Wrapper of transcoder core
 */
public interface TranscoderApi {

    /**
     * No camera
     */
    int CAMERA_FACE_NONE = 0;

    /**
     * Front camera
     */
    int CAMERA_FACE_FRONT = 1;

    /**
     * Back camera
     */
    int CAMERA_FACE_BACK = 2;

    /**
     * Stopped for end of stream
     */
    int PSL_STOP_REASON_EOS = 1;

    /**
     * Stopped for other reasons
     */
    int PSL_STOP_REASON_OTHER = 0;

    /**
     * Start transcoder core
     *
     * @param force_reopen_camera whether to reopen the camera
     * @param audioInterrupt audio interrupt
     */
    @ObjectiveCName("start:audioInterrupt:")
    void start(boolean force_reopen_camera, int audioInterrupt);

    /**
     * Set transcoder working mode
     *
     * @param mode transcoder working mode
     */
    @ObjectiveCName("setWorkingMode:")
    void setWorkingMode(int mode);

    /**
     * Stop live streaming
     *
     * @param reason stop reason, <code>PSL_STOP_REASON_EOS</code> or <code>PSL_STOP_REASON_OTHER</code>
     * @param backgroundBehavior background behavior
     */
    @ObjectiveCName("stop:backgroundBehavior:")
    void stop(int reason, int backgroundBehavior);

    /**
     * Whether transcoder core is present
     *
     * @return is transcoder present
     */
    boolean transcoderPresent();

    /**
     * Get configured bitrate
     *
     * @return configured bitrate
     */
    int getConfiguredBitrate();

    /**
     * Current streaming count
     *
     * @return streaming count
     */
    int streamingCount();

    /**
     * Whether live streaming is present
     *
     * @return is live streaming present
     */
    boolean streaming();

    /**
     * Whether there is any live streaming session
     *
     * @return whether has any live streaming session
     */
    boolean hasStreaming();

    /**
     * One int per entry. Its result is independent of streamingCount.
     */
    List<Integer> getPslIds();

    /**
     * Returns one TranscoderStatus per entry.
     */
    List<TranscoderStatus> getStatus();

    /**
     * Whether aec is enabled
     *
     * @return whether aec is enabled
     */
    boolean getToggleAecStatus();

    /**
     * Switch camera with the given direction
     *
     * @param facing like <code>CAMERA_FACE_BACK</code>, <code>CAMERA_FACE_FRONT</code>, <code>CAMERA_FACE_NONE</code>
     */
    @ObjectiveCName("switchCamera:")
    void switchCamera(int facing);

    /**
     * Enable/disable torch
     *
     * @param enabled whether enabled
     */
    @ObjectiveCName("toggleTorch:")
    void toggleTorch(boolean enabled);

    /**
     * Set zoom ratio
     *
     * @param zoomRatio the zoom ratio
     */
    @ObjectiveCName("setZoomRatio:")
    void setZoomRatio(float zoomRatio);

    /**
     * Destroy transcoder core
     *
     * @param callback destroy callback
     */
    @ObjectiveCName("destroy:")
    void destroy(DestroyCallback callback);

    /**
     * Enable/disable video push
     *
     * @param enabled whether enabled
     */
    @ObjectiveCName("enableVideoPush:")
    boolean enableVideoPush(boolean enabled);

    /**
     * Set the mic volume
     *
     * @param playbackVolume playback volume
     * @param streamingVolume streaming volume
     */
    @ObjectiveCName("setMicVolumePlayback:streaming:")
    void setMicVolume(int playbackVolume, int streamingVolume);

    /**
     * Get live streaming volume
     *
     * @return live streaming volume
     */
    int getStreamingVolume();

    /**
     * Get capture volume
     *
     * @return capture volume
     */
    int getCaptureVolume();

    /**
     * Set the mixer music volume of playback and streaming
     *
     * @param playbackLeft playback left volume
     * @param playbackRight playback right volume
     * @param streamingLeft streaming left volume
     * @param streamingRight streaming right volume
     */
    @ObjectiveCName("setMixerMusicVolumeWithPlaybackLeft:withPlaybackRight:withStreamingLeft:withStreamingRight:")
    void setMixerMusicVolume(int playbackLeft, int playbackRight, int streamingLeft, int streamingRight);

    /**
     * Java overload of the four-value setter. J2ObjC needs a distinct Objective-C selector for
     * each overload, hence the different name. It takes a single left and right pair instead of
     * separate playback and streaming values.
     */
    @ObjectiveCName("setMixerMusicVolumeWithLeftVolume:withRightVolume:")
    void setMixerMusicVolume(int leftVolumePercent, int rightVolumePercent);

    /**
     * The metronome volume is set apart from the music volumes above.
     */
    @ObjectiveCName("setMixerMetronomeVolume:")
    void setMixerMetronomeVolume(int volume);

    /**
     * Progress as a float fraction, while getMixerMusicProgress returns it as a long.
     */
    float getMixerMusicProgressPercent();

    long getMixerMusicProgress();

    /**
     * Pauses the whole mixer. pauseMixerSsrc targets a single ssrc.
     */
    void pauseMixer();

    void resumeMixer();

    /**
     * Pauses only the given ssrc. Undo it with resumeMixerSsrc using the same value.
     */
    @ObjectiveCName("pauseMixerSsrc:")
    void pauseMixerSsrc(int ssrc);

    @ObjectiveCName("resumeMixerSsrc:")
    void resumeMixerSsrc(int ssrc);

    /**
     * Callback for transcoder mixer
     */
    @ObjectiveCName("PITranscoderCallback")
    interface TranscoderCallback {

        /**
         * Called when mixer music finished
         */
        @ObjectiveCName("onMixerMusicFinished:")
        void onMixerMusicFinished(int onMixerTimer);

        /**
         * Called when mixer music encountered an error
         */
        @ObjectiveCName("onMixerMusicError:code:")
        void onMixerMusicError(int totalMusicDuration, int errCode);
    }

    /**
     * The parameter is named videoPlayoutDelay, so this setting concerns video playout.
     */
    @ObjectiveCName("setTargetDelay:")
    void setTargetDelay(int videoPlayoutDelay);

    /**
     * 上报加入房间时间
     *
     * @param timeCost 加入房间耗时
     */
    @ObjectiveCName("reportJoinRoom:")
    void reportJoinRoom(long timeCost);

    /**
     * 设置推流大延迟提示阈值
     */
    @ObjectiveCName("setPushLargeDelayNotificationThreshold:")
    void setPushLargeDelayNotificationThreshold(int thresholdMs);

    /**
     * Takes the int returned by scheduleScreenshot.
     */
    @ObjectiveCName("cancelScheduledScreenshot:")
    void cancelScheduledScreenshot(int timerId);

    /**
     * Looks up capability by ve name and returns a UsCapSpec.
     */
    @ObjectiveCName("getUsCap:")
    UsCapSpec getUsCap(String veName);

    long get4GUsage();

    /**
     * 获取transcoder最大缩放比例
     */
    float getMaxZoomRatio();

    /**
     * Get transcoder working mode
     */
    int getWorkingMode();

    @ObjectiveCName("updatePushPlayStatus:")
    void updatePushPlayStatus(boolean status);

    @ObjectiveCName("updateRoomConfig:")
    void updateRoomConfig(PIiRoomConfig roomConfig);

    @ObjectiveCName("updateCaptureParam:")
    void updateCaptureParam(CaptureParam param);

    /**
     * The selector segments must stay in step with the five Java parameters and their order.
     */
    @ObjectiveCName("prepareMixerWithMixType:withSeekPosition:withMixMusicConfig:withMetronomeChannelConfig:withTranscoderCallback:")
    void prepareMixer(int mixType, long seekPosition, MixMusicConfigSpec mixMusicConfig, MetronomeChannelConfigSpec metronomeChannelConfig, TranscoderCallback transcoderCallback);

    /**
     * Streams are added and reconfigured by PushTargetSpec but removed by host string, so keep the
     * host consistent between them.
     */
    @ObjectiveCName("addStreaming:")
    void addStreaming(PushTargetSpec usPushData);

    @ObjectiveCName("reconfigure:")
    void reconfigure(PushTargetSpec usPushData);

    @ObjectiveCName("handleAudioCaptureThresholds:")
    void handleAudioCaptureThresholds(ChangeRefreshResultSpec.AudioCaptureThresholds aecThreshold);

    /**
     * Identifies the stream by host, the same key that sendStreamEvent and update4GUsageLimit
     * take.
     */
    @ObjectiveCName("removeStreaming:")
    void removeStreaming(String host);

    /**
     * pzbcSource is an int code, matching the pzbDataSource ints that PlayerApi uses.
     */
    @ObjectiveCName("addPzbcInfo:pzbData:pzbDataSource:")
    void addPzbcInfo(String ve_name, String pzbData, int pzbcSource);

    @ObjectiveCName("sendStreamEvent:events:")
    void sendStreamEvent(String host, List<StreamEventSpec> usStreamEvent);

    @ObjectiveCName("setMcGlobalParams:")
    void setMcGlobalParams(String mcStr);

    @ObjectiveCName("setAudioCaptureCallback:")
    void setAudioCaptureCallback(AudioCaptureCallback audioCaptureCallback);

    /**
     * Deprecated. The mute state travels together with a bitrate here.
     */
    @Deprecated
    @ObjectiveCName("toggleMute:withBitrate:")
    void toggleMute(boolean muted, int bitrate);

    /**
     * Decides whether mixer music is included in the stream, independently of metronome streaming.
     */
    @ObjectiveCName("toggleMixerMusicStreaming:")
    void toggleMixerMusicStreaming(boolean withStreaming);

    @ObjectiveCName("toggleMixerMicEcho:")
    void toggleMixerMicEcho(boolean withEcho);

    /**
     * Decides whether the metronome is pushed to the stream, apart from the music toggle above.
     */
    @ObjectiveCName("toggleMixerMetronomeStreaming:")
    void toggleMixerMetronomeStreaming(boolean pushMetronome);

    void startMixer();

    void stopMixer();

    /**
     * Returns a boolean, unlike PlayerApi.takeUsAct, which returns void.
     */
    @ObjectiveCName("takeUsAct:")
    boolean takeUsAct(UsAct usAct);

    /**
     * Returns an int timer id. Keep it to pass to cancelScheduledScreenshot.
     */
    @ObjectiveCName("scheduleScreenshot:path:callback:")
    int scheduleScreenshot(long timeMs, String path, ScheduledScreenshotCallback callback);

    @ObjectiveCName("update4GUsageLimit:")
    void update4GUsageLimit(String host);

    void startLocalAudioCapture();

    void stopLocalAudioCapture();

    /**
     * Receiver registered through setAudioCaptureCallback.
     */
    interface AudioCaptureCallback {

        /**
         * Reports the sample rate and channel count in use.
         */
        @ObjectiveCName("onAudioCaptureStarted:channelNum:")
        void onAudioCaptureStarted(int sampleRate, int channelNum);

        /**
         * The length is passed as size next to the array. timestamp and extraTs are separate
         * longs, and isMute marks muted data.
         */
        @ObjectiveCName("onAudioCaptured:size:timestamp:extraTs:isMute:")
        void onAudioCaptured(byte[] bytes, int size, long timestamp, long extraTs, boolean isMute);
    }
}
