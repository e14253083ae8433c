/*
 * Runs games that open in PlayDouDiZhuActivity. The first test follows the dou-di-zhu link from
 * home through the game detail to the table, checks a game record starts, makes the game's script
 * exit so the record gains exit_from, then opens the rank. The second starts a catalogue game
 * straight from its start link, ends one run with a scored exit and a second with a back press.
 * Records persist between tests, so each test notes how many existed first and reads its own by
 * that index.
 */
package com.dalvebex.tongzhuogame.ui.play_dou_di_zhu;

import android.app.Activity;
import android.os.Looper;

import com.dalvebex.tongzhuogame.AppStart;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.game_detail.GameDetailActivity;
import com.dalvebex.tongzhuogame.ui.game_rank.GameRankActivity;
import com.dalvebex.tongzhuogame.ui.home.GameScreens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.dalvebex.tongzhuogame.ui.home.GameScreens.find;
import static com.dalvebex.tongzhuogame.ui.home.GameScreens.follow;
import static com.dalvebex.tongzhuogame.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Cocos games: dou-di-zhu from its link to the card table, its statistics broadcast recorded, its rank. */
@RunWith(RobolectricTestRunner.class)
public class DouDiZhuTest {

    @BeforeClass
    public static void standIns() throws Exception {
        AppStart.standIns();
    }

    @Test
    public void douDiZhuPlaysOnTheCocosTableAndItsExitIsRecordedAndRanked() throws Exception {
        AppStart.api.games.setThirdPartyGame("doudizhu", "Landlord", "http://127.0.0.1:9/ddz", 1);
        Activity home = GameScreens.home();
        long uid = AppLike.selfUid();
        // The new record lands at index had; with one earlier record, for example, it is get(1).
        int had = AppStart.api.games.gameRecords(uid).size();  // the user's records of the class's earlier tests
        Activity detail = follow(home, () -> GameScreens.route(home, "dalvebex://games/Doudizhu"));
        assertEquals(GameDetailActivity.class, detail.getClass());
        assertTrue(waitFor(() -> find(detail, "开始游戏") != null));
        Activity table = follow(detail, () -> find(detail, "开始游戏").performClick());
        assertEquals(PlayDouDiZhuActivity.class, table.getClass());
        // one table only, though the detail pager keeps copies of the game's page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After idling, home has started nothing further.
        assertNull(shadowOf(home).getNextStartedActivity());
        // Starting the table must add a record beyond the earlier ones.
        assertTrue(waitFor(() -> AppStart.api.games.gameRecords(uid).size() > had));
        assertEquals("Doudizhu", AppStart.api.games.gameRecords(uid).get(had).get("game_id").getAsString());
        // the game's script leaves the table: the statistics broadcast ends the record
        ((PlayDouDiZhuActivity) table).jsCallNative("exit", "{\"exitType\":\"auto\"}");
        // Any record may match, as exit_from marks a record that has ended.
        assertTrue(waitFor(() -> AppStart.api.games.gameRecords(uid).stream().anyMatch(r -> r.has("exit_from"))));
        Activity rank = follow(home, () -> GameScreens.route(home, "dalvebex://games/Doudizhu/rank"));
        assertEquals(GameRankActivity.class, rank.getClass());
        // The rank must list alice in first place.
        assertTrue(waitFor(() -> find(rank, "1. alice 1") != null));
    }

    @Test
    public void aCocosCatalogueGameRecordsItsScoreOrALeftCornerExit() throws Exception {
        AppStart.api.games.addGame("g6", "Blocks", "single", "http://127.0.0.1:9/g6.html", 6);
        // With jsb_url set, the test expects this game to open in PlayDouDiZhuActivity below.
        AppStart.api.games.setGame("g6", "jsb_url", "http://127.0.0.1:9/g6.js");
        Activity home = GameScreens.home();
        long uid = AppLike.selfUid();
        int had = AppStart.api.games.gameRecords(uid).size();  // the user's records of the class's earlier tests
        Activity table = follow(home, () -> GameScreens.route(home, "dalvebex://games/g6/start"));
        assertEquals(PlayDouDiZhuActivity.class, table.getClass());
        // Exactly one record per start: this run's is at had, the next run's at had + 1.
        assertTrue(waitFor(() -> AppStart.api.games.gameRecords(uid).size() == had + 1));
        ((PlayDouDiZhuActivity) table).jsCallNative("exit", "{\"exitType\":\"auto\",\"result\":\"42\"}");
        assertTrue(waitFor(() -> AppStart.api.games.gameRecords(uid).get(had).has("score")));
        // The exit's "result" of "42" is stored as the record's score.
        assertEquals("42", AppStart.api.games.gameRecords(uid).get(had).get("score").getAsString());
        Activity again = follow(home, () -> GameScreens.route(home, "dalvebex://games/g6/start"));
        assertTrue(waitFor(() -> AppStart.api.games.gameRecords(uid).size() == had + 2));
        // Leaving by back instead of a script exit must be recorded as "left_corner".
        again.onBackPressed();
        assertTrue(waitFor(() -> AppStart.api.games.gameRecords(uid).get(had + 1).has("exit_from")));
        assertEquals("left_corner", AppStart.api.games.gameRecords(uid).get(had + 1).get("exit_from").getAsString());
    }
}
