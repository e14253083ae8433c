/*
 * Drives the game-playing screen under Robolectric. Each test adds games through
 * AppStart.api.games, then opens the play activity in one of two ways: by routing a start link, or
 * by clicking an entry on a list or detail screen. It reaches the PlayGameFragment by its
 * "PlayGameFragment" tag and calls its methods directly. Results are read from the shadowed
 * WebView's last loaded URL and last evaluated JavaScript, and from the game records and orders
 * the API keeps. Tests that return to a parent screen pause it before the play screen opens and
 * resume it after that screen finishes, so the parent goes through a full pause and resume.
 */
package com.dalvebex.tongzhuogame.ui.play_game;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dalvebex.tongzhuogame.AppStart;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.home.GameScreens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dalvebex.tongzhuogame.ui.home.GameScreens.find;
import static com.dalvebex.tongzhuogame.ui.home.GameScreens.follow;
import static com.dalvebex.tongzhuogame.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * H5 games started by the app's start links, in each of their modes; an ad that does not come lets
 * the game go on (the multi-player game's, with its voice room: MultiGameTest); a mall game's end, back on the list;
 * a single game ended with no result, back on its detail page; the game tab's level once games raised it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGameTest {

    @BeforeClass
    public static void standIns() throws Exception {
        AppStart.standIns();
    }

    @Test
    public void startLinkOpensEachModeAndNoAdLetsTheGameGoOn() throws Exception {
        // Only g3, g4 and g5 are added here; the mode table also uses g1 and g2, so the test
        // relies on those already being known to AppStart.api.
        AppStart.api.games.addGame("g3", "Party", "multi", "http://127.0.0.1:9/g3.html", 3);
        AppStart.api.games.addGame("g4", "Mall", "fight", "http://127.0.0.1:9/g4.html", 4);
        // The open_directly flag on a fight game is what the table below expects to turn into
        // MallGameFragment.
        AppStart.api.games.setGame("g4", "open_directly", true);
        AppStart.api.games.addGame("g5", "Talk", "fight", "http://127.0.0.1:9/g5.html", 5);
        // A fight game with support_voice_chat is expected to become DoubleGameWithVoiceFragment
        // rather than a plain double game.
        AppStart.api.games.setGame("g5", "support_voice_chat", true);
        Activity home = GameScreens.home();
        // Each row pairs a game id with the exact fragment class its start link must produce.
        // Every iteration finishes its play activity, so the rows do not depend on each other.
        Object[][] modes = {{"g1", SingleGameFragment.class}, {"g2", DoubleGameFragment.class},
                {"g3", MultiGameWithVoiceFragment.class}, {"g4", MallGameFragment.class},
                {"g5", DoubleGameWithVoiceFragment.class}};
        for (Object[] mode : modes) {
            Activity play = follow(home, () -> GameScreens.route(home, "dalvebex://games/" + mode[0] + "/start"));
            Fragment game = ((AppCompatActivity) play).getSupportFragmentManager().findFragmentByTag("PlayGameFragment");
            // The classes are compared for equality, so a subclass of the expected fragment would
            // fail this check.
            assertEquals(mode[1], game.getClass());
            PlayGameFragment fragment = (PlayGameFragment) game;
            // gameView may wrap the WebView, so the helper below searches its view tree for the
            // first WebView.
            WebView web = webView(fragment.gameView);
            assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://127.0.0.1:9/" + mode[0] + ".html?userId="));
            // MultiGameWithVoiceFragment is the only mode skipped here; every other mode must
            // answer playAd.
            if (!(fragment instanceof MultiGameWithVoiceFragment)) {
                // the game page asks for an ad; the ad SDK has none, so the page hears "not complete" and goes on
                fragment.playAd();
                // Idling the main looper runs the callbacks playAd posted, so the last evaluated
                // JavaScript is final before it is read.
                shadowOf(Looper.getMainLooper()).idle();
                // The game id is the assertion message, so a failure names the mode that did not
                // answer.
                assertEquals(String.valueOf(mode[0]), "javascript:TzGame.onAdComplete(false)", shadowOf(web).getLastEvaluatedJavascript());
            }
            if (fragment instanceof DoubleGameWithVoiceFragment) {
                // opened to match, the voice game learns its opponent from the page, then prepares voice
                fragment.matchSuccess("{\"uid\":" + AppLike.selfUid() + 1 + ",\"username\":\"bob\",\"avatar_url\":\"\"}");
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals("bob", fragment.matchUser.username());
                // After a match the voice game must keep its activity open.
                assertTrue(!play.isFinishing());
            }
            // The activity is finished before the next row, so the next start link is checked on a
            // fresh play screen.
            play.finish();
        }
    }

    @Test
    public void aPaidGameStaysClosedUntilTheServerHasThePayment() throws Exception {
        Activity home = GameScreens.home();
        Activity play = follow(home, () -> GameScreens.route(home, "dalvebex://games/g2/start"));
        PlayGameFragment game = (PlayGameFragment) ((AppCompatActivity) play).getSupportFragmentManager()
                .findFragmentByTag("PlayGameFragment");
        WebView web = webView(game.gameView);
        // the payment SDK says success, but the server holds the order unpaid: the game stays closed
        com.pingplusplus.android.Pingpp.setPayResultForTest("success");
        // The order count is taken before charging, so the new order must sit at index orders in
        // the list.
        int orders = AppStart.api.games.gameOrders().size();
        try {
            // chargeGame shows SelectChannelDialogFragment in the fragment's child manager. The
            // idle lets it attach before the lookup and click below.
            game.chargeGame("g2");
            shadowOf(Looper.getMainLooper()).idle();
            ((android.support.v4.app.DialogFragment) game.getChildFragmentManager()
                    .findFragmentByTag("SelectChannelDialogFragment")).getDialog()
                    .findViewById(com.dalvebex.tongzhuogame.R.id.mAlipayBtn).performClick();
            // waitFor polls until the page has been sent chargeGameResult with 1. A plain read
            // right after the click could come before the asynchronous payment flow finishes.
            assertTrue(waitFor(() -> "javascript:TzGame.chargeGameResult(1)".equals(shadowOf(web).getLastEvaluatedJavascript())));
            // Exactly one order is added, for g2, and the server still marks it unpaid.
            assertEquals(orders + 1, AppStart.api.games.gameOrders().size());
            assertEquals("g2", AppStart.api.games.gameOrders().get(orders).get("game_info").getAsString());
            assertEquals(false, AppStart.api.games.gameOrders().get(orders).get("paid").getAsBoolean());
        } finally {
            // The finally block resets the SDK result to cancel, so later tests do not inherit a
            // forced success even when an assertion above fails.
            com.pingplusplus.android.Pingpp.setPayResultForTest("cancel");
        }
    }

    @Test
    public void aMallGameLeftByItsPageEndsItsRecordAndReturnsToTheList() throws Exception {
        AppStart.api.games.addGame("g4", "Mall", "fight", "http://127.0.0.1:9/g4.html", 4);
        AppStart.api.games.setGame("g4", "open_directly", true);
        Activity home = GameScreens.home();
        View tab = GameScreens.gameTab(home).getView();
        // The tab loads its games asynchronously, so the test waits until a view with the text
        // Mall exists before it clicks.
        assertTrue(waitFor(() -> find(tab, "Mall") != null));
        long uid = AppLike.selfUid();
        // The record count is taken before opening, so the record this game creates lands at index
        // records.
        int records = AppStart.api.games.gameRecords(uid).size();
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        // Home is paused before the play screen starts, the way it would be when another activity
        // covers it.
        host.callActivityOnPause(home);
        // The click goes to the parent of the Mall label, which is the list row, not the text view
        // itself.
        Activity play = follow(home, () -> ((View) find(tab, "Mall").getParent()).performClick());
        PlayGameFragment game = (PlayGameFragment) ((AppCompatActivity) play).getSupportFragmentManager()
                .findFragmentByTag("PlayGameFragment");
        assertEquals(MallGameFragment.class, game.getClass());
        // Opening the game must add a record to the user's game records before the page ends it.
        assertTrue(waitFor(() -> AppStart.api.games.gameRecords(uid).size() > records));
        // the page ends the game: no match user to report, the record ends, the page closes and no detail opens
        game.gameView.post("hideGame", "{}");
        // The record counts as ended once it has an exit_from field; the play activity must also
        // be finishing.
        assertTrue(waitFor(() -> play.isFinishing() && AppStart.api.games.gameRecords(uid).get(records).has("exit_from")));
        host.callActivityOnResume(home);
        // Resuming home and settling lets any follow-up navigation happen; the next two checks
        // then show that neither activity started another screen.
        AppStart.settle();
        assertNull(shadowOf(play).getNextStartedActivity());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(find(tab, "Mall") != null);
    }

    @Test
    public void aSingleGameEndedWithNoResultLeavesTheUserOnItsDetailPage() throws Exception {
        Activity home = GameScreens.home();
        Activity detail = follow(home, () -> GameScreens.route(home, "dalvebex://games/g1"));
        // The detail page loads asynchronously; the test waits for the view with the text 开始游戏 and
        // then clicks that same view.
        assertTrue(waitFor(() -> find(detail, "开始游戏") != null));
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(detail);
        Activity play = follow(detail, () -> find(detail, "开始游戏").performClick());
        PlayGameFragment game = (PlayGameFragment) ((AppCompatActivity) play).getSupportFragmentManager()
                .findFragmentByTag("PlayGameFragment");
        assertEquals(SingleGameFragment.class, game.getClass());
        // the page ends the game with no result: the game closes, back on the detail page, and no second one opens
        game.gameView.post("hideGame", "");
        assertTrue(waitFor(play::isFinishing));
        host.callActivityOnResume(detail);
        AppStart.settle();
        assertNull(shadowOf(play).getNextStartedActivity());
        assertNull(shadowOf(detail).getNextStartedActivity());
        // The detail activity must still be open and still show its start view after the game
        // closes.
        assertTrue(!detail.isFinishing() && find(detail, "开始游戏") != null);
    }

    @Test
    public void theTabShowsTheLevelAGameRaised() throws Exception {
        // The page entry's link is what find later matches in the tab, so the entry can be clicked
        // by its start link.
        AppStart.api.games.setGamePageEntry("e1", "", "dalvebex://games/g1/start", false);
        Activity home = GameScreens.home();
        View tab = GameScreens.gameTab(home).getView();
        TextView level = tab.findViewById(R.id.mLevelTv);
        // Two conditions are polled together: the level label reads 段位 1, and the g1 entry is on
        // the tab.
        assertTrue(waitFor(() -> "段位 1".contentEquals(level.getText()) && find(tab, "dalvebex://games/g1/start") != null));
        // two games left (20 points) raise the level to 2; they come on top of home, then the user comes back
        long uid = AppLike.selfUid(), ended = AppStart.api.games.gameRecords(uid).stream().filter(r -> r.has("exit_from")).count();
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(home);
        // Each round waits for the new record and then calls forceQuit, so each game is recorded
        // before it is ended.
        for (int i = 0; i < 2; i++) {
            int records = AppStart.api.games.gameRecords(uid).size();
            Activity play = follow(home, () -> find(tab, "dalvebex://games/g1/start").performClick());
            assertTrue(waitFor(() -> AppStart.api.games.gameRecords(uid).size() > records));
            ((PlayGameFragment) ((AppCompatActivity) play).getSupportFragmentManager().findFragmentByTag("PlayGameFragment"))
                    .forceQuit();
            assertTrue(waitFor(play::isFinishing));
        }
        // The count of records carrying exit_from must grow by exactly two.
        assertTrue(waitFor(() -> AppStart.api.games.gameRecords(uid).stream().filter(r -> r.has("exit_from")).count() == ended + 2));
        host.callActivityOnResume(home);
        // The label is read only after home resumes, which is when the tab is expected to show the
        // raised level.
        assertTrue(waitFor(() -> "段位 2".contentEquals(level.getText())));
    }

    /**
     * Depth-first search for the first WebView. It returns the view itself if it is one, otherwise
     * the first match among its children in child order, and null if the tree has none.
     */
    static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
