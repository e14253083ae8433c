package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;

import com.dalvebex.tongzhuogame.LiveSupport;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.live.KeywordHit;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** A party room's guess-word game, played by a seated viewer whose speech is recognized. */
@RunWith(RobolectricTestRunner.class)
public class PartyRoomTest {

    @BeforeClass
    public static void standIns() throws Exception {
        LiveSupport.standIns();
    }

    @After
    public void leave() throws Exception {
        LiveSupport.finishAll();
    }

    private ApiServer api;
    private long room;
    private Activity viewer;
    private LiveSupport.RoomSocket carol;

    /** Carol's party room, carol on seat 1, alice watching and taking seat 2. */
    private void seatedInCarolsParty() throws Exception {
        api = LiveSupport.standIns();
        LiveSupport.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LiveSupport.addUser(20002, "13900000002", "carol");
        room = api.rooms.openRoom(20002, "carol's party", 3);
        api.rooms.takeSeat(room, 20002, "seat_1");

        viewer = LiveSupport.show(LiveViewerActivity.class,
                LiveViewerActivity.newInstance(RuntimeEnvironment.getApplication(), room, "live_list"));
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.fragment(viewer, PartyFragment.class) != null));
        LiveSupport.runServices();
        carol = LiveSupport.roomSocket(20002, room);
        // the seats are in (carol on seat 1) before the web page's tap on seat 2 reaches the app through its bridge
        assertTrue(LiveSupport.waitFor(() -> com.dalvebex.tongzhuogame.ui.live.viewholder.PartyWeatViewHolder.getSeatInfos()
                .stream().anyMatch(seat -> "seat_1".equals(seat.seat_id()) && seat.uid() != null && seat.uid() == 20002)));
        // the page's tap on seat 2, tapped again (as a user would) while the room is still coming in
        int[] waited = {0};
        assertTrue(LiveSupport.waitFor(() -> {
            if (String.valueOf(LiveSupport.ME).equals(String.valueOf(api.rooms.seat(room, "seat_2").get("uid")))) {
                return true;
            }
            if (waited[0]++ % 40 == 0) {
                LiveSupport.fragment(viewer, PartyFragment.class).onSeatClick("seat_2");
            }
            return false;
        }));
    }

    @Test
    public void seatedViewerGuessesTheWordBySpeaking() throws Exception {
        seatedInCarolsParty();
        api.rooms.setGuessWords(Arrays.asList("苹果", "香蕉"));

        // carol (the host) starts the game and her app tells the room
        JsonElement game = LiveSupport.postAs("13900000002", "rooms/" + room + "/guess_word", "");
        carol.send("{\"type\":\"game_guess_word_new\",\"data\":" + game + "}");
        String stage = viewer.getString(com.dalvebex.tongzhuogame.R.string.live_guess_word_new);
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.describe(viewer).contains(stage)));
        LiveSupport.settle();

        // the recognizer hears the word (the speech stand-in recognizes nothing by itself)
        AppLike.getInstance().appComponent().eventBus().post(new KeywordHit("苹果", true));
        assertTrue(LiveSupport.waitFor(() -> carol.received.toString().contains("game_guess_word_guess_success")));
        assertEquals(Integer.valueOf(1), api.rooms.guessWordScores(room).get(LiveSupport.ME));
        assertEquals(Integer.valueOf(1), api.rooms.guessWordScores(room).get(20002L));
        carol.closeBlocking();
    }

    @Test
    public void undercoverGameGivesEachPlayerTheirWord() throws Exception {
        seatedInCarolsParty();
        LiveSupport.addUser(20001, "13900000001", "bob");
        api.rooms.takeSeat(room, 20001, "seat_3");
        api.rooms.setUndercoverWords("牛奶", "豆浆");

        JsonElement game = LiveSupport.postAs("13900000002", "rooms/" + room + "/undercover", "");
        carol.send("{\"type\":\"undercover_ready\",\"data\":" + game + "}");
        String mine = api.rooms.undercoverOf(room) == LiveSupport.ME ? "豆浆" : "牛奶";
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.describe(viewer).contains("你的词：" + mine)));
        carol.closeBlocking();
    }
}
