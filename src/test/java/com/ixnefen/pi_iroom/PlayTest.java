/*
 * Drives viewer peers against the room server and checks what they play and where each player
 * lands. Each test makes peers through the base class, configures them for audio and sets up other
 * clients in room 501. Joins and plays finish asynchronously, so the test then polls the strings
 * its Recorder callbacks log. Layout is read from the players' layout params and parents, and
 * volume and recording from fields of the video view read by reflection. Refused play targets show
 * up as the error events they raise.
 */
package com.ixnefen.pi_iroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.ixnefen.pi_iroom.api.ScheduledScreenshotCallback;
import com.ixnefen.pi_iroom.core.PeerPlayer;
import com.ixnefen.pi_iroom.window.UserWindow;

import net.powerinfo.videoview.PIVideoView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/**
 * Pulling remote streams into the player, the video windows they get, screenshots and recording.
 */
public class PlayTest extends PeerTestBase {

    @Test
    public void pullRemoteStreamsAndLayOutWindows() {
        Recorder viewerCb = new Recorder();
        PIiRoomPeer viewer = newPeer("1002", viewerCb);
        configureAudio(viewer, root, viewerCb);
        // As UserWindowLayoutUtil lays out a room: the host's place full size, a small one for others.
        viewer.resetUserWindows(Arrays.asList(new UserWindow(0, 0, -1, -1, 0, "1001"),
                new UserWindow(20, 10, 160, 120, 1)));
        // Both remote clients are set up in room 501 before the join, so the viewer's single join
        // ends up playing both of them.
        otherClient("501", "1001", true);
        otherClient("501", "1003", true);

        viewer.joinAsViewer("501", 2, "1001", null);
        await("plays both", () -> viewerCb.has("video 501 1001") && viewerCb.has("video 501 1003"));
        // 1001 takes the window bound to its uid and 1003 takes the unbound 160-wide one, so the
        // used windows come back in that order.
        assertEquals(Arrays.asList("1001", "1003"), uids(viewer.getUsedUserWindows()));
        assertTrue(viewerCb.has("window+ 1001") && viewerCb.has("window+ 1003"));
        PIVideoView small = viewer.getPlayer2("501", "1003");
        assertSame("players go into the SDK's layout in the root", root, small.getParent().getParent());
        assertEquals(160, small.getLayoutParams().width);
        // In mode 2 the played URL is the entry at index 1 of the list, and it carries the
        // viewer's own uid as receive_uid.
        assertEquals("the link URL names the receiver", server.baseUrl() + "/live/501/1003?mode=2&receive_uid=1002",
                viewer.getPlayUrl("501", "1003", null).get(1));

        // Fullscreen swaps the two places: 1003's player gets the full-size width of -1 and 1001's
        // player moves into the 160-wide window.
        viewer.toggleFullscreen("1003");
        await("1003 is main", () -> viewerCb.has("main 1003"));
        assertEquals(-1, small.getLayoutParams().width);
        assertEquals(160, viewer.getPlayer2("501", "1001").getLayoutParams().width);

        viewer.setAllPlayersVolume(0);
        // The volume is applied asynchronously, so the view's field is polled instead of being
        // read once.
        await("muted", () -> (float) ReflectionHelpers.getField(small, "volume") == 0f);
        // The viewer frees 1003's window only once that client's leave is relayed to it, which
        // leaves 1001 as the only used window.
        relayAnswer(otherClient("501", "1003", false), viewer);
        await("c's window goes", () -> viewerCb.has("window- 1003"));
        assertEquals(Collections.singletonList("1001"), uids(viewer.getUsedUserWindows()));
    }

    @Test
    public void playTargetsAndWindowsThatCannotBeHad() {
        Recorder viewerCb = new Recorder();
        // Gives each stream its own FrameLayout, tagged with the uid and added to the root, so the
        // test can tell which container the player was put in.
        Recorder appCb = new Recorder() {
            @Override
            public Object createWindowContainer(String roomId, String uid, String veName) {
                FrameLayout container = new FrameLayout(activity);
                container.setTag("container " + uid);
                root.addView(container);
                return container;
            }
        };
        PIiRoomPeer viewer = newPeer("1002", viewerCb);
        PIiRoomPeer appLaidOut = newPeer("1004", appCb);
        configureAudio(viewer, root, viewerCb);
        // Configured directly rather than through configureAudio, so that it can set layout type 2
        // with video push off; onResume follows as the app calls it.
        appLaidOut.configure(PIiRoomShared.Config.builder().pushVideo(false).aecMode(4).build(),
                PIiRoom.LayoutConfig.builder().layoutType(2).build(), 8,
                com.ixnefen.transcoder.TranscoderConfigV2.SourceFormat.builder().build(),
                com.ixnefen.transcoder.TranscoderConfigV2.SinkFormat.builder().build(), null);
        appLaidOut.onResume();
        // The viewer has a single window, bound to 1001, so any stream beyond 1001 finds no free
        // place.
        viewer.resetUserWindows(Collections.singletonList(new UserWindow(0, 0, -1, -1, 0, "1001")));
        otherClient("501", "1001", true);

        // Layout type 2: the app gives each stream's container.
        appLaidOut.joinAsViewer("501", 2, "1001", null);
        await("app-laid-out viewer plays", () -> appCb.has("video 501 1001"));
        assertEquals("container 1001", ((FrameLayout) appLaidOut.getPlayer2("501", "1001").getParent()).getTag());

        viewer.joinAsViewer("501", 2, "1001", null);
        await("viewer plays a", () -> viewerCb.has("video 501 1001"));
        // Every place is taken: a further stream gets no window.
        viewer.onMessageInput(joinMessage(5, "2001", "[\"a\",\"http://127.0.0.1/live/2001\",\"c\",\"d\",\"e\"]", 2));
        // This message carries a usable mode-2 URL at index 1 for 2001, so a missing window is the
        // only reason for the error.
        await("no window", () -> viewerCb.has("error 2022"));
        // A stream whose mode picks no URL is refused, whether the list is short or the URL empty.
        viewer.onMessageInput(joinMessage(6, "2002", "[\"a\"]", 2));
        viewer.onMessageInput(joinMessage(7, "2003", "[\"a\",\"\"]", 2));
        // 2002 has a one-entry list and 2003 an empty URL at index 1, and each raises 2013 once,
        // so the count reaches exactly 2.
        await("invalid targets", () -> viewerCb.count("error 2013") == 2);
        // Neither the stream that had no window nor the refused ones leave a player behind; only
        // 1001's remains.
        assertEquals(1, viewer.getAllPlayers2().size());
    }

    @Test
    public void screenshotAndRecording() throws Exception {
        Recorder viewerCb = new Recorder();
        PIiRoomPeer viewer = newPeer("1002", viewerCb);
        configureAudio(viewer, root, viewerCb);
        otherClient("501", "1001", true);
        viewer.joinAsParticipator("501", null, null);
        await("pushes and plays", () -> viewerCb.has("pushed 501 1002") && viewerCb.has("video 501 1001"));

        List<String> results = new CopyOnWriteArrayList<>();
        ScheduledScreenshotCallback callback = new ScheduledScreenshotCallback() {
            @Override
            public void onCancel(int id) {
                results.add("cancel " + id);
            }

            @Override
            public void onFail(int id) {
                results.add("fail " + id);
            }

            @Override
            public void onSuccess(int id, String path) {
                results.add("success " + id + " " + path);
            }
        };
        String dir = activity.getCacheDir().getPath();
        Map<String, String> targets = new HashMap<>();
        targets.put("1001", dir + "/1001.jpg");
        targets.put("1002", dir + "/own.jpg");
        // One request covers two shots, one of 1001's player and one of the peer's own uid; the
        // returned id names the whole request.
        int id = viewer.scheduleScreenshot(1000, targets, callback);
        assertTrue(id >= 0);
        viewer.cancelScheduledScreenshot(id);
        await("cancelled", () -> !results.isEmpty());
        // Waiting after the first result gives a second report, one per target, time to arrive
        // before the list is compared.
        idle(100);
        assertEquals("the request's shots report once", Collections.singletonList("cancel " + id), results);
        // 2001 has no player on this peer, so the request is refused with -1 instead of an id.
        assertEquals("a user not played cannot be taken", -1,
                viewer.scheduleScreenshot(0, Collections.singletonMap("2001", dir + "/x.jpg"), callback));

        PeerPlayer player = viewer.getPlayerInternal("501", "1001");
        // The recording is started on the internal player, and its path and duration of 5 are then
        // checked on the PIVideoView that player drives.
        assertTrue(player.startTimedRecord(dir + "/rec.mp4", 0, 5));
        PIVideoView view = viewer.getPlayer2("501", "1001");
        assertEquals(dir + "/rec.mp4", ReflectionHelpers.getField(view, "recordPath"));
        assertEquals(5, (int) ReflectionHelpers.getField(view, "recordDuration"));
    }

    // ---------------------------------------------------------------- helpers

    static List<String> uids(List<UserWindow> windows) {
        // Keeps the windows' order, so tests can compare the result against an ordered list of
        // uids.
        return windows.stream().map(UserWindow::getUid).collect(Collectors.toList());
    }

    /**
     * Builds a JOIN (type 54) message for room 501 sent by uid. urls is inserted verbatim, so it
     * must be the text of a JSON array, and playStreamMode picks which of its entries is played.
     */
    static String joinMessage(long seq, String uid, String urls, int playStreamMode) {
        return "{\"schema\":1,\"seq\":" + seq + ",\"sroom_id\":\"501\",\"type\":54,\"uid\":\"" + uid
                + "\",\"play_targets\":[{\"srid\":\"501\",\"from_uid\":\"" + uid + "\",\"to_uid\":\"\",\"mode\":1,\"url\":" + urls
                + ",\"pzb_data\":[\"\",\"\",\"\",\"\",\"\"],\"play_stream_mode\":" + playStreamMode + "}]}";
    }
}
