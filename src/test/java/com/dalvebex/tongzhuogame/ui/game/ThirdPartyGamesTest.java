package com.dalvebex.tongzhuogame.ui.game;

import android.app.Activity;
import android.content.Intent;

import com.dalvebex.tongzhuogame.AppStart;
import com.dalvebex.tongzhuogame.ui.bloody_battle.BloodyBattleActivity;
import com.dalvebex.tongzhuogame.ui.game_challenge_single.GameChallengeSingleActivity;
import com.dalvebex.tongzhuogame.ui.game_chanllenge.GameChallengeActivity;
import com.dalvebex.tongzhuogame.ui.home.GameScreens;
import com.dalvebex.tongzhuogame.ui.play_claw_doll.PlayClawDollActivity;
import com.dalvebex.tongzhuogame.ui.play_game.PlayGameActivity;
import com.dalvebex.model.game.GameInfo;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dalvebex.tongzhuogame.ui.home.GameScreens.find;
import static com.dalvebex.tongzhuogame.ui.home.GameScreens.follow;
import static com.dalvebex.tongzhuogame.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Games run by third parties, opened by the app's links: claw doll, challenges, bloody battle. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyGamesTest {

    @BeforeClass
    public static void standIns() throws Exception {
        AppStart.standIns();
    }

    @Test
    public void clawDollOpensItsPageAndRankAndCountsThePlays() throws Exception {
        AppStart.api.games.setThirdPartyGame("doll", "Claw", "http://127.0.0.1:9/doll", 1);
        Activity home = GameScreens.home();
        // The baseline is read before either link is followed, so the final check expects exactly
        // before + 2.
        int before = AppStart.api.games.thirdPartyPlays("Doll");
        Activity doll = follow(home, () -> GameScreens.route(home, "dalvebex://games/Doll"));
        assertEquals(PlayClawDollActivity.class, doll.getClass());
        // The claw doll page starts PlayGameActivity on the URL given to setThirdPartyGame.
        assertEquals("http://127.0.0.1:9/doll", startedGame(doll).html_url());
        Activity rank = follow(home, () -> GameScreens.route(home, "dalvebex://games/Doll/rank"));
        // The rank link starts the same game with /talent_rank/current appended to the configured
        // URL.
        assertEquals("http://127.0.0.1:9/doll/talent_rank/current", startedGame(rank).html_url());
        // The page and its rank page each add one play.
        assertTrue(waitFor(() -> AppStart.api.games.thirdPartyPlays("Doll") == before + 2));
    }

    @Test
    public void challengesAndBloodyBattleShowTheirEntryAndOpenTheirGame() throws Exception {
        AppStart.api.games.setThirdPartyGame("challenge", "Race", "http://127.0.0.1:9/race", 2);
        AppStart.api.games.setThirdPartyGame("challenge_single", "Solo race", "http://127.0.0.1:9/solo", 3);
        AppStart.api.games.setThirdPartyGame("knockout", "Knockout", "http://127.0.0.1:9/ko", 4);
        Activity home = GameScreens.home();
        // Each row holds the path after games/, the expected screen class, the game's name, one
        // more text the page must show and the URL the started game must carry. For the two
        // challenges that text contains the last number passed to setThirdPartyGame, 2 and 3.
        Object[][] links = {{"Challenge", GameChallengeActivity.class, "Race", "排名 2", "http://127.0.0.1:9/race"},
                {"ChallengeSingle", GameChallengeSingleActivity.class, "Solo race", "排名 3", "http://127.0.0.1:9/solo"},
                {"KnockoutBindCoin", BloodyBattleActivity.class, "Knockout", "本场淘汰赛需要金币报名", "http://127.0.0.1:9/ko"}};
        for (Object[] link : links) {
            // The lambda captures the loop variable, which an enhanced for keeps effectively
            // final.
            Activity page = follow(home, () -> GameScreens.route(home, "dalvebex://games/" + link[0]));
            assertEquals(link[1], page.getClass());
            // Waits until both the name and the 开始游戏 view are present, because the click below
            // needs the view to exist.
            assertTrue(waitFor(() -> find(page, (String) link[2]) != null && find(page, "开始游戏") != null));
            assertNotNull(find(page, (String) link[3]));
            Activity play = follow(page, () -> find(page, "开始游戏").performClick());
            assertEquals(PlayGameActivity.class, play.getClass());
            // Reads the URL from the gameInfoString extra, the same way startedGame does.
            assertEquals(link[4], GameInfo.typeAdapter(new Gson()).fromJson(play.getIntent().getStringExtra("gameInfoString")).html_url());
        }
        // Only the Knockout and ChallengeSingle counts are checked, and only for being above zero.
        assertTrue(waitFor(() -> AppStart.api.games.thirdPartyPlays("Knockout") > 0 && AppStart.api.games.thirdPartyPlays("ChallengeSingle") > 0));
    }

    @Test
    public void aChallengeNotOfferedOpensNothing() throws Exception {
        // A null name and URL with 0 leave the challenge unoffered.
        AppStart.api.games.setThirdPartyGame("challenge", null, null, 0);
        Activity home = GameScreens.home();
        GameScreens.route(home, "dalvebex://games/Challenge");
        // Lets pending work run first, so a start that came late would still be caught by the null
        // check.
        AppStart.settle();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** The game that the screen started: the Activity and the game it plays. */
    static GameInfo startedGame(Activity from) throws Exception {
        // peek waits without taking the intent; get then takes it, so a later call sees the
        // activity started after it.
        assertTrue(waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(PlayGameActivity.class.getName(), next.getComponent().getClassName());
        return GameInfo.typeAdapter(new Gson()).fromJson(next.getStringExtra("gameInfoString"));
    }
}
