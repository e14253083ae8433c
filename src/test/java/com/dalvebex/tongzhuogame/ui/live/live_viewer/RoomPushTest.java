/*
 * Robolectric tests of what alice, the signed-in app user, sees in carol's room. Before each test,
 * watchCarolsRoom resets the server through LiveSupport.standIns(), adds carol and bob, and opens
 * carol's room with mode 2. It then shows LiveViewerActivity on that room and waits until the room
 * socket has asked for chat_history. Each test then makes something happen in the room in one of
 * three ways: as bob over HTTP with postAs, getAs or patchAs, over bob's own room socket, or by
 * tapping alice's gift panel. It checks the result through LiveSupport.describe text, view
 * visibility, the messages bob's socket receives, or the Transcoder's private audio volume.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.dalvebex.tongzhuogame.LiveSupport;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.home.LiveRoomManager2;
import com.ixnefen.transcoder.Transcoder;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What reaches the members of carol's voice room that alice watches: bob's gift, red envelope and
 * rain (sent through the API, as bob's app does), chat lines under their sender's name, and the
 * mute of alice once she takes a seat.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomPushTest {

    /**
     * User ids passed both to LiveSupport.addUser and to the room and socket calls; CAROL owns the
     * room, BOB acts as a second member.
     */
    static final long CAROL = 20002, BOB = 20001;
    static final String BOB_PHONE = "13900000001";

    private ApiServer api;
    private long room;
    private Activity viewer;

    @BeforeClass
    public static void standIns() throws Exception {
        // The gift panel tests look up labels built from these gifts, as name, price and 金币. For
        // example, rose at 30 shows as "玫瑰 30 金币", and the lucky clover shows as "四叶草 10 金币（幸运）".
        ApiServer api = LiveSupport.standIns();
        api.gifts.addLiveGift("live", "rose", "玫瑰", 30, null);
        api.gifts.setGiftArt("rose", null, null, "http://127.0.0.1/rose.gif");
        api.gifts.addLiveGift("live", "rain", "红包雨", 20, "red_envelope_rain");
        api.gifts.setRain(20, 5);
        api.gifts.addLuckyGift("live", "clover", "四叶草", 10);
        // The clover's prize of 25 金币 is what luckyGiftFromTheGiftPanelShowsItsPrize expects to
        // see as "金币X25".
        api.gifts.addLuckyPrize("clover", "金币", 25);
    }

    @Before
    public void watchCarolsRoom() throws Exception {
        api = LiveSupport.standIns();
        LiveSupport.signIn();
        // The microphone permission is granted before the viewer is shown, so the voice room is
        // not held at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LiveSupport.addUser(CAROL, "13900000002", "carol");
        LiveSupport.addUser(BOB, BOB_PHONE, "bob");
        // Mode 2 is the mode whose screen is NormalVoiceChatFragment, which the next wait expects.
        room = api.rooms.openRoom(CAROL, "carol talks", 2);
        viewer = LiveSupport.show(LiveViewerActivity.class,
                LiveViewerActivity.newInstance(RuntimeEnvironment.getApplication(), room, "live_list"));
        // waitFor returns false on a timeout, so wrapping it in assertTrue turns a screen that
        // never appears into a failure.
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.fragment(viewer, NormalVoiceChatFragment.class) != null));
        LiveSupport.runServices();
        // alice's room socket is in once her screen asked it for the chat so far
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.ws.received().toString().contains("chat_history")));
    }

    @After
    public void leave() throws Exception {
        LiveSupport.finishAll();
    }

    @Test
    public void giftEnvelopeAndRainOfAnotherMemberReachTheRoom() throws Exception {
        // 200 coins cover all three of bob's sends: rose 30, envelope 50 and rain 20 make 100.
        api.addCoins(BOB, 200, "test");
        LiveSupport.postAs(BOB_PHONE, "users/" + CAROL + "/gifts",
                "gift_id=rose&room_id=" + room + "&room_is_directional=0&channel=live");
        // The screen description is passed as the failure message, so a miss shows what was on
        // screen.
        assertTrue(LiveSupport.describe(viewer), LiveSupport.waitFor(() -> LiveSupport.describe(viewer).contains("玫瑰 x1")));
        assertTrue(LiveSupport.describe(viewer).contains("bob sent "));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.mMultipleGiftView).getVisibility());

        // One envelope of 50 coins, split into 5 shares.
        LiveSupport.postAs(BOB_PHONE, "rooms/" + room + "/red_envelopes", "coin_amount=50&count=5");
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.describe(viewer).contains("bob sent a red envelope")));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.mRedEnvelopes).getVisibility());

        LiveSupport.postAs(BOB_PHONE, "rooms/" + room + "/redenvelope_rains", "");
        // The expected line is the app's own string resource filled with the sender's name, so the
        // test follows the app's wording.
        String rain = viewer.getString(R.string.party_red_envelope_rain_send, "bob");
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.describe(viewer).contains(rain)));
    }

    @Test
    public void giftAndRainFromTheGiftPanelReachTheOthersAndTheGiver() throws Exception {
        // 100 coins cover the rose (30) and the rain (20) that alice gives in this test.
        api.addCoins(LiveSupport.ME, 100, "test");
        // Bob's socket observes what alice's panel pushes to the other members.
        LiveSupport.RoomSocket bob = LiveSupport.roomSocket(BOB, room);
        viewer.findViewById(R.id.mGiftIv).performClick();
        // The panel fills its items after it is shown, so the test waits for the item before
        // clicking it; panelItem returns null until then.
        assertTrue(LiveSupport.waitFor(() -> panelItem("玫瑰 30 金币") != null));
        panelItem("玫瑰 30 金币").performClick();
        assertTrue(LiveSupport.waitFor(() -> bob.received.toString().contains("\"type\":\"gift\"")));
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.describe(viewer).contains("alice sent ")));

        // The panel is opened again for the second gift.
        viewer.findViewById(R.id.mGiftIv).performClick();
        assertTrue(LiveSupport.waitFor(() -> panelItem("红包雨 20 金币") != null));
        panelItem("红包雨 20 金币").performClick();
        assertTrue(LiveSupport.waitFor(() -> bob.received.toString().contains("redenvelope_rain_start")));
        // The rain message names its giver, so other members can tell who sent it.
        assertTrue(bob.received.toString().contains("\"username\":\"alice\""));
        String rain = viewer.getString(R.string.party_red_envelope_rain_send, "alice");
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.describe(viewer).contains(rain)));
        bob.closeBlocking();
    }

    @Test
    public void luckyGiftFromTheGiftPanelShowsItsPrize() throws Exception {
        api.addCoins(LiveSupport.ME, 100, "test");
        viewer.findViewById(R.id.mGiftIv).performClick();
        assertTrue(LiveSupport.waitFor(() -> panelItem("四叶草 10 金币（幸运）") != null));
        panelItem("四叶草 10 金币（幸运）").performClick();
        // The prize line joins the giver, the gift and the prize count from addLuckyPrize.
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.describe(viewer).contains("alice送出的四叶草开出 金币X25")));
    }

    @Test
    public void giftFromTheGiftPanelGoesToEveryoneOnTheSeats() throws Exception {
        api.addCoins(LiveSupport.ME, 100, "test");
        LiveSupport.RoomSocket bob = LiveSupport.roomSocket(BOB, room);
        // bob takes seat 1 and tells the room, as his app does
        com.google.gson.JsonElement seat = LiveSupport.patchAs(BOB_PHONE, "rooms/" + room + "/seats/seat_1", "{\"action\":\"up\"}");
        bob.send("{\"type\":\"room_voice_seat_update\",\"data\":{\"seat_id\":\"seat_1\",\"voice_seat\":" + seat + "}}");
        assertTrue(LiveSupport.waitFor(() -> com.dalvebex.tongzhuogame.AppStart.texts(
                viewer.getWindow().getDecorView().findViewWithTag("seat_1")).contains("bob")));

        viewer.findViewById(R.id.mGiftIv).performClick();
        // The label is formatted with 2, the number of recipients the rank check below expects
        // (carol and bob).
        String toSeats = viewer.getString(R.string.live_gift_to_seats, 2);
        assertTrue(LiveSupport.waitFor(() -> panelItem("玫瑰 30 金币") != null));
        // The recipients are chosen before the gift, so the gift goes to every seat.
        panelItem(toSeats).performClick();
        panelItem("玫瑰 30 金币").performClick();
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.describe(viewer).contains("alice sent bob玫瑰 x1")));
        // carol (given hers first) and bob got one each: the room's point rank lists them both
        String rank = LiveSupport.getAs(BOB_PHONE, "rooms/" + room + "/point_rank").toString();
        assertTrue(rank, rank.contains("\"username\":\"carol\"") && rank.contains("\"username\":\"bob\""));
        bob.closeBlocking();
    }

    @Test
    public void chatLineShowsItsSendersName() throws Exception {
        LiveSupport.RoomSocket bob = LiveSupport.roomSocket(BOB, room);
        // The message carries only text; the sender's name shown next to it comes from the socket
        // it arrived on.
        bob.send("{\"type\":\"chat\",\"data\":{\"text\":\"晚上好\"}}");
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.describe(viewer).contains("晚上好")));
        assertTrue(LiveSupport.describe(viewer), LiveSupport.describe(viewer).contains("bob"));
        bob.closeBlocking();
    }

    @Test
    public void seatedViewersMuteReachesTheTranscoder() throws Exception {
        // Tapping the empty seat_3 makes alice take it; the wait lasts until the room server lists
        // "10001" among the room's pushers.
        viewer.getWindow().getDecorView().findViewWithTag("seat_3").performClick();
        assertTrue(LiveSupport.waitFor(() -> LiveSupport.roomServer.pushers(String.valueOf(room)).contains("10001")));
        // Clearing the log first means the later AndroidTranscoder check sees only entries from
        // the mute.
        ShadowLog.clear();
        // tapped at once, before the push (and its transcoder) has started
        viewer.findViewById(R.id.mVoiceIv).performClick();
        // The mute is recorded on the activity at once, even though no transcoder exists yet.
        assertTrue(((LiveViewerActivity) viewer).isMute());
        assertTrue(LiveSupport.waitFor(() -> LiveRoomManager2.getInstance().getPeer().getTranscoder() != null));
        LiveSupport.settle();
        // Volume 0 on the transcoder created after the tap shows that the earlier mute was carried
        // into it.
        assertEquals(0, micVolume(LiveRoomManager2.getInstance().getPeer().getTranscoder()));
        assertTrue(ShadowLog.getLogsForTag("AndroidTranscoder").toString(),
                ShadowLog.getLogsForTag("AndroidTranscoder").isEmpty());

        viewer.findViewById(R.id.mVoiceIv).performClick();
        // A second tap unmutes, and the volume goes back to 100.
        assertEquals(100, micVolume(LiveRoomManager2.getInstance().getPeer().getTranscoder()));
    }

    /** The item of the shown gift panel with that text, or null. */
    private View panelItem(String text) {
        // The panel is looked up as a ChatGiftDialog fragment; it counts as absent until its
        // dialog exists.
        android.support.v4.app.DialogFragment panel = LiveSupport.fragment(viewer,
                com.dalvebex.tongzhuogame.ui.live.live_viewer.gift.ChatGiftDialog.class);
        if (panel == null || panel.getDialog() == null) {
            return null;
        }
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case, so
        // the first match in layout order is returned.
        panel.getDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The microphone volume the transcoder pushes with (0 muted). */
    private static int micVolume(Transcoder transcoder) throws ReflectiveOperationException {
        // audioVolume is private, so it is read by reflection on Transcoder.
        java.lang.reflect.Field volume = Transcoder.class.getDeclaredField("audioVolume");
        volume.setAccessible(true);
        return volume.getInt(transcoder);
    }
}
