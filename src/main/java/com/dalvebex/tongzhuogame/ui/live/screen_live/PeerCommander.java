/*
 * Drives one room peer with stream commands. Each command is a CmdSpec that pairs a stream id with
 * a LegacyCmdSpec serialized to JSON, and the commands go to the peer's changeBehavior. Public
 * instance methods other than switchRoom, sendLegacyCmd, playStream and shutdownAll first call
 * isInvalid and return silently when the peer is null or the stream id is 0. Push-style commands
 * fix the push, play and stream modes at 2 and may carry URLs, while play-style commands carry the
 * requested stream mode. The static helpers preload a stream and post a membership cleanup to a
 * room server.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live;

import android.text.TextUtils;

import com.ixnefen.pi_iroom.PIiRoom;
import com.ixnefen.pi_iroom.PIiRoomPeer;
import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.data.ChangeRefreshRequestSpec;
import com.ixnefen.pi_iroom.data.ChangeRefreshResultSpec;
import com.ixnefen.pi_iroom.data.CmdSpec;
import com.ixnefen.pi_iroom.data.LegacyCmdSpec;
import com.ixnefen.pi_iroom.data.PlayTargetSpec;
import com.ixnefen.pi_iroom.data.RxConfigSpec;
import com.ixnefen.pi_iroom.impl.AndroidPSLogger;
import com.ixnefen.pi_iroom.utils.JsonConverter;
import com.ixnefen.pi_iroom.utils.PeerHook;
import com.ixnefen.pi_iroom.utils.PostUtil;
import com.ixnefen.pi_iroom.utils.RsCallback;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.utils.DeviceUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.powerinfo.player.PIMediaPlayer;

public class PeerCommander {
    public static final String RTMP_PUSH_BASE_URL = "rtmp://video-center-bj.alivecdn.com/liveapp/";
    public static final String VHOST_QUERY = "?vhost=test.live.app.example";
    public static final String HTTP_FLV_URL_FORMAT = "http://test.live.app.example/liveapp/%d.flv?pbsize=8192";
    private static final JsonConverter JSON_CONVERTER = JsonConverter.getInstance(AndroidPSLogger.getInstance());
    /**
     * The String.format arguments go in the order integer, string, string, integer, matching %d,
     * %s, %s, %d.
     */
    public static final String PZSP_URL_FORMAT = "pzsp://pzlive%d.powzamedia.com:7788/live/fd/trans/GEN-ENC-0/%s/mlinkm/%s?ndselect=%d&linkmode=7";
    private final PIiRoomPeer peer;
    /**
     * 0 means unusable. isInvalid tests for it and shutdown resets it to 0. switchRoom overwrites
     * it with any value, 0 included.
     */
    private long streamId;

    private String pushUrl;
    private String playUrl;

    private String fromUid;
    private int streamMode;

    public PeerCommander(PIiRoomPeer peer, long streamId, String pushUrl, String playUrl, String fromUid, int streamMode) {
        this.peer = peer;
        this.streamId = streamId;
        this.pushUrl = pushUrl;
        this.playUrl = playUrl;
        this.fromUid = fromUid;
        this.streamMode = streamMode;
    }

    public static void preloadStream(String fromUserId, String toUserId, long srid, String url, int playStreamMode) {
        preloadWithRefresh(fromUserId, toUserId, srid, url, playStreamMode, false);
    }

    private boolean isInvalid() {
        return peer == null || streamId == 0;
    }


    /**
     * Clears the peer hook first, then sends a push command for the current stream with
     * leave_origin_behavior set to 1.
     */
    public void leaveRoom() {
        if (isInvalid()) {
            return;
        }
        updatePeerHook(true);
        peer.changeBehavior(false, Collections.singletonList(buildPushCmd(streamId, true)));
    }

    /**
     * After the id is reset, every guarded call returns early until switchRoom sets a new id.
     */
    public void shutdown() {
        if (isInvalid()) {
            return;
        }
        peer.forceShutdown();
        streamId = 0;
    }

    /**
     * Sends one play command for srid inside a change request, plus a result spec with rs_result
     * 0, one joined room and one play target, to PIiRoom.preload. Mode 4 also calls the player's
     * global preload with the URL first.
     */
    private static void preloadWithRefresh(String fromUserId, String toUserId, long srid, String url, int playStreamMode, boolean refresh) {
        if (playStreamMode == 4) {
            PIMediaPlayer.psglobal_preload(url);
            PSLog.s("GameChatEngine", "PIMediaPlayer psglobal_preload " + url);
        }
        ChangeRefreshRequestSpec refreshRequestSpec = ChangeRefreshRequestSpec.change("1.9.2.0-20200924-1000R-130-fix", DeviceUtil.getDeviceId(),
                PIiRoomShared.getGroupId(), fromUserId, false,
                Collections.singletonList(buildPlayCmd(srid, true, playStreamMode)), "", "");


        // Arrays.asList gives five fixed slots, so set works but add would throw. The URL goes
        // into slot playStreamMode - 1, so mode 4 fills index 3, and a mode outside 1..5 throws an
        // index exception.
        List<String> playUrlList = Arrays.asList("", "", "", "", "");
        playUrlList.set(playStreamMode - 1, url);
        PlayTargetSpec playTargetSpec = PlayTargetSpec.builder().play_stream_mode(playStreamMode)
                .srid(String.valueOf(srid)).to_uid("")
                .from_uid(toUserId)
                .pzb_data(Arrays.asList("", "", "", "", ""))
                .url(playUrlList).build();
        ChangeRefreshResultSpec changeRefreshResultSpec = ChangeRefreshResultSpec.builder().rs_result(0)
                .joined_srooms(Collections.singletonList(String.valueOf(srid)))
                .rx_config(RxConfigSpec.builder().build())
                .play_targets(Collections.singletonList(playTargetSpec)).build();
        PIiRoom.preload(PIiRoomShared.getNdSelect(), PIiRoomShared.getGroupId(), refreshRequestSpec, changeRefreshResultSpec, refresh);
    }

    /**
     * After the guard, the work runs on the peer's worker thread, so the preload call is made
     * before the play command on that thread.
     */
    public void changeStreamModeAsync(int mode) {
        if (isInvalid()) {
            return;
        }
        // The isInvalid check runs on the caller's thread. streamId is read here too, so the worker
        // task uses the id that passed the check.
        final long srid = streamId;
        peer.runOnWorkerThread(() -> {

            // The preload passes the peer's own uid as the from user and fromUid as the to user,
            // with refresh set to true.
            if (mode == 5 || mode == 4) {
                if (!TextUtils.isEmpty(fromUid)) {
                    preloadWithRefresh(peer.getUid(), String.valueOf(fromUid), srid, playUrl, mode, true);
                }
            }
            updatePeerHook(false);
            peer.changeBehavior(false, Collections.singletonList(buildPlayCmd(srid, true, mode)));
        });
    }

    /**
     * Checks only srid, not isInvalid, so it works whatever streamId holds, but it needs a
     * non-null peer. Passes true as the first argument to changeBehavior.
     */
    public void sendLegacyCmd(long srid) {
        if (srid == 0) {
            return;
        }
        peer.changeBehavior(true, Collections.singletonList(buildLegacyCmd(srid)));
    }

    /**
     * Unlike shutdown, it leaves streamId set, so later guarded calls still reach the peer.
     */
    public void stop() {
        if (isInvalid()) {
            return;
        }
        peer.forceShutdown();
    }

    private CmdSpec buildLegacyCmd(long srid) {
        LegacyCmdSpec legacyCmd = LegacyCmdSpec.builder()
                .push_mode(1)
                .play_mode(1)
                .build();
        return CmdSpec.create(srid, JSON_CONVERTER.legacyCmdToJson(legacyCmd));
    }

    /**
     * Serializes a refresh request for uid to JSON and posts it to the membership-clean path of
     * rsUrl. The outcome goes to rsCallback.
     */
    public static void cleanRoomMembership(String uid, String rsUrl, RsCallback<String> rsCallback) {
        PostUtil postUtil = new PostUtil(rsUrl);
        ChangeRefreshRequestSpec refreshRequestSpec = ChangeRefreshRequestSpec.refresh("1.9.2.0-20200924-1000R-130-fix", DeviceUtil.getDeviceId(),
                PIiRoomShared.getGroupId(), uid);
        postUtil.postRoomServer("/rooms/memberships/clean/", JSON_CONVERTER.changeRefreshRequestToJson(refreshRequestSpec), rsCallback);

    }

    /**
     * push_mode is always 1. For example, mode 3 gives play_mode 2 and mode 5 gives play_mode 4,
     * and play_stream_mode is set to the mode itself.
     */
    private static CmdSpec buildPlayCmd(long srid, boolean leaveOriginBehavior, int mode) {
        LegacyCmdSpec.Builder builder = LegacyCmdSpec.builder();
        builder.play_stream_mode(mode)
                .push_mode(1);
        if (leaveOriginBehavior) {
            builder.leave_origin_behavior(1);
        }
        // stream modes 4 and 5 use play mode 4, all others play mode 2
        if (mode == 5 || mode == 4) {
            builder.play_mode(4);
        } else {
            builder.play_mode(2);
        }
        return CmdSpec.create(srid, JSON_CONVERTER.legacyCmdToJson(builder.build()));
    }


    /**
     * Synchronous form of changeStreamModeAsync: it does no preload, sets no leave flag, and sends
     * from the caller's thread.
     */
    public void switchStreamMode(int modeId) {
        if (isInvalid()) {
            return;
        }
        updatePeerHook(false);
        peer.changeBehavior(false, Collections.singletonList(buildPlayCmd(streamId, false, modeId)));
    }

    public void enterPlayMode() {
        if (isInvalid()) {
            return;
        }
        updatePeerHook(true);
        peer.changeBehavior(false, Collections.singletonList(buildPushCmd(streamId, false)));
    }


    /**
     * true removes the hook. false installs a hook whose join and leave callbacks both return
     * false.
     */
    private void updatePeerHook(boolean isPlay) {
        if (isPlay) {
            peer.setPeerHook(null);
        } else {
            peer.setPeerHook(new PeerHook() {
                @Override
                public boolean onPeerLeft2(String fromRid, String stream) {
                    return false;
                }

                @Override
                public boolean onPeerJoined2(String fromRid, String stream) {
                    return false;
                }

            });
        }
    }

    /**
     * The URLs come from this instance, whatever srid is passed. They are added only when both
     * pushUrl and playUrl are non-empty. The push URL is encoded as UTF-8 form data, so a space
     * becomes +. The play URL is added unencoded, and only when streamMode is 5.
     */
    private CmdSpec buildPushCmd(long srid, boolean leaveOriginBehavior) {
        LegacyCmdSpec.Builder builder = LegacyCmdSpec.builder();
        builder.push_mode(2)
                .play_mode(2)
                .play_stream_mode(2);
        if (leaveOriginBehavior) {
            builder.leave_origin_behavior(1);
        }
        if (!TextUtils.isEmpty(pushUrl) && !TextUtils.isEmpty(playUrl)) {
            try {
                String encodePushUrl = URLEncoder.encode(pushUrl, "utf-8");
                builder.push_url_turnp(encodePushUrl);
                if (streamMode == 5) {
                    builder.cdn_play_url(playUrl);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        LegacyCmdSpec cmdSpec = builder.build();
        return CmdSpec.create(srid, JSON_CONVERTER.legacyCmdToJson(cmdSpec));
    }

    /**
     * Sets streamId without any guard, so it also revives the commander after shutdown. Both
     * commands go in a single changeBehavior call: the new stream with the leave flag first, then
     * the former stream without it when formerStreamId is non-zero.
     */
    public void switchRoom(long newStreamId, long formerStreamId) {
        streamId = newStreamId;
        List<CmdSpec> cmds = new ArrayList<>();
        cmds.add(buildPushCmd(newStreamId, true));
        if (formerStreamId != 0) {
            cmds.add(buildPushCmd(formerStreamId, false));
        }
        peer.changeBehavior(false, cmds);
    }

    /**
     * Leaves streamId unchanged and passes true as the first argument to changeBehavior.
     */
    public void playStream(long srid) {
        peer.changeBehavior(true, Collections.singletonList(buildPushCmd(srid, false)));
    }

    /**
     * Runs with no guard and does not reset streamId.
     */
    public void shutdownAll(long... srids) {
        peer.forceShutdown();
    }
}
