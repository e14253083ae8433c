/*
 * Robolectric tests of the seats in carol's voice room, seen by the signed-in viewer.
 * enterVoiceRoom resets the server, opens carol's room with mode 2, shows LiveViewerActivity and
 * waits for NormalVoiceChatFragment. The tests cover three cases: the viewer takes a seat and
 * toggles mute, carol locks a seat, and a seated viewer plays the PlayDialog props. The viewer's
 * effects are checked on the server with api.rooms.seat, on carol's room socket, and through the
 * static VoiceChatFragment.getVoiceSeat().
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.dalvebex.tongzhuogame.LiveSupport;
import com.dalvebex.tongzhuogame.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** A voice room's seats, seen by a viewer who takes one. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomTest {

    private ApiServer api;
    private long room;
    private Activity viewer;

    @BeforeClass
    public static void standIns() throws Exception {
        LiveSupport.standIns();
    }

    @Before
    public void enterVoiceRoom() throws Exception {
        // The ApiServer from this per-test call is the one that the assertions on api.rooms read.
        api = LiveSupport.standIns();
        LiveSupport.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LiveSupport.addUser(20002, "13900000002", "carol");
        room = api.rooms.openRoom(20002, "carol talks", 2);
        Intent intent = LiveViewerActivity.newInstance(RuntimeEnvironment.getApplication(), room, "live_list");
        viewer = LiveSupport.show(LiveViewerActivity.class, intent);
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.fragment(viewer, NormalVoiceChatFragment.class) != null));
        LiveSupport.runServices();
    }

    @After
    public void leave() throws Exception {
        LiveSupport.finishAll();
    }

    @Test
    public void takesASeatAndMutesItself() throws Exception {
        // Carol's socket opens before the tap, so it is connected when the seat update is pushed.
        LiveSupport.RoomSocket carol = LiveSupport.roomSocket(20002, room);
        viewer.getWindow().getDecorView().findViewWithTag("seat_3").performClick();
        // Both sides are compared as strings, because the uid in the seat JSON need not be a long.
        assertTrue(LiveSupport.waitFor(() -> String.valueOf(LiveSupport.ME).equals(String.valueOf(api.rooms.seat(room, "seat_3").get("uid")))));
        assertTrue(LiveSupport.waitFor(() -> carol.received.toString().contains("room_voice_seat_update")));
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.roomServer.pushers(String.valueOf(room)).contains("10001")));
        // getVoiceSeat() is static and reports the seat this client is on.
        assertEquals("seat_3", VoiceChatFragment.getVoiceSeat().seat_id());
        // the native libraries are those of the SDK's version: no version toast
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("is not equal to"));

        // The toggle is checked against whatever mute state the seat started with, not against a
        // fixed value.
        boolean muted = ((LiveViewerActivity) viewer).isMute();
        viewer.findViewById(R.id.mVoiceIv).performClick();
        assertEquals(!muted, ((LiveViewerActivity) viewer).isMute());
        carol.closeBlocking();
    }

    @Test
    public void roomGoesOnAfterTheHostLocksASeat() throws Exception {
        LiveSupport.RoomSocket carol = LiveSupport.roomSocket(20002, room);
        // carol's app locks seat 2 and tells the room the seat, which has no user now
        com.google.gson.JsonElement seat = LiveSupport.patchAs("13900000002", "rooms/" + room + "/seats/seat_2", "{\"action\":\"lock\"}");
        carol.send("{\"type\":\"room_voice_seat_update\",\"data\":{\"seat_id\":\"seat_2\",\"voice_seat\":" + seat + "}}");
        carol.send("{\"type\":\"chat\",\"data\":{\"text\":\"seat 2 is locked\"}}");
        // The chat line is sent after the seat update, so seeing it shows that the room still
        // delivers messages after the lock.
        assertTrue(LiveSupport.waitFor(() -> LiveViewerTest.chatLines(viewer).contains("carol: seat 2 is locked")));
        android.widget.ImageView status = viewer.getWindow().getDecorView().findViewWithTag("seat_2").findViewById(R.id.mStatus);
        // The seat's status icon is checked by the drawable resource it was created from.
        assertTrue(LiveSupport.waitFor(() -> shadowOf(status.getDrawable()).getCreatedFromResId() == R.drawable.weat_locked));
        carol.closeBlocking();
    }

    @Test
    public void seatedUserPlaysProps() throws Exception {
        LiveSupport.RoomSocket carol = LiveSupport.roomSocket(20002, room);
        viewer.getWindow().getDecorView().findViewWithTag("seat_1").performClick();
        // The seat counts as taken once getVoiceSeat() is no longer null.
        assertTrue(LiveSupport.waitFor(() -> VoiceChatFragment.getVoiceSeat() != null));

        viewer.findViewById(R.id.mPlayIv).performClick();
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.fragment(viewer, com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.PlayDialog.class) != null));
        android.view.ViewGroup props = LiveSupport.fragment(viewer, com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.PlayDialog.class)
                .getDialog().findViewById(R.id.live_dialog_list);
        // Two props are expected. The first sends room_emoticons; the second sends
        // room_emoticons_game.
        assertTrue(LiveSupport.waitFor(() -> props.getChildCount() == 2));
        props.getChildAt(0).performClick();
        assertTrue(LiveSupport.waitFor(() -> carol.received.toString().contains("\"type\":\"room_emoticons\"")));
        props.getChildAt(1).performClick();
        assertTrue(LiveSupport.waitFor(() -> carol.received.toString().contains("\"type\":\"room_emoticons_game\"")));
        // The (?s) flag lets . cross line breaks in the received log; the dice result must be a
        // single digit from 1 to 6.
        assertTrue(carol.received.toString().matches("(?s).*\"emoticon_id\":\"dice\",\"result\":\"[1-6]\".*"));
        carol.closeBlocking();
    }
}
