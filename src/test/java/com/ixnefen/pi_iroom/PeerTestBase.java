/*
 * Shared harness for the peer tests. Before each test it clears PeerGlobals' configured flag,
 * starts a RoomServer and points PIiRoomShared's room and HTTP DNS URLs at it. It also grants
 * audio and camera permissions, initializes PIiRoom for GROUP, and sets up a plain activity with a
 * FrameLayout root. Peers made through newPeer are tracked, so that after each test they are
 * forced down and the looper is idled before the activity is destroyed, the server stopped and the
 * URLs cleared. Static helpers configure peers as the app's screens do, act as another device's
 * client, relay messages, and wait on conditions by idling the main looper. Recorder turns each
 * callback into a line of text that tests look up or count.
 */
package com.ixnefen.pi_iroom;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import apiserver.RoomServer;

import com.ixnefen.pi_iroom.api.AudioDeviceManager;
import com.ixnefen.pi_iroom.core.PeerGlobals;
import com.ixnefen.pi_iroom.data.ChangeRefreshRequestSpec;
import com.ixnefen.pi_iroom.data.CmdSpec;
import com.ixnefen.pi_iroom.data.LegacyCmdSpec;
import com.ixnefen.pi_iroom.impl.AndroidLiveBaseApi;
import com.ixnefen.pi_iroom.impl.AndroidPSLogger;
import com.ixnefen.pi_iroom.utils.JsonConverter;
import com.ixnefen.pi_iroom.window.UserWindow;
import com.ixnefen.pi_iroom.window.UserWindowUpdateListener;
import com.ixnefen.transcoder.TranscoderCallbacks;
import com.ixnefen.transcoder.TranscoderConfigV2;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * What the peer tests share: the room server stand-in that the SDK's settings point at, an
 * activity with a root layout, peers configured as the app's screens configure them, and a
 * callback that records what the peer reports.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PeerTestBase {
    /**
     * The group passed to PIiRoom.initialize and to other clients' requests. Tests also use it to
     * read the server's function sequence.
     */
    static final String GROUP = "g-test";

    RoomServer server;
    ActivityController<Activity> activityController;
    Activity activity;
    FrameLayout root;
    /**
     * Every peer that newPeer made, shut down in stopServer.
     */
    final List<PIiRoomPeer> peers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // A peer left configured by a failed test would block every later one (a second running peer).
        ReflectionHelpers.setStaticField(PeerGlobals.class, "configured", false);
        server = new RoomServer();
        // Started with port 0. The URL it returns is what the SDK is pointed at.
        String url = server.start(0);
        PIiRoomShared.setRoomServerUrl(url);
        PIiRoomShared.setHttpDnsUrl(server.httpDnsUrl());
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before initialize and before any peer is configured.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        PIiRoom.initialize(app, GROUP, 1, 0, 0, "", 2000, "IxTest");
        // setup() takes the activity through create, start and resume before root becomes its
        // content view.
        activityController = Robolectric.buildActivity(Activity.class).setup();
        activity = activityController.get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    @After
    public void stopServer() {
        // Each peer is forced down, then 20 rounds of idle(25) give at least half a second for
        // shutdown work before the activity is destroyed and the server stops.
        for (PIiRoomPeer peer : peers) {
            peer.forceShutdown();
        }
        for (int i = 0; i < 20; i++) {
            idle(25);
        }
        activityController.pause().stop().destroy();
        server.stop();
        // The URLs are nulled, so the next test starts with only the ones it sets.
        PIiRoomShared.setRoomServerUrl(null);
        PIiRoomShared.setHttpDnsUrl(null);
    }

    PIiRoomPeer newPeer(String uid, Recorder callback) {
        PIiRoomPeer peer = new PIiRoomPeer(activity, uid, true, callback);
        // Tracked so stopServer shuts it down even if the test fails.
        peers.add(peer);
        return peer;
    }

    /** As MultiGameWithVoiceFragment and PartyGameActivity configure a voice peer (audio only, 8) and resume it. */
    static void configureAudio(PIiRoomPeer peer, FrameLayout rootLayout, UserWindowUpdateListener listener) {
        // Voice settings: no video push, push fail timeout 30, echo cancellation mode 4. The
        // source is mono at 44100 with element size 2 and amplitude on, and the sink has one Java
        // audio encoder of format 14 at bitrate 32.
        PIiRoomShared.Config config = PIiRoomShared.Config.builder()
                .pushVideo(false)
                .backgroundBehavior(0)
                .pushDelayThreshold(3000)
                .pushFailTimeout(30)
                .stopPlayOnPause(true)
                .disableAudioManager(false)
                .aecMode(4)
                .build();
        TranscoderConfigV2.SourceFormat source = TranscoderConfigV2.SourceFormat.builder()
                .defaultCamera(1)
                .fixedGain(25.0f)
                .audioSampleRate(44100)
                .audioChannelNum(1)
                .audioElementSize(2)
                .enableAudioAmplitude(true)
                .build();
        TranscoderConfigV2.SinkFormat sink = TranscoderConfigV2.SinkFormat.builder()
                .type(0)
                .audio_param(Collections.singletonList(TranscoderConfigV2.AudioEncParam.builder()
                        .format(14).bitrate(32).useJavaAudioEncoder(true).build()))
                .maxDelayThreshold(3000)
                .build();
        // configure runs before onResume. The layout places the peer's windows in rootLayout and
        // reports them to the listener.
        peer.configure(config, layout(rootLayout, listener), 8, source, sink, null);
        peer.onResume();
    }

    /** As ScreenLiveActivity configures a host (audio and video, 1, from the given source) and resumes it. */
    static void configureVideo(PIiRoomPeer peer, FrameLayout rootLayout, UserWindowUpdateListener listener,
                               TranscoderConfigV2.SourceFormat source, TranscoderCallbacks.StatusCallback status) {
        // Like configureAudio, but it pushes video, uses push fail timeout 60 and turns on speaker
        // and volume detection. It also adds one video encoder at 320x240, 15 fps and key interval
        // 2.0, and passes type 1 and a status callback.
        PIiRoomShared.Config config = PIiRoomShared.Config.builder()
                .pushVideo(true)
                .backgroundBehavior(0)
                .pushDelayThreshold(3000)
                .pushFailTimeout(60)
                .stopPlayOnPause(true)
                .disableAudioManager(false)
                .aecMode(4)
                .enableDetectSpeakerAndVolume(true)
                .build();
        TranscoderConfigV2.SinkFormat sink = TranscoderConfigV2.SinkFormat.builder()
                .type(0)
                .audio_param(Collections.singletonList(TranscoderConfigV2.AudioEncParam.builder()
                        .format(14).bitrate(32).useJavaAudioEncoder(true).build()))
                .video_param(Collections.singletonList(TranscoderConfigV2.VideoEncParam.builder()
                        .format(1).width(320).height(240).bitrate(400).fps(15).keyinterval_sec(2.0f).build()))
                .maxDelayThreshold(3000)
                .build();
        peer.configure(config, layout(rootLayout, listener), 1, source, sink, status);
        peer.onResume();
    }

    static PIiRoom.LayoutConfig layout(FrameLayout rootLayout, UserWindowUpdateListener listener) {
        // Windows cannot be dragged, and the press threshold is the platform's long-press timeout.
        return PIiRoom.LayoutConfig.builder()
                .draggable(false)
                .dragDistanceThreshold(15)
                .pressTimeThreshold(ViewConfiguration.getLongPressTimeout())
                .rootLayout(rootLayout)
                .userWindowUpdateListener(listener)
                .build();
    }

    /** Leaves the room with a leave command, as PeerCommander.leaveRoom sends its commands. */
    static void leave(PIiRoomPeer peer, String room) {
        JsonConverter json = JsonConverter.getInstance(AndroidPSLogger.getInstance());
        // A single legacy leave command for the room, sent through changeBehavior with false.
        peer.changeBehavior(false, Collections.singletonList(
                CmdSpec.create(room, json.legacyCmdToJson(LegacyCmdSpec.createLeaveCmd()))));
    }

    /**
     * Another device's client joins the room pushing (or leaves it), as its SDK posts the change to
     * the room server; returns the server's answer.
     */
    String otherClient(String room, String uid, boolean join) {
        JsonConverter json = JsonConverter.getInstance(AndroidPSLogger.getInstance());
        // Joining builds a join command with two true flags; leaving builds a leave command.
        LegacyCmdSpec cmd = join ? LegacyCmdSpec.createJoinCmd(null, null, true, true) : LegacyCmdSpec.createLeaveCmd();
        // The request comes from device "other-device" in GROUP and is posted straight to the
        // server's change endpoint with timeout 2000. A null answer fails the test.
        ChangeRefreshRequestSpec request = ChangeRefreshRequestSpec.change("v", "other-device", GROUP, uid, false,
                Collections.singletonList(CmdSpec.create(room, json.legacyCmdToJson(cmd))), null, null);
        String answer = AndroidLiveBaseApi.httpPost(server.baseUrl() + "/rooms/memberships/change/", "",
                json.changeRefreshRequestToJson(request), 2000);
        assertNotNull(answer);
        return answer;
    }

    /** The app relays the room message the other client's answer asked it to send. */
    static void relayAnswer(String answer, PIiRoomPeer to) {
        JsonConverter json = JsonConverter.getInstance(AndroidPSLogger.getInstance());
        // Takes the first destination's message from the answer's signalling command and feeds it
        // to the peer as if the app had received it.
        to.onMessageInput(json.messageToJson(json.parseChangeRefreshResult(answer).sigcmd().dst().get(0).bc()));
    }

    /** The app relays the messages a peer gave it to another peer. */
    static void relay(Recorder from, PIiRoomPeer to) {
        // Waits for at least one message and passes every recorded data string to the target. It
        // then clears the list, so the next relay sends only messages recorded later.
        await("a message to relay", () -> !from.messages.isEmpty());
        for (String[] message : from.messages) {
            to.onMessageInput(message[2]);
        }
        from.messages.clear();
    }

    /** Runs what is due on the main looper, then lets the SDK's own threads work for ms. */
    static void idle(long ms) {
        // Idling before and after the sleep runs both what was already queued and what the SDK
        // threads posted during it.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Sets the interrupt flag again instead of dropping it.
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, failing after 10 s. */
    static void await(String what, BooleanSupplier condition) {
        // The condition is checked before each 10 ms idle, so one that already holds returns at
        // once. fail throws, which ends the loop on timeout.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            idle(10);
        }
    }

    /** Records what a peer reports, one line per event ("joined r1", "error 2013"). */
    static class Recorder extends SimplePeerCallback implements UserWindowUpdateListener {
        /**
         * Both lists are copy-on-write, so a test can read them while callbacks add from other
         * threads.
         */
        final List<String> events = new CopyOnWriteArrayList<>();
        /** Messages the peer gave the app to relay: {roomId, toUid, data}. */
        final List<String[]> messages = new CopyOnWriteArrayList<>();

        boolean has(String event) {
            // Matches the whole line exactly.
            return events.contains(event);
        }

        long count(String prefix) {
            // Counts by prefix. For example, "external" counts every external state line, whatever
            // the state.
            return events.stream().filter(e -> e.startsWith(prefix)).count();
        }

        @Override
        public void onJoinediRoom2(String roomId) {
            events.add("joined " + roomId);
        }

        @Override
        public void onLeftiRoom2(String roomId) {
            events.add("left " + roomId);
        }

        @Override
        public void onLeftAlliRoom() {
            events.add("leftAll");
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            events.add("error " + errorCode);
        }

        @Override
        public void onTranscoderCreated() {
            events.add("transcoderCreated");
        }

        @Override
        public void onTranscoderDestroyed() {
            events.add("transcoderDestroyed");
        }

        @Override
        public void onPushStreamingSuccess(String roomId, String uid) {
            events.add("pushed " + roomId + " " + uid);
        }

        @Override
        public void onReceivePeerAudioSuccess2(String roomId, String uid) {
            events.add("audio " + roomId + " " + uid);
        }

        @Override
        public void onReceivePeerVideoSuccess2(String roomId, String uid) {
            events.add("video " + roomId + " " + uid);
        }

        @Override
        public void onPeerLeft2(String roomId, String uid) {
            events.add("peerLeft " + roomId + " " + uid);
        }

        @Override
        public void onKickout(String roomId) {
            events.add("kickout " + roomId);
        }

        @Override
        public void onMessageOutput2(String roomId, String uid, String data) {
            // Kept apart from events as {roomId, uid, data}, so relay can pass on the data.
            messages.add(new String[]{roomId, uid, data});
        }

        @Override
        public void onMicStateChange(boolean changeBySelf, int micVolume, boolean micSelfControl) {
            events.add("mic " + changeBySelf + " " + micVolume + " " + micSelfControl);
        }

        @Override
        public void onChangeExternalState(String state) {
            events.add("external " + state);
        }

        @Override
        public void onAecStatusChanged(boolean opened) {
            events.add("aec " + opened);
        }

        @Override
        public void onAudioDeviceChanged(AudioDeviceManager.AudioDevice audioDevice) {
            events.add("device " + audioDevice);
        }

        @Override
        public void onNetworkChange(int connectionType) {
            events.add("network " + connectionType);
        }

        @Override
        public void onMixerMusicStart() {
            events.add("mixerStart");
        }

        @Override
        public void onMixerMusicFinished(int ssrc) {
            events.add("mixerFinished " + ssrc);
        }

        @Override
        public void onMixerMusicError(int ssrc, int code) {
            events.add("mixerError " + ssrc + " " + code);
        }

        @Override
        public void onMixerMusicProgressChanged(long progress, float percent) {
            events.add("progress " + progress + " " + percent);
        }

        @Override
        public void onMetronomeStopped() {
            events.add("metronomeStopped");
        }

        @Override
        public void onWindowAdded(UserWindow window) {
            // Window lines carry the window's uid. The main-window line names only the new main
            // window.
            events.add("window+ " + window.getUid());
        }

        @Override
        public void onWindowRemoved(UserWindow window) {
            events.add("window- " + window.getUid());
        }

        @Override
        public void onWindowMoved(UserWindow newMainWindow, UserWindow oldMainWindow) {
            events.add("main " + newMainWindow.getUid());
        }

        /**
         * Clicks and long presses on windows are not recorded.
         */
        @Override
        public void onWindowClick(View view, String uid) {
        }

        @Override
        public void onWindowLongPress(View view, String uid) {
        }
    }
}
