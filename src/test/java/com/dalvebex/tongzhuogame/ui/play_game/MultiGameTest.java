package com.dalvebex.tongzhuogame.ui.play_game;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalvebex.model.game.GameApi;
import com.dalvebex.tongzhuogame.AppStart;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.home.GameScreens;
import com.dalvebex.tongzhuogame.ui.live.LiveConfigHolder;
import com.dalvebex.tongzhuogame.R;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The multi-player H5 game from its start link, with the live config served: the page stays open,
 * the game's room code gets its voice room, which the streaming SDK joins, and an ad that does not
 * come lets the game go on. When the page moves its players to another room code, the app leaves the
 * first voice room and tells the page it joined the new code. The page's end ends the game's record.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiGameTest {

    @BeforeClass
    public static void standIns() throws Exception {
        AppStart.standIns();
    }

    @Test
    public void startLinkJoinsTheVoiceRoomAndNoAdLetsTheGameGoOn() throws Exception {
        AppStart.api.games.addGame("g3", "Party", "multi", "http://127.0.0.1:9/g3.html", 3);
        AppStart.api.games.setGame("g3", "support_voice_chat", true);
        AppStart.api.games.setGamePageEntry("e1", "", "dalvebex://games/g3/start", false);
        AppStart.api.rooms.setLiveConfig("g1", "a1", 600, 44100, 64, "http://127.0.0.1:9/party.html", false);
        AppStart.signIn(AppStart.api);
        Activity home = AppStart.launch();
        // home's game tab, then its entry, which opens the start link
        ((View) find(home.findViewById(R.id.mBottomBar), "游戏").getParent()).performClick();
        assertTrue(AppStart.waitFor(() -> find(home.getWindow().getDecorView(), "dalvebex://games/g3/start") != null));
        find(home.getWindow().getDecorView(), "dalvebex://games/g3/start").performClick();
        assertTrue(AppStart.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent next = shadowOf(home).getNextStartedActivity();
        Activity play = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        MultiGameWithVoiceFragment game = (MultiGameWithVoiceFragment) ((AppCompatActivity) play)
                .getSupportFragmentManager().findFragmentByTag("PlayGameFragment");
        WebView web = (WebView) first(game.gameView, WebView.class);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://127.0.0.1:9/g3.html?userId="));
        // the voice room's settings come from the live config; without them the page would close
        AppStart.waitFor(() -> LiveConfigHolder.hasConfig() || play.isFinishing());
        assertFalse("the page closed itself", play.isFinishing());

        // the page asks to join its room: the app fetches its voice room and the SDK joins it
        game.joinGameRoom("777");
        AppStart.waitFor(() -> "javascript:TzGame.joinSuccess(777)".equals(shadowOf(web).getLastEvaluatedJavascript()));
        assertEquals("javascript:TzGame.joinSuccess(777)", shadowOf(web).getLastEvaluatedJavascript());
        long voiceRoom = AppLike.getInstance().appComponent().retrofit().create(GameApi.class)
                .getGameRoom("g3", "777").toBlocking().first().voice_room_id();
        assertEquals(Collections.singletonList(String.valueOf(AppLike.selfUid())),
                AppStart.rooms.pushers(String.valueOf(voiceRoom)));

        // the page asks for an ad; the ad SDK has none, so the page hears "not complete" and goes on
        game.playAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:TzGame.onAdComplete(false)", shadowOf(web).getLastEvaluatedJavascript());
        assertFalse(play.isFinishing());

        // the page moves its players to another room: the app leaves the first voice room, joins the next
        game.joinGameRoom("888");
        long nextRoom = AppLike.getInstance().appComponent().retrofit().create(GameApi.class)
                .getGameRoom("g3", "888").toBlocking().first().voice_room_id();
        AppStart.waitFor(() -> "javascript:TzGame.joinSuccess(888)".equals(shadowOf(web).getLastEvaluatedJavascript()));
        assertEquals("javascript:TzGame.joinSuccess(888)", shadowOf(web).getLastEvaluatedJavascript());
        assertEquals(Collections.emptyList(), AppStart.rooms.members(String.valueOf(voiceRoom)));
        assertEquals(Collections.singletonList(String.valueOf(AppLike.selfUid())),
                AppStart.rooms.pushers(String.valueOf(nextRoom)));

        // the page quits: the app leaves the voice room, then closes the page
        game.forceQuit();
        assertTrue(AppStart.waitFor(play::isFinishing));
        assertEquals(Collections.emptyList(), AppStart.rooms.members(String.valueOf(nextRoom)));
    }

    @Test
    public void theEndOfAMultiGameIsRecorded() throws Exception {
        AppStart.api.games.addGame("g3", "Party", "multi", "http://127.0.0.1:9/g3.html", 3);
        AppStart.api.rooms.setLiveConfig("g1", "a1", 600, 44100, 64, "http://127.0.0.1:9/party.html", false);
        Activity home = GameScreens.home();
        long uid = AppLike.selfUid();
        int records = AppStart.api.games.gameRecords(uid).size();
        Activity play = GameScreens.follow(home, () -> GameScreens.route(home, "dalvebex://games/g3/start"));
        MultiGameWithVoiceFragment game = (MultiGameWithVoiceFragment) ((AppCompatActivity) play)
                .getSupportFragmentManager().findFragmentByTag("PlayGameFragment");
        // with the live config the page stays open (without it, it closes at once and hears no end)
        assertTrue(AppStart.waitFor(() -> LiveConfigHolder.hasConfig() && AppStart.api.games.gameRecords(uid).size() > records));
        assertFalse(play.isFinishing());
        // the page ends the game: its record ends, like the other modes', and the page closes
        game.gameView.post("hideGame", "{}");
        assertTrue(AppStart.waitFor(() -> play.isFinishing() && AppStart.api.games.gameRecords(uid).get(records).has("exit_from")));
        assertEquals("auto", AppStart.api.games.gameRecords(uid).get(records).get("exit_from").getAsString());
    }

    private static View first(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
