/*
 * Runs peer-level operations for a room. Screenshot requests go out to the local transcoder or to
 * remote players found in the room's play targets, and each request is tracked by id so it can be
 * cancelled. A new push config is applied by rebuilding every push target on the room executor.
 * Reachability changes are passed to the bridge, re-enable all players when connected, and are
 * reported to callbacks on the UI runner. The room state it reads and changes (uid, play and push
 * targets, transcoder, logger) belongs to the shared RoomPeer.
 */
package com.ixnefen.pi_iroom.core;

import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.aosp.SparseArrayCompat;
import com.ixnefen.pi_iroom.api.NetworkMonitorApi;
import com.ixnefen.pi_iroom.api.ScheduledScreenshotCallback;
import com.ixnefen.pi_iroom.api.UiTaskRunner;
import com.ixnefen.pi_iroom.data.PushTargetConfigSpec;
import com.ixnefen.pi_iroom.data.PushTargetSpec;
import com.ixnefen.pi_iroom.data.User;
import com.ixnefen.pi_iroom.utils.NetworkChangeCallback;
import com.ixnefen.pi_iroom.utils.RsCallback;
import com.ixnefen.pi_iroom.utils.ScreenshotCollector;
import com.ixnefen.pi_iroom.utils.ScreenshotRequest;
import com.ixnefen.pi_iroom.utils.ScreenshotTarget;
import com.ixnefen.pi_iroom.utils.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PeerManager implements NetworkMonitorApi.ReachabilityCallback {
    private static final String TAG = "PIiRoomPeer";

    private final RoomPeer room;
    private final NetworkMonitorApi bridge;
    private final UiTaskRunner uiExecutor;
    private final PIiRoomShared.PeerCallback peerCallback;

    /**
     * Maps a ScreenshotRequest id to the request holding the per-target request ids, so
     * cancelScheduledScreenshot can reach every target that was scheduled.
     */
    private final SparseArrayCompat<ScreenshotRequest> screenshotRequests = new SparseArrayCompat<>();
    /**
     * Volatile so a callback set from another thread is seen by onConnectionTypeChanged, which
     * reads it once before posting to the UI runner.
     */
    private volatile NetworkChangeCallback networkChangeCallback;

    PeerManager(
            RoomPeer room,
            NetworkMonitorApi bridge,
            UiTaskRunner scheduler,
            PIiRoomShared.PeerCallback callback
    ) {
        this.room = room;
        this.bridge = bridge;
        this.uiExecutor = scheduler;
        peerCallback = callback;
    }

    @Deprecated
    public void setNetworkChangeCallback(NetworkChangeCallback callback) {
        networkChangeCallback = callback;
    }

    /**
     * Unknown ids are ignored without logging. Each target is cancelled where it was scheduled: in
     * the transcoder when the target uid is the room's own uid, otherwise through the player now
     * keyed by that uid. A player that has since gone is only logged.
     */
    void cancelScheduledScreenshot(int id) {
        room.logger.s(TAG, "cancelScheduledScreenshot " + id);
        Map<String, PeerPlayer> playerMap = getPlayersByUid();
        ScreenshotRequest request = screenshotRequests.get(id);
        if (request != null) {
            for (ScreenshotTarget target : request.getTargets()) {
                int reqId = target.getRequestId();
                String targetId = target.getUid();
                if (TextUtils.equals(room.uid, targetId)) {
                    room.transcoder.cancelScheduledScreenshot(reqId);
                } else {
                    PeerPlayer player = playerMap.get(targetId);
                    if (player != null) {
                        player.cancelScheduledScreenshot(reqId);
                    } else {
                        room.logger.e(TAG, "cancelScheduledScreenshot request " + targetId + ", but player is null");
                    }
                }
            }
        }
    }

    /**
     * targets maps uid to output path. One collector, sized to the target count and tagged with
     * the request id, is shared by all targets. Returns the request id, or -1 when any target
     * fails. For example, with targets self, A and B where B has no player, self and A are
     * scheduled, then both are cancelled and -1 is returned.
     */
    int scheduleScreenshot(long time, Map<String, String> targets, ScheduledScreenshotCallback callback) {

        room.logger.s(TAG, "scheduleScreenshot " + time + " " + targets);

        Map<String, PeerPlayer> playerMap = getPlayersByUid();

        ScreenshotRequest request = new ScreenshotRequest();
        ScreenshotCollector collector = new ScreenshotCollector(targets.size(), callback, request.getId());
        for (String id : targets.keySet()) {
            String path = targets.get(id);
            if (TextUtils.equals(room.uid, id)) {
                int reqId = room.transcoder.scheduleScreenshot(time, path, collector);
                // -1 is the failure signal; the loop stops at the first failing target, so later
                // targets are never scheduled.
                if (reqId == -1) {
                    room.logger.e(TAG, "scheduleScreenshot request self, but transcoder is null");
                    return abortScreenshot(request);
                }
                request.addTarget(id, reqId);
            } else {
                PeerPlayer player = playerMap.get(id);
                if (player != null) {
                    int requiredId = player.scheduleScreenshot(time, path, collector);
                    if (requiredId == -1) {
                        return abortScreenshot(request);
                    }
                    request.addTarget(id, requiredId);
                } else {
                    room.logger.e(TAG, "scheduleScreenshot request " + id + ", but player is null");
                    return abortScreenshot(request);
                }
            }
        }

        screenshotRequests.put(request.getId(), request);

        return request.getId();
    }

    /**
     * The request is registered first because cancelScheduledScreenshot only acts on ids found in
     * the map. That call cancels the targets already added, and the request is then removed so a
     * failed id is not kept.
     */
    private int abortScreenshot(ScreenshotRequest request) {
        screenshotRequests.put(request.getId(), request);
        cancelScheduledScreenshot(request.getId());
        screenshotRequests.remove(request.getId());
        return -1;
    }

    /**
     * Keyed by a User built from uid and ve name, so one uid with two ve names gives two entries.
     */
    Map<User, PeerPlayer> getPlayersByUser() {
        Map<User, PeerPlayer> r = new HashMap<>();
        for (PeerPlayer player : room.playTargets.values()) {
            r.put(User.create(player.getPlayTarget().from_uid(), player.getPlayTarget().ve_name()), player);
        }
        return r;
    }

    /**
     * Checked again here because the room can be destroyed between queueing and running on the
     * executor. Every current push target is rebuilt with only push_config replaced.
     */
    private void doUpdatePushConfig(PushTargetConfigSpec config) {
        if (room.rejectIfDestroyed("doUpdatePushConfig")) {
            return;
        }
        for (PushTargetSpec spec : room.pushTargets.values()) {
            room.updatePush(spec.toBuilder()
                    .push_config(config)
                    .build());
        }
    }

    void sendRequest(String type, String parameters, RsCallback<String> callback) {
        room.serverClient.postRoomServer(type, parameters, callback);
    }

    @Deprecated
    void toggleMute(boolean mute, int reserved) {
        room.logger.s(TAG, "toggleMute " + mute + ", bitrate " + reserved);
        room.transcoder.toggleMute(mute, reserved);
    }

    /**
     * If two players share a uid, the one iterated later replaces the earlier entry.
     */
    Map<String, PeerPlayer> getPlayersByUid() {
        Map<String, PeerPlayer> r = new HashMap<>();
        for (PeerPlayer player : room.playTargets.values()) {
            r.put(player.getPlayTarget().from_uid(), player);
        }
        return r;
    }


    void updatePushConfig(PushTargetConfigSpec config) {

        if (room.rejectIfDestroyed("updatePushConfig")) {
            return;
        }
        room.logger.s(TAG, "updatePushConfig " + config);
        // Runs on the room executor, so this method returns before any push target is updated.
        room.executor.execute(() -> doUpdatePushConfig(config));
    }

    @Override
    public void onConnectionTypeChanged(int connectionType) {
        room.logger.s(TAG, "onConnectionTypeChanged " + connectionType);

        // Read once so the UI task uses the callback that was set when the change arrived, even if
        // it is replaced before the task runs.
        NetworkChangeCallback callback = networkChangeCallback;
        uiExecutor.post(() -> notifyNetworkChange(connectionType, callback));

        // connection type 8 is treated as disconnected
        boolean isConnected = connectionType != 8;
        bridge.notifyNetworkChanged(isConnected);
        // Players are only re-enabled here; a disconnect does not disable them.
        if (isConnected) {
            for (PeerPlayer player : room.playTargets.values()) {
                player.setPlayerEnabled(true);
            }
        }
        room.refreshBehavior(false, 1000);
    }

    /**
     * The room callback is told first, then the local one; each is skipped when null.
     */
    private void notifyNetworkChange(int i, NetworkChangeCallback localCallback) {
        PIiRoomShared.PeerCallback c = peerCallback;
        if (c != null) {
            c.onNetworkChange(i);
        }
        if (localCallback != null) {
            localCallback.onNetworkChange(i);
        }
    }
}
