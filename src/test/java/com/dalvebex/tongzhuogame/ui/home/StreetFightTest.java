package com.dalvebex.tongzhuogame.ui.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dalvebex.tongzhuogame.AppStart;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.play_game.DoubleGameFragment;
import com.dalvebex.tongzhuogame.ui.play_game.PlayGameActivity;
import com.dalvebex.tongzhuogame.ws.WebSocketService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.dalvebex.tongzhuogame.ui.home.GameScreens.find;
import static com.dalvebex.tongzhuogame.ui.home.GameScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The street tab's page bridge: a fight matched between the app's user and another street user. */
@RunWith(RobolectricTestRunner.class)
public class StreetFightTest {

    @BeforeClass
    public static void standIns() throws Exception {
        AppStart.standIns();
    }

    @Test
    public void takingAnotherUsersGameCardStartsTheFightForBoth() throws Exception {
        Activity home = GameScreens.home();
        long bob = GameScreens.newUser("bob");
        home.findViewById(R.id.mCenterGame).performClick();
        HomeGameFragment street = shown(home, HomeGameFragment.class);
        runStartedServices();
        List<JsonObject> bobGot = new CopyOnWriteArrayList<>();
        WebSocketClient bobSocket = new WebSocketClient(new URI(System.getProperty("tz.ws.url") + "?socket_type=11&uid=" + bob)) {
            public void onOpen(ServerHandshake handshake) {}
            public void onMessage(String message) { bobGot.add(new JsonParser().parse(message).getAsJsonObject()); }
            public void onClose(int code, String reason, boolean remote) {}
            public void onError(Exception ex) {}
        };
        assertTrue(bobSocket.connectBlocking());
        bobSocket.send("{\"type\":\"game_fight_select\",\"data\":\"g2\"}");
        Thread.sleep(200);
        // the street page reports a tap on bob's game card
        street.onGameCardClick("{\"uid\":" + bob + ",\"username\":\"bob\",\"game_id\":\"g2\"}");
        waitFor(() -> bobGot.stream().anyMatch(m -> "start_game_fight".equals(m.get("type").getAsString())));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayGameActivity.class.getName(), next.getComponent().getClassName());
        Activity play = Robolectric.buildActivity(PlayGameActivity.class, next).setup().get();
        Fragment game = ((AppCompatActivity) play).getSupportFragmentManager().findFragmentByTag("PlayGameFragment");
        assertEquals(DoubleGameFragment.class, game.getClass());
        assertEquals("double_street", next.getStringExtra("gameModel"));
        bobSocket.closeBlocking();
    }

    static <F extends Fragment> F shown(Activity home, Class<F> type) throws Exception {
        Object[] shown = new Object[1];
        waitFor(() -> {
            Fragment homeFragment = ((AppCompatActivity) home).getSupportFragmentManager().findFragmentByTag("HomeFragment");
            for (Fragment f : homeFragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getUserVisibleHint()) {
                    shown[0] = f;
                }
            }
            return shown[0] != null;
        });
        return type.cast(shown[0]);
    }

    /** Does the host's part for the sockets: runs the websocket service the app started. */
    static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (WebSocketService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(WebSocketService.class, intent).create().startCommand(0, 1);
            }
        }
    }
}
