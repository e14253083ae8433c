package com.ixnefen.pi_iroom.api;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.data.PIiRoomConfig;
import com.ixnefen.pi_iroom.data.PlayTargetSpec;
import com.ixnefen.pi_iroom.data.UsAct;
import com.ixnefen.pi_iroom.data.UsCapSpec;
import com.ixnefen.pi_iroom.utils.DestroyCallback;

import java.util.List;

/**
 * Interface for abstract player
 */
public interface PlayerApi {

    /**
     * int param for {@link #resume(int)}
     */
    int MODE_FIRST = 1;

    /**
     * int param for {@link #resume(int)}
     */
    int MODE_SECOND = 1;

    /**
     * int param for {@link #resume(int)}
     */
    int MODE_THIRD = 2;

    /**
     * int param for {@link #resume(int)}
     */
    int MODE_NONE = 0;

    /**
     * A literal key=value text, not a bare flag name.
     */
    String ON_FLAG = "on_flag=0";

    /**
     * Start player
     */
    void start();

    /**
     * Stop player
     *
     * @param destroyCallback called after player destroyed
     */
    @ObjectiveCName("stopPlay:")
    void stopPlay(DestroyCallback destroyCallback);

    /**
     * Stop player, without destroy callback
     */
    void stop();

    /**
     * Pause player
     */
    void pause();

    /**
     * Reset player
     */
    void reset();

    /**
     * Get player play url
     *
     * @return the play url
     */
    String getPlayUrl();

    /**
     * Resume player
     *
     * @param resumeMode resume mode, like <code>MODE_NONE</code>, <code>MODE_FIRST</code>
     */
    @ObjectiveCName("resume:")
    void resume(int resumeMode);

    /**
     * Reconnect
     *
     * @param delayRetry whether to retry with delay
     */
    @ObjectiveCName("reconnect:")
    void reconnect(boolean delayRetry);

    /**
     * Set player volume
     *
     * @param leftVolume left volume
     * @param rightVolume right volume
     */
    @ObjectiveCName("setVolume2withLeftVolume:withRightVolume:")
    void setVolume(float leftVolume, float rightVolume);

    /**
     * Same selector and parameter as TranscoderApi.update4GUsageLimit, keyed by host.
     */
    @ObjectiveCName("update4GUsageLimit:")
    void update4GUsageLimit(String host);

    /**
     * Mute/unmute player
     *
     * @param muted If true, will mute all audio while playing, otherwise, unmute
     */
    @ObjectiveCName("toggleMute:")
    void toggleMute(boolean muted);

    /**
     * Restart play, optionally with a new url
     *
     * @param resetUrl whether reset url
     * @param newPlayUrl new play url
     */
    @ObjectiveCName("restartWithResetUrl:withNewUrl:")
    void restartWithResetUrl(boolean resetUrl, String newPlayUrl);

    /**
     * active switches detection on or off. The threshold is a short and the interval a float.
     */
    @ObjectiveCName("detectPlayerVolume:withThreshold:withDetectInterval:")
    void detectPlayerVolume(boolean active, short thresholdPercent, float detectInterval);

    /**
     * The boolean reports whether recording started.
     */
    @ObjectiveCName("startRecord:")
    boolean startRecord(String savePath);

    /**
     * Like startRecord, but with a start time and a duration in seconds.
     */
    @ObjectiveCName("startTimedRecord:startTime:duration:")
    boolean startTimedRecord(String savePath, long startTime, int durationSeconds);

    /**
     * Send data to pusher
     *
     * @param data data to send
     */
    @ObjectiveCName("sendEventToPusher:")
    int sendEventToPusher(String data);

    /**
     * Set player target
     *
     * @param playTarget play target to set
     * @param isOneVe whether it's one ve
     * @param setView whether to set view
     * @param onlyChangeVeName whether only ve name changes
     * @param pzbDataSource pzb data source
     */
    @ObjectiveCName("updatePlayTarget:isOneVe:setView:onlyChangeVeName:pzbDataSource:")
    void updatePlayTarget(PlayTargetSpec playTarget, boolean isOneVe, boolean setView, boolean onlyChangeVeName, int pzbDataSource);

    /**
     * Take {@link UsAct}
     *
     * @param usAct UsAct to take
     */
    @ObjectiveCName("takeUsAct:")
    void takeUsAct(UsAct usAct);

    /**
     * @param aarcId aarc id
     * @param targets aarc targets
     */
    @ObjectiveCName("setArrcTarget:aarcTargets:")
    void setArrcTarget(int aarcId, List<Integer> targets);

    /**
     * Get player tag
     *
     * @return player tag
     */
    String getPlayerTag();

    @ObjectiveCName("updateRoomConfig:")
    void updateRoomConfig(PIiRoomConfig pIiRoomConfig);

    /**
     * Capability spec for this player, as TranscoderApi.getUsCap gives for the transcoder.
     */
    UsCapSpec getUsCapSpec();

    /**
     * The extra timestamp the pusher put in the stream.
     */
    long getExtraTs();

    /**
     * The play position used to keep the ve streams of one peer in step.
     */
    int getArrcTarget();

    /**
     * The ax mode the pusher's stream is played in.
     */
    int getPushA50State();

    /**
     * Delay of the play behind the pusher, in pzvt ms.
     */
    int getPzvtDelay();

    /**
     * Data received over the 4G path, in KB.
     */
    long get4GUsage();

    /**
     * Same kind of value as the recvMode given to RoomManagerApi.createPlayer.
     */
    @ObjectiveCName("setRecvMode:")
    void setRecvMode(int mode);

    /**
     * 设置音频混音类型
     */
    @ObjectiveCName("audioChannelMix:")
    void audioChannelMix(int mixType);

    /**
     * Shares its selector with TranscoderApi.updatePushPlayStatus.
     */
    @ObjectiveCName("updatePushPlayStatus:")
    void updatePushPlayStatus(boolean status);

    /**
     * Returns an int timer id. Pass it to cancelScheduledScreenshot.
     */
    @ObjectiveCName("scheduleScreenshot:path:callback:")
    int scheduleScreenshot(long timerMsSinceStart, String thumbFilePath, ScheduledScreenshotCallback action);

    /**
     * Takes the id returned by scheduleScreenshot.
     */
    @ObjectiveCName("cancelScheduledScreenshot:")
    void cancelScheduledScreenshot(int timerId);

    /**
     * Player callback
     */
    @ObjectiveCName("PIIjkPlayerCallback")
    interface PlayerCallback {
        /**
         * Called when video is received successfully
         *
         * @param playTarget play target
         */
        @ObjectiveCName("onReceiveVideoSuccess:")
        void onReceiveVideoSuccess(PlayTargetSpec playTarget);

        /**
         * Called when audio is received successfully
         *
         * @param playTarget play target
         */
        @ObjectiveCName("onReceiveAudioSuccess:")
        void onReceiveAudioSuccess(final PlayTargetSpec playTarget);

        /**
         * Called when receive peer buffer event
         *
         * @param playTarget play target
         * @param media media type
         * @param event buffer event
         */
        @ObjectiveCName("onReceivePeerBufferEvent:media:event:")
        void onReceivePeerBufferEvent(PlayTargetSpec playTarget, int media, int event);

        /**
         * Called when video size change
         *
         * @param playTarget play target
         * @param width video width
         * @param height video height
         */
        @ObjectiveCName("onReceivePeerVideoSizeChanged:width:height:")
        void onReceivePeerVideoSizeChanged(PlayTargetSpec playTarget, int width, int height);

        /**
         * Reports only an error code, with no PlayTargetSpec.
         */
        @ObjectiveCName("onIJKNeedRetry:")
        void onIJKNeedRetry(int errorCode);

        /**
         * Called when player restarts
         */
        void onPlayerRestart();

        /**
         * Called after successfully reconnect
         */
        void onReReceiveSuccess();

        /**
         * Called when peer audio and video type change
         *
         * @param playTarget play target
         * @param pushType push type
         * @param playType play type
         */
        @ObjectiveCName("onReceivePeerAudioAndVideoTypeChange:pushType:playType:")
        void onReceivePeerAudioAndVideoTypeChange(PlayTargetSpec playTarget, int pushType, int playType);

        /**
         * Called when receive event from pusher
         *
         * @param playTarget play target
         */
        @ObjectiveCName("onReceiveEventFromPusher:content:")
        void onReceiveEventFromPusher(PlayTargetSpec playTarget, String data);

        /**
         * Called when got core status
         *
         * @param playTarget play target
         * @param contentType type
         * @param content content
         */
        @ObjectiveCName("onCoreStatusResult:withContentType:withContent:")
        void onCoreStatusResult(PlayTargetSpec playTarget, int contentType, String content);

        /**
         * Called when player volume change
         *
         * @param playTarget play target
         * @param absVolume abs volume
         */
        @ObjectiveCName("onPlayerVolumeChange:withVolume:")
        void onPlayerVolumeChange(PlayTargetSpec playTarget, int absVolume);

        /**
         * Callback after view changed
         *
         * @param playTarget view target
         * @param newVeName new ve name
         */
        @ObjectiveCName("onViewChanged:newVeName:")
        void onViewChanged(PlayTargetSpec playTarget, String newVeName);

        /**
         * Gives the pusher delay for the given play target.
         */
        @ObjectiveCName("onPusherDelay:withDelay:")
        void onPusherDelay(PlayTargetSpec playTarget, int delayMs);

        /**
         * Callback after ve name change
         *
         * @param veName ve name
         * @param uid uid
         * @param oldVeName old ve name
         * @param newVeName new ve name
         */
        @ObjectiveCName("onChangeVeName:withUid:withOldVeName:withNewVeName:")
        void onChangeVeName(String veName, String uid, String oldVeName, String newVeName);

        /**
         * Result of a ve change as an int.
         */
        @ObjectiveCName("onVeChangeResult:result:")
        void onVeChangeResult(PlayTargetSpec playTarget, int result);
    }
}
