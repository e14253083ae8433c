package com.dalvebex.tongzhuogame.ui.party_game;

import android.Manifest;
import android.app.Activity;
import android.webkit.WebView;

import com.dalvebex.tongzhuogame.AppStart;
import com.dalvebex.model.prop.PropInfo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.LiveSupport;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.home.GameScreens;
import com.dalvebex.tongzhuogame.ui.party_game.dialog.GameChatGiftDialog;
import com.dalvebex.tongzhuogame.ui.party_game.viewholder.PartyGameWeatViewHolder;
import com.dalvebex.tongzhuogame.utils.widget.TipsFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The party game room, opened from its link (dalvebex://games/{game}/rooms/{game room}) as the app's router opens it. */
@RunWith(RobolectricTestRunner.class)
public class PartyGameTest {

    @BeforeClass
    public static void standIns() throws Exception {
        LiveSupport.standIns();
    }

    private Activity screen;

    @After
    public void leave() throws Exception {
        if (screen != null && !screen.isDestroyed()) {
            screen.finish();
            close(screen);
        }
        LiveSupport.finishAll();
    }

    @Test
    public void linkOpensTheRoomAndItsGamePageWhereASeatIsTakenAndLeft() throws Exception {
        ApiServer api = LiveSupport.standIns();
        LiveSupport.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LiveSupport.addUser(20002, "13900000002", "carol");
        api.gifts.addLiveGift("party", "rose", "玫瑰", 30, null);
        api.addCoins(LiveSupport.ME, 100, "test start");
        String[][] games = {{"p1", "谁是卧底"}, {"p2", "你画我猜"}};
        for (int i = 0; i < games.length; i++) {
            String game = games[i][0];
            api.games.addGame(game, games[i][1], "party", "http://127.0.0.1:9/" + game + ".html", 10 + i);
            long room = api.rooms.openRoom(20002, "carol's " + games[i][1], 3);
            api.rooms.takeSeat(room, 20002, "seat_1");
            api.rooms.setUndercoverRoom(900 + i, room);

            // carol, the host, is in her room
            LiveSupport.RoomSocket carol = LiveSupport.roomSocket(20002, room);
            screen = AppStart.open("dalvebex://games/" + game + "/rooms/" + (900 + i), PartyGameActivity.class);
            Activity party = screen;
            // the room joined on the room server, its game page loaded over the video
            assertTrue(AppStart.waitFor(() -> LiveSupport.roomServer.members(String.valueOf(room)).contains(String.valueOf(LiveSupport.ME))));
            PartyGameFragment page = LiveSupport.fragment(party, PartyGameFragment.class);
            WebView web = findWebView(party.getWindow().getDecorView());
            assertTrue(AppStart.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null
                    && shadowOf(web).getLastLoadedUrl().startsWith("http://127.0.0.1:9/" + game + ".html?roomId=" + room)));
            // the page's tap on the second seat (its index 1) takes it
            assertTrue(AppStart.waitFor(() -> PartyGameWeatViewHolder.getSeatInfos().size() >= 2));
            page.onSeatClick("1");
            assertTrue(AppStart.waitFor(() -> String.valueOf(LiveSupport.ME).equals(String.valueOf(api.rooms.seat(room, "seat_2").get("uid")))));
            // on the seat the user speaks: their voice is pushed in the room
            assertTrue(AppStart.waitFor(() -> PartyGameFragment.getCurrentSeat() != null
                    && LiveSupport.roomServer.pushers(String.valueOf(room)).contains(String.valueOf(LiveSupport.ME))));
            // chat over the room's socket reaches carol and shows here; following the host tells the room
            page.sendText("hello " + game);
            page.followUser();
            assertTrue(AppStart.waitFor(() -> carol.received.toString().contains("hello " + game)
                    && carol.received.toString().contains("\"type\":\"follow\"")
                    && LiveSupport.describe(party).contains("alice: hello " + game)));
            // a game prop from the play panel: the server draws it, the room and this screen show the draw
            page.onPropSelected(AppLike.getInstance().appComponent().gson().fromJson(
                    "{\"id\":\"dice\",\"type\":\"game\",\"icon_url\":\"\",\"result_url\":\"\",\"duration\":3}", PropInfo.class));
            assertTrue(AppStart.waitFor(() -> carol.received.toString().contains("room_emoticons_game")
                    && LiveSupport.describe(party).contains("alice: alice dice ")));
            // a gift from the room's gift panel goes to carol, paid with the user's coins
            long coins = coins();
            party.findViewById(R.id.send).performClick();
            assertTrue(AppStart.waitFor(() -> LiveSupport.fragment(party, GameChatGiftDialog.class) != null
                    && LiveSupport.fragment(party, GameChatGiftDialog.class).getView() != null
                    && GameScreens.find(LiveSupport.fragment(party, GameChatGiftDialog.class).getView(), "玫瑰") != null));
            GameScreens.find(LiveSupport.fragment(party, GameChatGiftDialog.class).getView(), "玫瑰").performClick();
            assertTrue(AppStart.waitFor(() -> coins() == coins - 30));
            carol.closeBlocking();
            // back: asked first (on a seat), then the seat is left and the room closes
            party.onBackPressed();
            assertTrue(AppStart.waitFor(() -> LiveSupport.fragment(party, TipsFragment.class) != null));
            android.view.View sure = GameScreens.find(
                    LiveSupport.fragment(party, TipsFragment.class).getView(), party.getString(R.string.text_sure));
            sure.performClick();
            assertTrue(AppStart.waitFor(() -> !String.valueOf(LiveSupport.ME).equals(String.valueOf(api.rooms.seat(room, "seat_2").get("uid")))
                    && party.isFinishing()));
            close(party);
        }
    }

    @Test
    public void roomWhoseGameWaitsShowsSoAndASeatTakenByAnotherIsNotGiven() throws Exception {
        ApiServer api = LiveSupport.standIns();
        LiveSupport.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LiveSupport.addUser(20002, "13900000002", "carol");
        api.games.addGame("p3", "谁是卧底", "party", "http://127.0.0.1:9/p3.html", 12);
        long room = api.rooms.openRoom(20002, "carol's party", 3);
        api.rooms.takeSeat(room, 20002, "seat_1");
        api.rooms.setUndercoverRoom(903, room);

        screen = AppStart.open("dalvebex://games/p3/rooms/903", PartyGameActivity.class);
        Activity party = screen;
        String waiting = party.getString(R.string.undercover_waiting);
        assertTrue(AppStart.waitFor(() -> LiveSupport.describe(party).contains(waiting)
                && PartyGameWeatViewHolder.getSeatInfos().size() >= 2));
        // carol's seat (index 0): the server refuses it, the user stays a viewer
        LiveSupport.fragment(party, PartyGameFragment.class).onSeatClick("0");
        AppStart.settle();
        assertEquals(20002L, api.rooms.seat(room, "seat_1").get("uid").getAsLong());
        assertNull(PartyGameFragment.getCurrentSeat());
        assertEquals(3, ((PartyGameActivity) party).getRole());
        // a viewer's back leaves at once (nothing asked): the room's peer shuts down, then the screen closes
        party.onBackPressed();
        assertTrue(AppStart.waitFor(party::isFinishing));
        assertNull(LiveSupport.fragment(party, TipsFragment.class));
    }

    private static long coins() {
        return AppLike.getInstance().appComponent().retrofit().create(SelfInfoApi.class)
                .coinBalance(LiveSupport.ME).toBlocking().first().amount();
    }

    /** The host's part once a screen finished: it is stopped and destroyed. */
    private static void close(Activity activity) {
        android.app.Instrumentation host = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(activity);
        host.callActivityOnStop(activity);
        host.callActivityOnDestroy(activity);
    }

    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
