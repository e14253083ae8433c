/*
 * Tests for room membership and signalling. Each test makes peers with Recorder callbacks and
 * configures them, mostly through configureAudio; a second peer can get its own FrameLayout from
 * secondRoot. The peers then join rooms, and the test waits on logged events or on the server's
 * records of members, pushers, heartbeats, request counts and DNS queries. Other peers' messages
 * come in as JSON through onMessageInput, either built by message() or taken from another peer's
 * Recorder. preload hands PIiRoom.preload a ready join result before the viewer joins, and
 * server.rxConfig sets the heartbeat and refresh settings before a peer joins.
 */
package com.ixnefen.pi_iroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.ixnefen.pi_iroom.data.ChangeRefreshRequestSpec;
import com.ixnefen.pi_iroom.data.ChangeRefreshResultSpec;
import com.ixnefen.pi_iroom.data.CmdSpec;
import com.ixnefen.pi_iroom.data.LegacyCmdSpec;
import com.ixnefen.pi_iroom.data.PIiRoomConfig;
import com.ixnefen.pi_iroom.data.PlayTargetSpec;
import com.ixnefen.pi_iroom.data.RxConfigSpec;
import com.ixnefen.pi_iroom.impl.AndroidPSLogger;
import com.ixnefen.pi_iroom.utils.JsonConverter;
import com.ixnefen.pi_iroom.utils.PeerHook;
import com.ixnefen.pi_iroom.utils.RsCallback;
import com.ixnefen.utils.DeviceUtil;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Configuring a peer, joining and leaving rooms, the messages peers relay through the app, the
 * heartbeat and refresh, preloading and the HTTP-DNS lookup, driven as the app's screens drive
 * them, against the room server stand-in.
 */
public class RoomTest extends PeerTestBase {
    /**
     * A converter shared by all the tests, used to build the request and command JSON for server
     * calls and preloads.
     */
    private static final JsonConverter JSON = JsonConverter.getInstance(AndroidPSLogger.getInstance());

    @Test
    public void configurePeer() {
        Recorder cb = new Recorder();
        PIiRoomPeer peer = newPeer("1001", cb);
        configureAudio(peer, root, cb);

        // The group, nd selection and rx timeout are static on PIiRoomShared and are read back
        // after configure.
        assertEquals(GROUP, PIiRoomShared.getGroupId());
        assertEquals(1, PIiRoomShared.getNdSelect());
        assertEquals(2000, PIiRoomShared.getRxTimeout());
        PIiRoomConfig config = peer.getRoomConfig();
        assertEquals(4, config.aecMode());
        assertFalse(config.pushVideo());
        assertEquals(30, config.pushFailTimeout());
        // Configure adds exactly one child, the SDK's media layout, to the root it is given.
        assertEquals("the SDK's media layout goes into the root layout", 1, root.getChildCount());
    }

    @Test
    public void configureRefusesSecondPeerBadNameAndEarlyCalls() {
        Recorder badCb = new Recorder();
        // The uid contains # and $, and this peer's configure is refused with 2040.
        PIiRoomPeer bad = newPeer("10#$03", badCb);
        Recorder cb = new Recorder();
        PIiRoomPeer peer = newPeer("1001", cb);
        // Sent before configure, so this join is dropped and never reaches the server.
        peer.joinAsParticipator("501", null, null);
        configureAudio(peer, root, cb);
        Recorder secondCb = new Recorder();
        PIiRoomPeer second = newPeer("1002", secondCb);
        // The second peer is configured while the first is active, so it is refused, and its later
        // join is also dropped; both refusals appear as errors on its Recorder.
        configureAudio(second, root, secondCb);
        configureAudio(bad, root, badCb);
        second.joinAsParticipator("501", null, null);
        idle(200);

        assertTrue(secondCb.has("error 2030") && secondCb.has("error 2031"));
        assertTrue(badCb.has("error 2040"));
        // After the idle, the server still has no member in 501 from any of the three calls so
        // far.
        assertTrue("calls before configure and of refused peers are dropped", server.members("501").isEmpty());
        peer.joinAsParticipator("501", null, null);
        await("join", () -> cb.has("joined 501"));
        // Only the configured peer's second join counts, so room 501 holds just 1001.
        assertEquals(Collections.singletonList("1001"), server.members("501"));
    }

    @Test
    public void hostAndViewerJoinChangeRoleAndLeave() {
        Recorder hostCb = new Recorder();
        Recorder viewerCb = new Recorder();
        PIiRoomPeer host = newPeer("1001", hostCb);
        PIiRoomPeer viewer = newPeer("1002", viewerCb);
        configureAudio(host, root, hostCb);
        configureAudio(viewer, secondRoot(), viewerCb);

        host.joinAsParticipator("501", null, null);
        await("host push", () -> hostCb.has("pushed 501 1001"));
        viewer.joinAsViewer("501", 2, "1001", null);
        // With audio-only configs, playing the host shows up as an audio event.
        await("viewer plays the host", () -> viewerCb.has("audio 501 1001"));
        assertTrue(viewerCb.has("joined 501"));
        // Both peers are members, but the viewer's join adds no pusher.
        assertEquals(Arrays.asList("1001", "1002"), server.members("501"));
        assertEquals(Collections.singletonList("1001"), server.pushers("501"));

        viewer.changeToParticipator("501", null, null);
        await("viewer pushes", () -> viewerCb.has("pushed 501 1002"));
        // changeToParticipator makes the viewer push in the same room, so there are two pushers.
        assertEquals(Arrays.asList("1001", "1002"), server.pushers("501"));
        viewer.changeToViewer("501", 2, "1001", null);
        // Back as a viewer, the peer leaves the pushers first, and then its transcoder's
        // destruction is reported.
        await("viewer stops pushing", () -> server.pushers("501").size() == 1);
        await("its transcoder goes", () -> viewerCb.has("transcoderDestroyed"));

        leave(viewer, "501");
        await("viewer left", () -> viewerCb.has("leftAll"));
        host.forceShutdown();
        // forceShutdown alone brings leftAll and also empties the room on the server.
        await("host left", () -> hostCb.has("leftAll") && server.members("501").isEmpty());
    }

    @Test
    public void signalMessagesInAndOut() {
        Recorder aCb = new Recorder();
        Recorder bCb = new Recorder();
        PIiRoomPeer a = newPeer("1001", aCb);
        PIiRoomPeer b = newPeer("1002", bCb);
        configureAudio(a, root, aCb);
        configureAudio(b, secondRoot(), bCb);
        a.joinAsParticipator("501", null, null);
        await("a joined", () -> aCb.has("joined 501"));
        b.joinAsParticipator("501", null, null);
        // b joins after a, so b's join result already lists a's stream; a learns of b only through
        // b's message.
        await("b plays a", () -> bCb.has("audio 501 1001"));

        // The room server's answer makes b announce itself; the app relays it over its own channel.
        await("b's join message", () -> !bCb.messages.isEmpty());
        // Each recorded message holds the room at index 0 and the JSON text at index 2; here it is
        // a JOIN, type 54.
        assertEquals("501", bCb.messages.get(0)[0]);
        assertTrue(bCb.messages.get(0)[2].contains("\"type\":54"));
        relay(bCb, a);
        await("a plays b", () -> aCb.has("audio 501 1002"));

        leave(b, "501");
        await("b left", () -> bCb.has("leftAll"));
        // b's leave is relayed to a the same way, and a then drops b, which leaves it with no
        // player.
        relay(bCb, a);
        await("a drops b", () -> aCb.has("peerLeft 501 1002"));
        assertTrue(a.getAllPlayers2().isEmpty());
    }

    @Test
    public void incomingMessagesAreFiltered() {
        Recorder cb = new Recorder();
        PIiRoomPeer peer = newPeer("1001", cb);
        configureAudio(peer, root, cb);
        peer.joinAsParticipator("501", null, null);
        await("joined", () -> cb.has("joined 501"));

        peer.onMessageInput("not json");
        peer.onMessageInput("{\"schema\":1,\"seq\":1,\"type\":54,\"uid\":\"2001\"}");
        // Text that is not JSON and a message without sroom_id each give 2004, so the count
        // reaches two.
        await("both rejected", () -> cb.count("error 2004") == 2);
        // Room 999 is not joined, so this JOIN is ignored; the next one, seq 5 in 501, plays 2001.
        peer.onMessageInput(message(54, 1, "999", "2001"));
        peer.onMessageInput(message(54, 5, "501", "2001"));
        await("join of 2001 in 501 plays it", () -> cb.has("audio 501 2001"));
        assertEquals("the message for a room not joined is ignored", 1, peer.getAllPlayers2().size());

        peer.onMessageInput(message(56, 4, "501", "2001"));
        idle(200);
        // The LEFT with seq 4 is older than the JOIN's 5, so it is dropped and the player stays;
        // the LEFT with seq 6 is then accepted.
        assertEquals("an older seq is dropped", 1, peer.getAllPlayers2().size());
        peer.onMessageInput(message(56, 6, "501", "2001"));
        await("left", () -> cb.has("peerLeft 501 2001"));

        peer.setPeerHook(new PeerHook() {
            @Override
            public boolean onPeerJoined2(String roomId, String uid) {
                return false;
            }

            @Override
            public boolean onPeerLeft2(String roomId, String uid) {
                return true;
            }
        });
        // seq 7 is newer than 6, so the hook returning false from onPeerJoined2 is what stops 2002
        // from playing.
        peer.onMessageInput(message(54, 7, "501", "2002"));
        idle(200);
        assertFalse("the hook drops the join", cb.has("audio 501 2002"));
    }

    @Test
    public void heartbeatAndRefresh() {
        // Set before the peer joins, so the joined peer runs with these heartbeat, refresh and
        // timeout settings.
        server.rxConfig("hb", 2).rxConfig("refresh", 1).rxConfig("hb_timeout", 3000);
        Recorder cb = new Recorder();
        PIiRoomPeer peer = newPeer("1001", cb);
        configureAudio(peer, root, cb);
        peer.joinAsParticipator("501", null, null);
        await("joined", () -> cb.has("joined 501"));

        await("a heartbeat while refreshes come more often", () -> server.heartbeats("1001").size() >= 1);
        // Each heartbeat names the rooms the user is in, here only 501.
        assertEquals(Collections.singletonList("501"), server.heartbeats("1001").get(0));
        // Waiting for two refreshes shows that they repeat while heartbeats run alongside.
        await("two refreshes", () -> server.requestCount("/rooms/memberships/refresh/") >= 2);
        // The beats keep within hb_timeout, so no error of any kind is logged.
        assertFalse("beats in time report no timeout", cb.events.stream().anyMatch(e -> e.startsWith("error")));
    }

    @Test
    public void refreshAndHeartbeatFailuresAreReported() {
        server.rxConfig("hb", 1).rxConfig("hb_timeout", 1500).rxConfig("refresh", 1);
        Recorder cb = new Recorder();
        PIiRoomPeer peer = newPeer("1001", cb);
        configureAudio(peer, root, cb);
        peer.joinAsParticipator("501", null, null);
        await("joined", () -> cb.has("pushed 501 1001"));

        // The app cleans the membership on the server: the next refresh finds no room.
        AtomicReference<String> cleaned = new AtomicReference<>();
        // The app's own request to the clean endpoint goes through the peer with a refresh-style
        // body for GROUP and 1001; the callback stores either the response or "failed " plus the
        // code.
        peer.postRoomServer("/rooms/memberships/clean/",
                JSON.changeRefreshRequestToJson(ChangeRefreshRequestSpec.refresh("v", "d", GROUP, "1001")),
                new RsCallback<String>() {
                    @Override
                    public void onResponse(String response) {
                        cleaned.set(response);
                    }

                    @Override
                    public void onFailure(int code) {
                        cleaned.set("failed " + code);
                    }
                });
        await("cleaned", () -> cleaned.get() != null);
        // A response without the "failed" prefix means the membership was cleaned.
        assertFalse(cleaned.get().startsWith("failed"));
        // The next periodic refresh finds no room for 1001 and reports 2032.
        await("refresh without rooms", () -> cb.has("error 2032"));

        // Then the server goes away: requests fail after their retries, and the heartbeat times out.
        server.stop();
        // Once the server has stopped, requests fail after their retries and the heartbeat misses
        // its timeout; both are awaited because the retries take time.
        await("request failure", () -> cb.has("error 10000"));
        await("heartbeat timeout", () -> cb.has("error 2010"));
    }

    @Test
    public void aKeptRefreshAnswersOnlyItsOwnUser() {
        server.rxConfig("refresh", 1);
        Recorder hostCb = new Recorder();
        Recorder viewerCb = new Recorder();
        PIiRoomPeer host = newPeer("1001", hostCb);
        PIiRoomPeer viewer = newPeer("1002", viewerCb);
        configureAudio(host, root, hostCb);
        configureAudio(viewer, secondRoot(), viewerCb);
        host.joinAsParticipator("501", null, null);
        // The host's refresh has been sent by the time the viewer joins; if its answer went to the
        // viewer, the viewer would create a transcoder, which the assertion rules out.
        await("the host's refresh is kept", () -> server.requestCount("/rooms/memberships/refresh/") >= 1);
        idle(100);

        viewer.joinAsViewer("501", 2, "1001", null);
        await("the viewer plays the host", () -> viewerCb.has("audio 501 1001"));
        assertFalse("and pushes nothing of the host's", viewerCb.has("transcoderCreated"));
    }

    @Test
    public void preloadAnswersTheViewerJoin() {
        String cdn = server.baseUrl() + "/cdn/preloaded.flv";
        // Stores a join result for viewer 1002 of room 601 with the CDN URL at index 3, before the
        // viewer peer exists.
        preload("601", "1001", "1002", cdn, false);
        Recorder cb = new Recorder();
        PIiRoomPeer viewer = newPeer("1002", cb);
        configureAudio(viewer, root, cb);

        // Mode 4 plays the entry at index 3, which is where preload put the CDN address.
        viewer.joinAsViewer("601", 4, "1001", null);
        await("plays from the cache", () -> cb.has("audio 601 1001"));
        // The played URL may carry a query, so only the part before "?" is compared.
        assertEquals(cdn, viewer.getPlayUrl("601", "1001", null).get(3).split("\\?")[0]);
        // The preload answers the join locally, yet the join is still sent to the server.
        await("the join still reaches the server", () -> server.members("601").contains("1002"));
    }

    @Test
    public void preloadIsTakenOnceAndReplacedOnlyOnRefresh() {
        String first = server.baseUrl() + "/cdn/first.flv";
        String second = server.baseUrl() + "/cdn/second.flv";
        preload("601", "1001", "1002", first, false);
        // Two preloads for 601 without refresh: the first is kept and the second is ignored.
        preload("601", "1001", "1002", second, false);
        Recorder cb = new Recorder();
        PIiRoomPeer viewer = newPeer("1002", cb);
        configureAudio(viewer, root, cb);
        viewer.joinAsViewer("601", 4, "1001", null);
        await("plays", () -> cb.has("audio 601 1001"));
        assertTrue("a preload does not replace one kept", playUrl(viewer, "601", "1001").startsWith(first));

        preload("602", "1001", "1002", first, false);
        // With refresh true, the second preload replaces the first one for 602.
        preload("602", "1001", "1002", second, true);
        viewer.joinAsViewer("602", 4, "1001", null);
        await("plays 602", () -> cb.has("audio 602 1001"));
        assertTrue("refresh replaces it", playUrl(viewer, "602", "1001").startsWith(second));

        // A preload is used only once, so this second join of 602 is answered by the server; that
        // makes three change requests in all, for 601, for 602 and for this join.
        viewer.joinAsViewer("602", 4, "1001", null);
        await("the second join is answered by the server", () -> server.members("602").contains("1002")
                && server.requestCount("/rooms/memberships/change/") == 3);
    }

    @Test
    public void httpDnsResolvesTheCdnHost() {
        // One DNS record with a TTL of 60, in seconds going by the later assertion.
        server.addDnsRecord("cdn.test", "127.0.0.9", 60);
        Recorder cb = new Recorder();
        PIiRoomPeer viewer = newPeer("1002", cb);
        configureAudio(viewer, root, cb);

        // The CDN URL given to this join is played with its host swapped for the address found
        // over HTTP-DNS.
        viewer.joinAsViewer("601", 4, "1001", "http://cdn.test/live/1001.flv", 1);
        await("plays", () -> cb.has("audio 601 1001"));
        // One join with one CDN host gives exactly one query.
        assertEquals(Collections.singletonList("cdn.test"), server.dnsQueries());
        assertTrue(playUrl(viewer, "601", "1001").startsWith("http://127.0.0.9/live/1001.flv"));
    }

    @Test
    public void httpDnsAnswersAreKeptForTheirTtl() {
        server.addDnsRecord("cdn.test", "127.0.0.9", 60);
        server.addDnsRecord("short.test", "127.0.0.8", 0);
        Recorder cb = new Recorder();
        PIiRoomPeer viewer = newPeer("1002", cb);
        configureAudio(viewer, root, cb);

        // Each row holds the room, the CDN URL given and the URL expected to be played;
        // unknown.test has no record, so its URL is played unchanged.
        String[][] joins = {{"601", "http://cdn.test/a.flv", "http://127.0.0.9/a.flv"},
                {"602", "http://cdn.test/b.flv", "http://127.0.0.9/b.flv"},
                {"603", "http://short.test/c.flv", "http://127.0.0.8/c.flv"},
                {"604", "http://short.test/d.flv", "http://127.0.0.8/d.flv"},
                {"605", "http://unknown.test/e.flv", "http://unknown.test/e.flv"}};
        for (String[] join : joins) {
            viewer.joinAsViewer(join[0], 4, "1001", join[1], 1);
            await("plays " + join[0], () -> cb.has("audio " + join[0] + " 1001"));
            assertTrue(join[0], playUrl(viewer, join[0], "1001").startsWith(join[2]));
        }
        // cdn.test is asked for 601 and answered from the cache for 602, short.test with TTL 0 is
        // asked for both 603 and 604, and unknown.test is asked once for 605.
        assertEquals("a 60 s answer is asked once, a 0 s one each time",
                Arrays.asList("cdn.test", "short.test", "short.test", "unknown.test"), server.dnsQueries());
    }

    // ---------------------------------------------------------------- helpers

    FrameLayout secondRoot() {
        // A second peer configured with this layout keeps its media layout apart from the first
        // peer's, under the same root.
        FrameLayout second = new FrameLayout(activity);
        root.addView(second);
        return second;
    }

    /** A room server message (JOIN 54 with the sender's stream, LEFT 56) as another peer relays it. */
    String message(int type, long seq, String room, String uid) {
        // Only a JOIN carries a play target: the played URL is at index 1 with play_stream_mode 2,
        // and it points to the server's /live/room/uid.
        String play = type != 54 ? "" : ",\"play_targets\":[{\"srid\":\"" + room + "\",\"from_uid\":\"" + uid
                + "\",\"to_uid\":\"\",\"mode\":1,\"url\":[\"a\",\"" + server.baseUrl() + "/live/" + room + "/" + uid
                + "\",\"c\",\"d\",\"e\"],\"pzb_data\":[\"\",\"\",\"\",\"\",\"\"],\"play_stream_mode\":2}]";
        return "{\"schema\":1,\"seq\":" + seq + ",\"sroom_id\":\"" + room + "\",\"type\":" + type
                + ",\"uid\":\"" + uid + "\"" + play + "}";
    }

    /** As PeerCommander.preloadStream: the result a viewer's join of room is expected to get. */
    static void preload(String room, String creator, String viewer, String url, boolean refresh) {
        // The request is a change with one joinAsViewer command in mode 4 for the room, shaped
        // like the viewer's later join so that the stored result can answer it.
        ChangeRefreshRequestSpec request = ChangeRefreshRequestSpec.change("v", DeviceUtil.getDeviceId(),
                PIiRoomShared.getGroupId(), viewer, false, Collections.singletonList(CmdSpec.create(room,
                        JSON.legacyCmdToJson(LegacyCmdSpec.createJoinAsViewerCmd(4, true)))), "", "");
        // Only index 3 is filled, the entry that mode 4 plays.
        List<String> urls = Arrays.asList("", "", "", url, "");
        PlayTargetSpec target = PlayTargetSpec.builder().play_stream_mode(4).srid(room).to_uid("")
                .from_uid(creator).pzb_data(Arrays.asList("", "", "", "", "")).url(urls).build();
        // An rs_result of 0 with the room in joined_srooms makes this a successful join result.
        ChangeRefreshResultSpec result = ChangeRefreshResultSpec.builder().rs_result(0)
                .joined_srooms(Collections.singletonList(room))
                .rx_config(RxConfigSpec.builder().build())
                .play_targets(Collections.singletonList(target)).build();
        // refresh decides whether this preload replaces one already stored for the same join.
        PIiRoom.preload(PIiRoomShared.getNdSelect(), PIiRoomShared.getGroupId(), request, result, refresh);
    }

    static String playUrl(PIiRoomPeer peer, String room, String uid) {
        // getPlayUrl must return a list, and index 3 is the mode-4 URL that the preload and
        // HTTP-DNS tests compare.
        List<String> urls = peer.getPlayUrl(room, uid, null);
        assertNotNull(urls);
        return urls.get(3);
    }
}
