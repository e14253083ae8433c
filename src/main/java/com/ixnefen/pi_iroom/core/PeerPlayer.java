/*
 * Wraps one PlayerApi instance that plays a single remote peer's stream and passes its callbacks
 * on to a listener. It retries after player failures with growing delays, holds restarts while
 * paused, rebuilds split pusher events before forwarding them, and tracks stream size, pusher
 * delay and cumulative usage. It also decides whether a play target change needs a full url update
 * or only a ve name change. Most operations do nothing or return a sentinel once player is null,
 * which is set when stopping completes. Stopping posts work to the UI runner and blocks the caller
 * until the player confirms or a timeout forces completion.
 */
package com.ixnefen.pi_iroom.core;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.api.PlayerApi;
import com.ixnefen.pi_iroom.api.RoomManagerApi;
import com.ixnefen.pi_iroom.api.ScheduledScreenshotCallback;
import com.ixnefen.pi_iroom.api.UiTaskRunner;
import com.ixnefen.pi_iroom.data.IAEvent;
import com.ixnefen.pi_iroom.data.PIiRoomConfig;
import com.ixnefen.pi_iroom.data.PlayTargetSpec;
import com.ixnefen.pi_iroom.data.PlayerVolumeDetectConfig;
import com.ixnefen.pi_iroom.data.UsAct;
import com.ixnefen.pi_iroom.data.UsCapSpec;
import com.ixnefen.pi_iroom.data.User;
import com.ixnefen.pi_iroom.utils.DestroyCallback;
import com.ixnefen.pi_iroom.utils.JsonConverter;
import com.ixnefen.pi_iroom.utils.KeyUtils;
import com.ixnefen.pi_iroom.utils.LatchUtil;
import com.ixnefen.pi_iroom.utils.PlayerOptions;
import com.ixnefen.pi_iroom.utils.TextUtils;
import com.ixnefen.pi_iroom.window.UserWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;

public class PeerPlayer implements PlayerApi.PlayerCallback, PlayerHolder {
    public static final String TAG = "PeerPlayer";
    /**
     * Backoff bounds in milliseconds. They are public and non-final, so a change affects every
     * instance.
     */
    public static int INITIAL_RETRY_MS = 1000;
    public static int MAX_RETRY_MS = 8000;
    private final Logger logger;
    private final JsonConverter jsonConverter;
    private final UiTaskRunner scheduler;
    private final PlayerApi.PlayerCallback listener;
    private volatile PlayerApi player;
    /**
     * Delay for the next retry; 0 means the next retry is posted with no wait. It is reset to 0 on
     * the first audio or video success after a restart.
     */
    private volatile int retryDelay = 0;
    private volatile boolean paused;
    private volatile boolean stopped;
    private volatile boolean restartPending;
    /**
     * Handle of the last posted retry, kept so stopPlay can cancel it.
     */
    private volatile Object retryTask;
    /**
     * Last size from onReceivePeerVideoSizeChanged; 0 until the first report.
     */
    private volatile int streamHeight;
    private volatile int streamWidth;
    /**
     * Set on the first success and cleared by onPlayerRestart, so the listener hears each kind of
     * success at most once per restart.
     */
    private volatile boolean receiveVideoSuccess = false;
    private volatile boolean receiveAudioSuccess = false;
    /**
     * Parts of split events waiting for the rest, keyed by msg_id and then by part index.
     */
    private Map<Integer, TreeMap<Integer, IAEvent>> pendingEvents = new HashMap<>();
    /**
     * Last computed cumulative usage; also returned unchanged once player is null.
     */
    private long accumulatedTime;
    private long reReceiveBaseTime;
    /**
     * Last value from onPusherDelay; 0 before any report.
     */
    private volatile int pusherDelay;
    private PlayTargetSpec playTarget;
    private boolean isOneVeMode;
    private int pzbDataSource;

    private boolean debugLogging;
    private volatile PlayerVolumeDetectConfig volumeDetectConfig;

    PeerPlayer(Logger logger, UiTaskRunner scheduler, RoomManagerApi builder, String ioChoice, PlayTargetSpec spec, PlayerApi.PlayerCallback callback, UserWindow subscriberWindow, PIiRoomConfig roomConfig, boolean paused, int pzbDataSource1, PlayerOptions playerOptions, boolean isOneVeMode, JsonConverter jsonConverter, PlayerVolumeDetectConfig volumeDetectConfig) {
        this.logger = logger;
        this.jsonConverter = jsonConverter;
        this.scheduler = scheduler;
        this.listener = callback;
        this.isOneVeMode = isOneVeMode;
        this.paused = paused;
        pzbDataSource = pzbDataSource1;
        this.volumeDetectConfig = volumeDetectConfig;
        logger.s(TAG, "new PeerPlayer " + spec);

        debugLogging = roomConfig.debugLogging();

        User peerUser = User.create(spec.from_uid(), spec.ve_name());
        ArrayList<User> preferRecvUsers = roomConfig.preferRecvUsers();

        int preferRecvMode = roomConfig.preferRecvMode();
        // When the peer is not in the preferred list, or there is no list, mode 1 becomes 0 and
        // any other mode becomes 1. Listed peers keep the configured mode. For example,
        // preferRecvMode 1 for an unlisted peer gives 0.
        if (preferRecvUsers == null || !preferRecvUsers.contains(peerUser)) {
            int tmp;
            if (preferRecvMode == 1) {
                tmp = 0;
            } else {
                tmp = 1;
            }
            preferRecvMode = tmp;
        }
        // Passes this as the callback, so every player event goes through this class before it
        // reaches the listener.
        player = builder.createPlayer(ioChoice, spec, subscriberWindow, this, scheduler, roomConfig, preferRecvMode, pzbDataSource1, playerOptions);
        playTarget = spec;
    }

    /**
     * Runs when a delayed retry fires. If playback was paused in the meantime, the restart is only
     * flagged for later.
     */
    private void restartOrDefer() {
        if (paused) {
            restartPending = true;
        } else {
            scheduleStart();
        }
    }

    /**
     * Runs on the UI runner and clears the pending flag first. Only stream mode 5 gets a key built
     * from the play url and player tag, falling back to the bare play url when that key is empty.
     * p2p is true only when the result is non-empty. Other modes restart with p2p false and a null
     * url.
     */
    private void applyStream() {
        if (player == null) return;

        restartPending = false;
        boolean p2p = false;
        String s = null;
        if (playTarget.play_stream_mode() == 5) {
            s = KeyUtils.combine(player.getPlayUrl(), player.getPlayerTag());
            if (TextUtils.isEmpty(s)) {
                s = player.getPlayUrl();
            }
            if (!TextUtils.isEmpty(s)) {
                p2p = true;
            }
        }
        player.restartWithResetUrl(p2p, s);
    }

    /**
     * Does nothing while paused; resumeWithMode is what clears paused.
     */
    void resumePlayer() {
        if (player == null) return;

        if (paused) {
            return;
        }
        player.start();
    }

    /**
     * True when a restart was held back while paused and has not yet been applied by applyStream.
     */
    boolean isRestartPending() {
        return restartPending;
    }

    void scheduleStart() {
        if (player == null) return;

        scheduler.post(this::applyStream);
    }

    /**
     * paused is set before stopping, so retries that arrive afterwards only flag restartPending.
     */
    void deferPlayback() {
        if (player == null) return;

        paused = true;
        player.stop();
    }

    void resetPlayer() {
        if (player == null) return;

        player.reset();
    }

    /**
     * Calls reset on the player, the same call that resetPlayer makes.
     */
    public void startPlayback() {
        if (player == null) return;

        player.reset();
    }

    /**
     * Returns the same player value as getPzvtDelay, as a long and without logging when the player
     * is null.
     */
    long getLatency() {
        if (player == null) return -1;

        return player.getPzvtDelay();
    }

    PlayTargetSpec getPlayTarget() {
        return playTarget;
    }

    public PlayerApi getPlayer() {
        return player;
    }

    public UsCapSpec getCapSpec() {
        if (player == null) return null;

        return player.getUsCapSpec();
    }

    public int getArrcTarget() {
        if (player == null) {
            logger.e(TAG, "getArrcTarget but player is null");
            return -1;
        }

        return player.getArrcTarget();
    }


    public int getPushA50State() {
        if (player == null) {
            logger.e(TAG, "getPushA50State but player is null");
            return -1;
        }

        return player.getPushA50State();
    }

    public int getPzvtDelay() {
        if (player == null) {
            logger.e(TAG, "getPzvtDelay but player is null");
            return -1;
        }

        return player.getPzvtDelay();
    }

    /**
     * The total is the base saved at the last re-receive plus the player's current reading. For
     * example, base 500 and reading 120 give 620, which is also stored.
     */
    long getCumulativeTime() {
        if (player == null) return accumulatedTime;

        accumulatedTime = reReceiveBaseTime + player.get4GUsage();
        return accumulatedTime;
    }

    public int getPusherDelay() {
        return pusherDelay;
    }

    public long getExtraTs() {
        if (player == null) return -1;

        return player.getExtraTs();
    }

    @Override
    public void onChangeVeName(String oldVeName, String newVeName, String operator, String cmd) {
        listener.onChangeVeName(oldVeName, newVeName, operator, cmd);
    }

    @Override
    public void onCoreStatusResult(PlayTargetSpec p, int code, String desc) {
        listener.onCoreStatusResult(p, code, desc);
    }

    /**
     * While paused, no retry is posted and the restart is only flagged. Otherwise the retry runs
     * after the current delay, and the delay then advances. With the defaults, successive failures
     * wait 0, 1000, 2000, 4000, 8000, 8000 ms.
     */
    @Override
    public void onIJKNeedRetry(int actionType) {
        logger.e(TAG, "onIJKNeedRetry " + actionType + " " + playTarget.url().get(playTarget.play_stream_mode() - 1));
        if (paused) {
            restartPending = true;
        } else {
            retryTask = scheduler.postDelayed(() -> restartOrDefer(), retryDelay);
            // retry delay doubles each time, capped at MAX_RETRY_MS
            retryDelay = retryDelay == 0 ? INITIAL_RETRY_MS : Math.min(MAX_RETRY_MS, retryDelay * 2);
        }
    }

    @Override
    public void onPlayerRestart() {
        receiveAudioSuccess = false;
        receiveVideoSuccess = false;
    }

    @Override
    public void onPlayerVolumeChange(PlayTargetSpec p, int volume) {
        listener.onPlayerVolumeChange(p, volume);
    }

    @Override
    public void onPusherDelay(PlayTargetSpec p, int delay) {
        pusherDelay = delay;
        listener.onPusherDelay(p, delay);
    }

    /**
     * Stores the last computed total as the new base, so later totals add the player's reading on
     * top of everything counted so far.
     */
    @Override
    public void onReReceiveSuccess() {
        reReceiveBaseTime = accumulatedTime;
    }

    @Override
    public void onReceiveAudioSuccess(PlayTargetSpec p) {

        // Only the first audio success after a restart resets the backoff and notifies the
        // listener.
        if (!receiveAudioSuccess) {
            retryDelay = 0;
            receiveAudioSuccess = true;
            listener.onReceiveAudioSuccess(p);
        }

        // Volume detection is reapplied on every audio success, not just the first, using the last
        // stored config.
        if (volumeDetectConfig != null) {
            player.detectPlayerVolume(volumeDetectConfig.open(), volumeDetectConfig.threshold(), volumeDetectConfig.detect_interval());
        }
    }


    @Override
    public void onReceiveEventFromPusher(PlayTargetSpec p, String msg) {
        if (debugLogging) {
            logger.s(TAG, "onReceiveEventFromPusher " + msg);
        }

        IAEvent e = jsonConverter.parseIAEvent(msg);
        if (e == null) {
            return;
        }
        // Only these two event types are reassembled; a msg_id of 0 is forwarded unchanged.
        if (e.eventtype() == 1010 || e.eventtype() == 1005) {
            if (e.msg_id() == 0) {
                listener.onReceiveEventFromPusher(p, msg);
                return;
            }
            // messages split into parts are collected by msg_id until all parts arrived
            int msgId = e.msg_id();
            TreeMap<Integer, IAEvent> msgList = pendingEvents.get(msgId);
            if (msgList == null) {
                msgList = new TreeMap<>();
                pendingEvents.put(msgId, msgList);
            }

            // A repeated index replaces the earlier part, so duplicates do not count toward num.
            msgList.put(e.index(), e);


            // Parts are joined in ascending index order, whatever order they arrived in. For
            // example, with num 3 and indexes 2, 0, 1 arriving, the third part completes the set
            // and the data is joined as 0, 1, 2 under the type of the completing part.
            if (e.num() == msgList.size()) {
                StringBuilder builder = new StringBuilder();

                for (IAEvent v : msgList.values()) {
                    builder.append(v.iroom_data());
                }

                IAEvent newEvent = IAEvent.createMsg(e.eventtype(), builder.toString());

                listener.onReceiveEventFromPusher(p, jsonConverter.iaEventToJson(newEvent));
                pendingEvents.remove(msgId);
            }
        } else {
            listener.onReceiveEventFromPusher(p, msg);
        }
    }

    @Override
    public void onReceivePeerAudioAndVideoTypeChange(PlayTargetSpec p, int audioType, int videoType) {
        // Forwards the stored play target rather than the callback's argument.
        PlayTargetSpec realPlayTarget = playTarget;
        if (realPlayTarget == null) {
            logger.e(PeerPlayer.TAG, "onReceivePeerAudioAndVideoTypeChange but playTarget is null");
            return;
        }
        listener.onReceivePeerAudioAndVideoTypeChange(realPlayTarget, audioType, videoType);
    }

    @Override
    public void onReceivePeerBufferEvent(PlayTargetSpec p, int eventCode, int cost) {
        listener.onReceivePeerBufferEvent(p, eventCode, cost);
    }

    @Override
    public void onReceivePeerVideoSizeChanged(PlayTargetSpec p, int width, int height) {
        // Size is recorded only while a play target exists, so the getters keep the previous
        // values otherwise.
        PlayTargetSpec realPlayTarget = playTarget;
        if (realPlayTarget == null) {
            logger.e(PeerPlayer.TAG, "onReceivePeerVideoSizeChanged but playTarget is null");
            return;
        }
        streamWidth = width;
        streamHeight = height;
        listener.onReceivePeerVideoSizeChanged(realPlayTarget, width, height);
    }

    @Override
    public void onReceiveVideoSuccess(PlayTargetSpec p) {
        if (!receiveVideoSuccess) {
            retryDelay = 0;
            receiveVideoSuccess = true;
            listener.onReceiveVideoSuccess(p);
        }
    }

    /**
     * The listener always hears the result. On a non-zero result outside one-ve mode, the current
     * play target is sent to the player again.
     */
    @Override
    public void onVeChangeResult(PlayTargetSpec p, int result) {
        logger.s(TAG, " onVeChangeResult " + result);
        listener.onVeChangeResult(playTarget, result);

        if (result != 0) {
            if (!isOneVeMode) {
                if (player == null) {
                    logger.s(TAG, " onVeChangeResult but player is null");
                    return;
                }
                player.updatePlayTarget(playTarget, isOneVeMode, false, false, pzbDataSource);
            }
        }
    }

    @Override
    public void onViewChanged(PlayTargetSpec p, String viewId) {
        listener.onViewChanged(p, viewId);
    }

    public int getStreamWidth() {
        logger.s(TAG, "getStreamWidth " + streamWidth);
        return streamWidth;
    }

    public int getStreamHeight() {
        logger.s(TAG, "getStreamHeight " + streamHeight);
        return streamHeight;
    }


    /**
     * The only method that clears paused.
     */
    void resumeWithMode(int pzbDataSource2) {
        if (player == null) return;

        paused = false;
        player.resume(pzbDataSource2);
    }

    public void update4GUsageLimit(String limit) {
        if (player == null) {
            logger.e(TAG, "update4GUsageLimit but player is null");
            return;
        }
        player.update4GUsageLimit(limit);
    }

    /**
     * play_stream_mode is 1-based, so mode 2 selects url index 1. The VE parameter is replaced and
     * the new url is written into the list returned by playTarget.url() before the target is sent
     * again. Urls without a VE parameter are only logged.
     */
    public void changeVe(String newVeName) {
        if (player == null) return;

        logger.s(TAG, "changeVe " + newVeName);
        String s = "&VE=" + newVeName;
        int mode = playTarget.play_stream_mode();
        List<String> pzb = playTarget.url();

        String url = pzb.get(mode - 1);
        if (!TextUtils.isEmpty(url) && url.contains("&VE=")) {
            List<String> newPzb = pzb;
            url = pzb.get(mode - 1);
            newPzb.set(mode - 1, KeyUtils.replaceParam(url, s));
            player.updatePlayTarget(playTarget, isOneVeMode, false, false, pzbDataSource);
        } else {
            logger.e(PeerPlayer.TAG, "changeVe but url is null");
        }
    }

    /**
     * Passes enabled straight to the player's reconnect.
     */
    void setPlayerEnabled(boolean enabled) {
        if (player == null) return;

        player.reconnect(enabled);
    }

    public void setRecvMode(int mode) {
        if (player == null) {
            logger.e(TAG, "setRecvMode but player is null");
            return;
        }
        player.setRecvMode(mode);
    }

    /**
     * Timeout fallback. The stopped flag makes sure the callback runs once even if the player's
     * own confirmation arrives later.
     */
    private void stopImmediately(DestroyCallback callback) {
        player = null;
        if (stopped) return;
        stopped = true;
        callback.call();
    }

    @ObjectiveCName("stopPlay:")
    void stopPlay(DestroyCallback callback) {
        if (player == null) return;

        if (retryTask != null) {
            scheduler.cancel(retryTask);
            retryTask = null;
        }
        CountDownLatch latch = new CountDownLatch(1);
        DestroyCallback cb = () -> stopWithLatch(callback, latch);
        scheduler.post(() -> runOnPlayer(cb));

        // if the player does not report back in time, finish the stop without it
        if (!LatchUtil.await(latch, 10000L)) {
            logger.e(TAG, "stopPlay timeout");

            scheduler.post(() -> stopImmediately(callback));
        }
    }

    private void stopWithLatch(DestroyCallback callback, CountDownLatch latch) {
        scheduler.post(() -> stopAndSignal(callback, latch));
    }

    private void runOnPlayer(DestroyCallback callback) {
        PlayerApi current = player;
        if (current != null) current.stopPlay(callback);
    }

    /**
     * player is cleared before the stopped check, so whichever of this and stopImmediately runs
     * first reports completion, and the other only clears player.
     */
    private void stopAndSignal(DestroyCallback callback, CountDownLatch latch) {
        player = null;

        if (stopped) {
            return;
        }

        stopped = true;
        callback.call();
        logger.s(TAG, "before  latch countDown");
        latch.countDown();
        logger.s(TAG, "after  latch countDown");
    }

    @ObjectiveCName("cancelScheduledScreenshot:")
    void cancelScheduledScreenshot(int id) {
        if (player == null) return;

        player.cancelScheduledScreenshot(id);
    }

    public void setPusherEnabled(boolean enabled) {
        if (player == null) return;

        player.updatePushPlayStatus(enabled);
    }

    @ObjectiveCName("toggleMute")
    void toggleMute(Boolean mute) {
        if (player == null) return;

        player.toggleMute(mute);
    }

    public void audioChannelMix(int mode) {
        if (player == null) {
            logger.e(TAG, "audioChannelMix but player is null");
            return;
        }
        player.audioChannelMix(mode);
    }

    /**
     * Returns the player's result, or -1 when the player is gone.
     */
    public int sendZoomString(String key) {
        logger.s(TAG, "sendZoomString " + key);
        if (player == null) {
            logger.e(TAG, "sendZoomString but player is null");
            return -1;
        }
        return player.sendEventToPusher(key);
    }

    @ObjectiveCName("startTimedRecord:startTime:duration:")
    public boolean startTimedRecord(String recordPath, long startTime, int duration) {
        if (player == null) return false;

        return player.startTimedRecord(recordPath, startTime, duration);
    }

    @ObjectiveCName("startRecord:")
    public boolean startRecord(String recordPath) {
        if (player == null) return false;

        return player.startRecord(recordPath);
    }

    @ObjectiveCName("scheduleScreenshot:path:callback:")
    int scheduleScreenshot(long time, String path, ScheduledScreenshotCallback callback) {
        if (player == null) return -1;

        return player.scheduleScreenshot(time, path, callback);
    }

    /**
     * A target that reports noNeedUpdateTo is ignored. Urls are compared with VE set to 0, so a
     * ve-only change does not count as a url change. A full update happens when the old ve name is
     * empty, the mode changes or the url differs. Otherwise a different ve name is applied outside
     * one-ve mode with flags (true, false), or in one-ve mode only when changeVeName is set, with
     * flags (false, true).
     */
    void updatePlayTarget(PlayTargetSpec newPlayTarget, boolean isOneVeMode, int pzbDataSource, boolean changeVeName) {
        if (player == null) return;

        if (playTarget != null
                && newPlayTarget != null
                && playTarget.noNeedUpdateTo(newPlayTarget)) {
            logger.s(PeerPlayer.TAG, "updatePlayTarget no need to update");
            return;
        }
        logger.s(PeerPlayer.TAG, "updatePlayTarget oldPlayTarget " + playTarget
                + ", newPlayTarget " + newPlayTarget
                + ",isOneVeMode " + isOneVeMode
                + ", pzbDataSource " + pzbDataSource
                + ", changeVeName " + changeVeName);

        // Stored before the branch, so these values are kept even when the update is then ignored.
        this.isOneVeMode = isOneVeMode;
        this.pzbDataSource = pzbDataSource;


        int mode = playTarget.play_stream_mode();
        int newMode = newPlayTarget.play_stream_mode();

        String url = KeyUtils.replaceParam(playTarget.url().get(playTarget.play_stream_mode() - 1), "&VE=0");
        String newUrl = KeyUtils.replaceParam(newPlayTarget.url().get(newPlayTarget.play_stream_mode() - 1), "&VE=0");

        if (TextUtils.isEmpty(playTarget.ve_name()) || mode != newMode || !TextUtils.equals(url, newUrl)) {
            playTarget = newPlayTarget;
            player.updatePlayTarget(playTarget, isOneVeMode, false, false, pzbDataSource);
        } else if (!TextUtils.equals(playTarget.ve_name(), newPlayTarget.ve_name()) && (!isOneVeMode || changeVeName)) {
            playTarget = newPlayTarget;
            player.updatePlayTarget(playTarget, isOneVeMode, !isOneVeMode, isOneVeMode, pzbDataSource);
        } else {
            logger.s(PeerPlayer.TAG, "ignore this updatePlayTarget");
        }
    }

    public void sendAct(UsAct act) {
        if (player == null) return;

        player.takeUsAct(act);
    }

    /**
     * Always takes the one-ve path with changeVeName set, so a ve-only difference is applied with
     * flags (false, true).
     */
    public void setNewVeName(String newVeName, int pzbDataSource) {
        logger.s(TAG, "setNewVeName veName " + newVeName + ", pzbDataSource " + pzbDataSource);
        updatePlayTarget(playTarget.withVe_name(newVeName), true, pzbDataSource, true);
    }

    public void setArrcTarget(int size, List<Integer> aarcTargets) {
        if (player == null) {
            logger.e(TAG, "setArrcTarget but player is null");
            return;
        }

        logger.s(TAG, this + " " + "setArrcTarget size " + size + ", aarcTargets " + aarcTargets);
        player.setArrcTarget(size, aarcTargets);
    }

    public void setVolume(int volumeLeft, int volumeRight) {
        if (player == null) {
            logger.e(TAG, "setVolume2 but player is null");
            return;
        }
        // Converts percent to a fraction; 50 becomes 0.5f and 100 becomes 1.0f.
        player.setVolume(volumeLeft / 100.0f, volumeRight / 100.0f);
    }

    public void detectPlayerVolume(boolean open, short threshold, float detectInterval) {
        if (player == null) {
            logger.e(TAG, "detectPlayerVolume but player is null");
            return;
        }
        // Stored so it is applied again on each later audio success.
        volumeDetectConfig = PlayerVolumeDetectConfig.create(open, threshold, detectInterval);
        player.detectPlayerVolume(open, threshold, detectInterval);
    }

    public void updateRoomConfig(PIiRoomConfig roomConfig) {
        if (player == null) {
            logger.e(TAG, "updateRoomConfig but player is null");
            return;
        }
        player.updateRoomConfig(roomConfig);
    }
}
