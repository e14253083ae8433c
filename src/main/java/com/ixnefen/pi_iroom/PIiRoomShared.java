/*
 * Holds process-wide settings in static volatile fields with no locking, so each read sees the
 * latest single write, but a group of settings is not updated atomically. init and setGroupId are
 * package-private, leaving the group id, node selection and request timeout to package code. The
 * network test thresholds, debug flag, capture parameters and server URLs have public setters.
 * Config wraps PIiRoomConfig behind a builder that forwards each option, and the two interfaces
 * define what peers and the mixer report back.
 */
package com.ixnefen.pi_iroom;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.api.AudioDeviceManager;
import com.ixnefen.pi_iroom.data.Cap;
import com.ixnefen.pi_iroom.data.CaptureParam;
import com.ixnefen.pi_iroom.data.MicState;
import com.ixnefen.pi_iroom.data.PIiRoomConfig;
import com.ixnefen.pi_iroom.data.PlayerExtraOptions;
import com.ixnefen.pi_iroom.data.User;
import com.ixnefen.pi_iroom.data.UserAxMode;

import java.util.List;
import java.util.Map;

/**
 * Settings every peer of the process shares (set by PIiRoom.initialize and by the room server's
 * replies), and the callbacks a peer reports to.
 * <p>
 * The room server and the HTTP-DNS resolver are reached at the URLs set here; by default they are
 * read from the system properties "ixnefen.rs.url" and "ixnefen.httpdns.url". Without a URL no
 * request is sent.
 */
public final class PIiRoomShared {

    /**
     * System property consulted by getRoomServerUrl on every call while no URL has been set in
     * code.
     */
    public static final String ROOM_SERVER_URL_PROPERTY = "ixnefen.rs.url";
    /**
     * The same fallback, used by getHttpDnsUrl.
     */
    public static final String HTTP_DNS_URL_PROPERTY = "ixnefen.httpdns.url";

    /**
     * Empty until init or setGroupId runs.
     */
    private static volatile String groupId = "";
    private static volatile int ndSelect;
    /**
     * Defaults: 8000 ms per request, 3 tries, and 5 seconds between broadcasts.
     */
    private static volatile int rxTimeout = 8000;
    private static volatile int rxRetry = 3;
    private static volatile int rxFunctionBcInterval = 5;
    private static volatile int videoReceiveBufferEventThreshold = 1000;
    /**
     * The default 0.1 means a 10% drop rate scores 0, and the default 500 means a 500 ms average
     * round trip scores 0.
     */
    private static volatile float maxDropRate = 0.1f;
    private static volatile int maxAvgRtt = 500;
    private static volatile boolean debug;
    private static volatile CaptureParam captureParam;
    private static volatile String roomServerUrl;
    private static volatile String httpDnsUrl;

    /**
     * No instances; every member is static or a nested type.
     */
    private PIiRoomShared() {
    }

    /**
     * A timeout of zero or less keeps the current value, e.g. init("g", 2, 0) leaves rxTimeout at
     * 8000, while groupId and ndSelect are overwritten on every call.
     */
    static void init(String groupId, int ndSelect, int timeout) {
        PIiRoomShared.groupId = groupId;
        PIiRoomShared.ndSelect = ndSelect;
        if (timeout > 0) {
            PIiRoomShared.rxTimeout = timeout;
        }
    }

    public static String getGroupId() {
        return groupId;
    }

    /**
     * Replaces only the group id; ndSelect and the timeout stay as they are.
     */
    static void setGroupId(String groupId) {
        PIiRoomShared.groupId = groupId;
    }

    public static int getNdSelect() {
        return ndSelect;
    }

    /**
     * Timeout of one room server request, in milliseconds.
     */
    public static int getRxTimeout() {
        return rxTimeout;
    }

    /**
     * How many times a room server request is tried.
     */
    public static int getRxRetry() {
        return rxRetry;
    }

    /**
     * Seconds between two broadcasts of the room's function state.
     */
    public static int getRxFunctionBcInterval() {
        return rxFunctionBcInterval;
    }

    public static int getVideoReceiveBufferEventThreshold() {
        return videoReceiveBufferEventThreshold;
    }

    /**
     * The drop rate (a fraction) at which the network test score reaches 0.
     */
    public static float getMaxDropRate() {
        return maxDropRate;
    }

    /**
     * Not range-checked; the value is stored as given.
     */
    public static void setMaxDropRate(float maxDropRate) {
        PIiRoomShared.maxDropRate = maxDropRate;
    }

    /**
     * The average round trip time (ms) at which the network test score reaches 0.
     */
    public static int getMaxAvgRtt() {
        return maxAvgRtt;
    }

    /**
     * Stored as given, with no range check.
     */
    public static void setMaxAvgRtt(int maxAvgRtt) {
        PIiRoomShared.maxAvgRtt = maxAvgRtt;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void toggleDebug(boolean debug) {
        PIiRoomShared.debug = debug;
    }

    /**
     * Keeps the capture parameters of the last room server reply.
     */
    public static void setCaptureParam(CaptureParam captureParam) {
        // The new parameters replace the previous ones wholesale; null is stored like any other
        // value.
        PIiRoomShared.captureParam = captureParam;
    }

    /**
     * Base URL of the room server, such as "http://127.0.0.1:8080".
     */
    public static String getRoomServerUrl() {
        String url = roomServerUrl;
        // A URL set in code wins; while the field is null the system property is read on every
        // call, and an unset property gives "". For example, after setRoomServerUrl(null) with the
        // property set, the property's URL is returned, and after setRoomServerUrl("") the
        // property is ignored and "" comes back.
        return url != null ? url : System.getProperty(ROOM_SERVER_URL_PROPERTY, "");
    }

    public static void setRoomServerUrl(String url) {
        // Passing null restores the system property lookup.
        roomServerUrl = url;
    }

    /**
     * URL of the HTTP-DNS resolver.
     */
    public static String getHttpDnsUrl() {
        String url = httpDnsUrl;
        // Same order as getRoomServerUrl: field, then system property, then "".
        return url != null ? url : System.getProperty(HTTP_DNS_URL_PROPERTY, "");
    }

    public static void setHttpDnsUrl(String url) {
        httpDnsUrl = url;
    }

    /**
     * The room configuration of a peer, as the app builds it (the app's name for PIiRoomConfig).
     */
    public static final class Config {
        /**
         * equals, hashCode and toString all delegate to this object.
         */
        private final PIiRoomConfig roomConfig;

        Config(PIiRoomConfig roomConfig) {
            this.roomConfig = roomConfig;
        }

        public static Builder builder() {
            // Starts from a fresh PIiRoomConfig builder, so options left unset keep
            // PIiRoomConfig's defaults.
            return new Builder(PIiRoomConfig.builder());
        }

        public PIiRoomConfig roomConfig() {
            return roomConfig;
        }

        public Builder toBuilder() {
            // Starts from roomConfig.toBuilder(), so the new builder begins with this config's
            // values.
            return new Builder(roomConfig.toBuilder());
        }

        @Override
        public String toString() {
            return roomConfig.toString();
        }

        @Override
        public boolean equals(Object o) {
            // Two Configs are equal when their room configs are equal; an object of any other type
            // is never equal.
            return o instanceof Config && roomConfig.equals(((Config) o).roomConfig);
        }

        @Override
        public int hashCode() {
            return roomConfig.hashCode();
        }

        public static final class Builder {
            /**
             * Each setter forwards to this builder and returns this Builder for chaining.
             */
            private final PIiRoomConfig.Builder builder;

            Builder(PIiRoomConfig.Builder builder) {
                this.builder = builder;
            }

            public Builder pushVideo(boolean pushVideo) {
                builder.pushVideo(pushVideo);
                return this;
            }

            public Builder backgroundBehavior(int backgroundBehavior) {
                builder.backgroundBehavior(backgroundBehavior);
                return this;
            }

            public Builder pushDelayThreshold(int pushDelayThreshold) {
                builder.pushDelayThreshold(pushDelayThreshold);
                return this;
            }

            public Builder pushFailTimeout(int pushFailTimeout) {
                builder.pushFailTimeout(pushFailTimeout);
                return this;
            }

            public Builder stopPlayOnPause(boolean stopPlayOnPause) {
                builder.stopPlayOnPause(stopPlayOnPause);
                return this;
            }

            public Builder disableAudioManager(boolean disableAudioManager) {
                builder.disableAudioManager(disableAudioManager);
                return this;
            }

            public Builder aecMode(int aecMode) {
                builder.aecMode(aecMode);
                return this;
            }

            public Builder enableDetectSpeakerAndVolume(boolean enable) {
                builder.enableDetectSpeakerAndVolume(enable);
                return this;
            }

            public Builder pushUrlParamsOverride(String params) {
                builder.pushUrlParamsOverride(params);
                return this;
            }

            /**
             * The player options (playerExtraOptions of the room config).
             */
            public Builder ijkExtraOptions(PlayerExtraOptions options) {
                builder.playerExtraOptions(options);
                return this;
            }

            public Config build() {
                // Each call builds a new PIiRoomConfig and a new Config from the builder's current
                // values.
                return new Config(builder.build());
            }
        }
    }

    /**
     * What a peer reports to the app. Called on the UI thread.
     */
    @ObjectiveCName("PIPeerCallback")
    public interface PeerCallback {
        void onAecStatusChanged(boolean opened);

        void onAudioCaptureVolumeChange(int captureVolume, int streamingVolume);

        void onAudioDeviceChanged(AudioDeviceManager.AudioDevice audioDevice);

        void onCameraStart();

        void onChangeExternalState(String state);

        void onChangeSelfExternalState(String state);

        void onChangeVeName(String roomId, String uid, String oldVeName, String newVeName);

        void onError(int errorCode, String errorMsg);

        /**
         * Deprecated form with a numeric room id; onIAEvent2 carries the same parameters with a
         * String room id.
         */
        @Deprecated
        void onIAEvent(long roomId, String uid, String data);

        void onIAEvent2(String roomId, String uid, String data);

        /**
         * Numeric-id form of onJoinediRoom2.
         */
        @Deprecated
        void onJoinediRoom(long roomId);

        void onJoinediRoom2(String roomId);

        void onKickout(String roomId);

        void onLeftAlliRoom();

        /**
         * Numeric-id form of onLeftiRoom2.
         */
        @Deprecated
        void onLeftiRoom(long roomId);

        void onLeftiRoom2(String roomId);

        void onMainVeLeft(String roomId);

        @Deprecated
        void onMessageOutput(long roomId, String uid, String data);

        void onMessageOutput2(String roomId, String uid, String data);

        /**
         * Adds a veName argument to the parameters of onMessageOutput2.
         */
        void onMessageOutput3(String roomId, String uid, String veName, String data);

        void onMicStateChange(boolean changeBySelf, int micVolume, boolean micSelfControl);

        void onMetronomeStopped();

        void onMixerMusicError(int ssrc, int code);

        void onMixerMusicFinished(int ssrc);

        void onMixerMusicProgressChanged(long progress, float percent);

        void onMixerMusicStart();

        void onNetStatusResult(String uid, String veName, String result);

        void onNetworkChange(int connectionType);

        void onOtherPusherDelay(String uid, String veName, int delayMs);

        void onOthersMicStateChange(List<MicState> micStates);

        /**
         * Numeric-id form of onPeerLeft2.
         */
        @Deprecated
        void onPeerLeft(long roomId, String uid);

        void onPeerLeft2(String roomId, String uid);

        void onPeerPushStatusChanged(String roomId, String uid, String veName, boolean pubAudio, boolean pubVideo);

        void onPeerVeJoined(String roomId, String uid, String veName);

        void onPeerVeLeft(String roomId, String uid, String veName);

        void onPlayerVolumeChange(String roomId, String uid, String veName, int volume);

        void onPsTimerFired(String data);

        void onPushDelayTooLarge(int psl, int delayMs);

        void onPushStatusChange(int status);

        void onPushStreamingSuccess(String roomId, String uid);

        void onReceiveAppMessage(String roomId, String uid, String veName, String data);

        /**
         * Numeric-id form of oniRoomDestroyed2.
         */
        @Deprecated
        void oniRoomDestroyed(long roomId);

        void oniRoomDestroyed2(String roomId);

        void onReceiveAppPrivateData(String data);

        void onReceiveEventFromPlayer(String data);

        void onReceiveEventFromPusher(String roomId, String uid, String data);

        void onReceivePeerAudioAndVideoTypeChange(String roomId, String uid, String veName, int pushType, int playType);

        @Deprecated
        void onReceivePeerAudioSuccess(long roomId, String uid);

        void onReceivePeerAudioSuccess2(String roomId, String uid);

        /**
         * The third audio success form adds veName to the room id and uid.
         */
        void onReceivePeerAudioSuccess3(String roomId, String uid, String veName);

        void onReceivePeerBufferEvent(String roomId, String uid, String veName, int media, int event);

        void onReceivePeerVideoSizeChanged(String roomId, String uid, String veName, int width, int height);

        @Deprecated
        void onReceivePeerVideoSuccess(long roomId, String uid);

        void onReceivePeerVideoSuccess2(String roomId, String uid);

        /**
         * Likewise, the third video success form adds veName.
         */
        void onReceivePeerVideoSuccess3(String roomId, String uid, String veName);

        void onRoomAxModeChanged(int axMode);

        void onRoomAxModeListChanged(List<UserAxMode> axModes);

        void onRsSuccess(String rsReqId);

        void onSelfAxModeChanged(int axMode);

        void onTranscoderCreated();

        void onTranscoderDestroyed();

        void onUserCapResult(Map<User, Map<User, List<Cap>>> caps);

        void onVeChangeResult(String roomId, String uid, String veName, boolean success);

        void onVeNameChanged(String roomId, String uid, String oldVeName, String newVeName);

        /**
         * The container (a FrameLayout) for a stream's window when the app lays out the windows
         * (layout type 2); null leaves it to the layout controller.
         */
        Object createWindowContainer(String roomId, String uid, String veName);
    }

    /**
     * Music and metronome mixer events.
     */
    @ObjectiveCName("PIMixerCallback")
    public interface MixerCallback {
        /**
         * The same events as the mixer methods of PeerCallback, except that progress arrives
         * through onProgressChanged instead of onMixerMusicProgressChanged.
         */
        void onMetronomeStopped();

        void onMixerMusicError(int ssrc, int code);

        void onMixerMusicFinished(int ssrc);

        void onMixerMusicStart();

        void onProgressChanged(long progress, float percent);
    }
}
