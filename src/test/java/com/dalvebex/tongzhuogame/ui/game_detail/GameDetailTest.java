/*
 * Opens game detail pages from a deep link or from a tap in the game tab, and starts their game
 * with the detail's 开始游戏 view. Each test follows home to GameDetailActivity and then to
 * PlayGameActivity, then checks the fragment under tag "PlayGameFragment", the gameModel and
 * gameInfoString extras, or the game records the API keeps for AppLike.selfUid. In the list test
 * the detail page starts the game without a click, so that step is followed with an empty action.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.tongzhuogame.AppStart;
import com.dalvebex.tongzhuogame.ui.home.GameScreens;
import com.dalvebex.tongzhuogame.ui.play_game.PlayGameActivity;
import com.dalvebex.tongzhuogame.ui.play_game.SingleGameFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static com.dalvebex.tongzhuogame.ui.home.GameScreens.find;
import static com.dalvebex.tongzhuogame.ui.home.GameScreens.follow;
import static com.dalvebex.tongzhuogame.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A game's detail page opened by its link or from the list, and its H5 game started from the page. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailTest {

    @BeforeClass
    public static void standIns() throws Exception {
        AppStart.standIns();
    }

    @Test
    public void detailStartsSingleH5Game() throws Exception {
        Activity home = GameScreens.home();
        Activity detail = follow(home, () -> {
            try {
                // Calls the router's handleDeepLink directly; its checked exception is wrapped in
                // AssertionError so the lambda throws nothing checked.
                GameScreens.router(home).handleDeepLink(home, "dalvebex://games/g1");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(GameDetailActivity.class, detail.getClass());
        assertTrue(waitFor(() -> find(detail, "开始游戏") != null));
        Activity play = follow(detail, () -> find(detail, "开始游戏").performClick());
        assertEquals(PlayGameActivity.class, play.getClass());
        // A one-player game runs as SingleGameFragment under the tag "PlayGameFragment".
        Fragment game = ((AppCompatActivity) play).getSupportFragmentManager().findFragmentByTag("PlayGameFragment");
        assertTrue(game instanceof SingleGameFragment);
        // Polls until the signed-in user has at least one game record.
        assertTrue(waitFor(() -> !AppStart.api.games.gameRecords(com.dalvebex.tongzhuogame.app.AppLike.selfUid()).isEmpty()));
    }

    @Test
    public void detailOfATwoPlayerGameMatchesThenOpensTheGameToFindTheOpponent() throws Exception {
        Activity home = GameScreens.home();
        Activity detail = follow(home, () -> GameScreens.route(home, "dalvebex://games/g2"));
        assertTrue(waitFor(() -> find(detail, "Duel") != null && find(detail, "开始游戏") != null));
        Activity play = follow(detail, () -> find(detail, "开始游戏").performClick());
        assertEquals(PlayGameActivity.class, play.getClass());
        // A two-player game starts in "double_match" mode and uses DoubleGameFragment.
        assertEquals("double_match", play.getIntent().getStringExtra("gameModel"));
        Fragment game = ((AppCompatActivity) play).getSupportFragmentManager().findFragmentByTag("PlayGameFragment");
        assertEquals(com.dalvebex.tongzhuogame.ui.play_game.DoubleGameFragment.class, game.getClass());
        long uid = com.dalvebex.tongzhuogame.app.AppLike.selfUid();
        // Needs a record of type game_match for game g2, not just any record.
        assertTrue(waitFor(() -> AppStart.api.games.gameRecords(uid).stream()
                .anyMatch(r -> "g2".equals(r.get("game_id").getAsString()) && "game_match".equals(r.get("type").getAsString()))));
    }

    @Test
    public void aThirdTwoPlayerGameTappedInTheListOpensAndStartsThatGame() throws Exception {
        // Two more games in the modes collaboration and multi, so the tapped one is not the first
        // in the list.
        AppStart.api.games.addGame("g3", "Team", "collaboration", "http://127.0.0.1:9/g3.html", 3);
        AppStart.api.games.addGame("g4", "Party", "multi", "http://127.0.0.1:9/g4.html", 4);
        // banners above the list, on the default screen
        AppStart.api.games.addBanner("b1", "", "dalvebex://games/g1");
        AppStart.api.games.addBanner("b2", "", "dalvebex://games/g2");
        Activity home = GameScreens.home();
        // Searches only the game tab's root view, so texts on other parts of home are not counted.
        View tab = GameScreens.gameTab(home).getView();
        // Waiting for banner b2 and the Party row means both banners and the list have been
        // filled.
        assertTrue(waitFor(() -> find(tab, "b2") != null && find(tab, "Party") != null));
        // The click goes to the parent of the "Party" text, the row that takes the tap.
        Activity detail = follow(home, () -> ((View) find(tab, "Party").getParent()).performClick());
        // the detail opens on the tapped game and starts it: its match, then the game
        Activity play = follow(detail, () -> { });
        assertEquals("multi", play.getIntent().getStringExtra("gameModel"));
        // The started game's JSON carries the tapped game's id, g4.
        assertTrue(play.getIntent().getStringExtra("gameInfoString").contains("\"id\":\"g4\""));
    }
}
