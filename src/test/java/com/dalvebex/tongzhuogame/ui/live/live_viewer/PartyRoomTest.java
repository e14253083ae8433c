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

    @Test
    public void seatedViewerGuessesTheWordBySpeaking() throws Exception {
        ApiServer api = LiveSupport.standIns();
        LiveSupport.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LiveSupport.addUser(20002, "13900000002", "carol");
        api.rooms.setGuessWords(Arrays.asList("苹果", "香蕉"));
        long room = api.rooms.openRoom(20002, "carol's party", 3);
        api.rooms.takeSeat(room, 20002, "seat_1");

        Activity viewer = LiveSupport.show(LiveViewerActivity.class,
                LiveViewerActivity.newInstance(RuntimeEnvironment.getApplication(), room, "live_list"));
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.fragment(viewer, PartyFragment.class) != null));
        LiveSupport.runServices();
        LiveSupport.RoomSocket carol = LiveSupport.roomSocket(20002, room);
        // the party's web page draws the seats: a tap on one reaches the app through its bridge
        LiveSupport.fragment(viewer, PartyFragment.class).onSeatClick("seat_2");
        assertTrue(LiveSupport.waitFor(() -> String.valueOf(LiveSupport.ME).equals(String.valueOf(api.rooms.seat(room, "seat_2").get("uid")))));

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
}
