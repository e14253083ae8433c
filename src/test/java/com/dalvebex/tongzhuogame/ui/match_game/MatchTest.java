/*
 * Checks a full match from the start-match link. Alice is signed in on home and a second user,
 * bob, is created and connected over a socket that waits for alice to come online. Alice picks
 * "Duel" on MatchActivity, bob receives the select message and sends an accept, and the match
 * screen must then start PlayGameActivity with bob as its matchUser and show a count of one match
 * today.
 */
package com.dalvebex.tongzhuogame.ui.match_game;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalvebex.tongzhuogame.AppStart;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.home.GameScreens;
import com.dalvebex.tongzhuogame.ui.play_game.PlayGameActivity;
import com.dalvebex.tongzhuogame.ws.messages.MatchUser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dalvebex.tongzhuogame.ui.home.GameScreens.find;
import static com.dalvebex.tongzhuogame.ui.home.GameScreens.follow;
import static com.dalvebex.tongzhuogame.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A match from the start-match link: the user picks a game, another user takes it, the game opens with them. */
@RunWith(RobolectricTestRunner.class)
public class MatchTest {

    @BeforeClass
    public static void standIns() throws Exception {
        AppStart.standIns();
    }

    @Test
    public void pickedGameIsMatchedWithAnotherUserAndOpens() throws Exception {
        Activity home = GameScreens.home();
        // Alice's uid goes into bob's accept message below.
        long alice = AppLike.selfUid();
        long bob = GameScreens.newUser("bob");
        Activity match = follow(home, () -> GameScreens.route(home, "dalvebex://start_match"));
        assertEquals(MatchActivity.class, match.getClass());
        AppStart.runServices();
        GameScreens.StreetUser bobSocket = GameScreens.streetUser(bob);
        bobSocket.waitOnline(com.dalvebex.tongzhuogame.app.AppLike.selfUid());
        assertTrue(waitFor(() -> find(match, "Duel") != null));
        ((View) find(match, "Duel").getParent()).performClick();
        // The select message reaching bob's socket shows the click on the game entry was sent.
        assertTrue(waitFor(() -> bobSocket.got("game_fight_select")));
        bobSocket.send("{\"type\":\"game_fight_accept\",\"data\":{\"uid\":" + alice + ",\"game_id\":\"g2\"}}");
        // peek leaves the intent in place, so getNextStartedActivity on the next line still
        // returns it.
        assertTrue(waitFor(() -> shadowOf(match).peekNextStartedActivity() != null));
        Intent game = shadowOf(match).getNextStartedActivity();
        assertEquals(PlayGameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(bob, ((MatchUser) game.getParcelableExtra("matchUser")).uid());
        // After this single match the screen's daily count must read one.
        assertTrue(waitFor(() -> find(match, "今日已匹配 1 次") != null));
        bobSocket.closeBlocking();
    }
}
