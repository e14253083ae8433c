/*
 * Plays both sides of a street fight: the app's user on home's street tab, and bob as a plain
 * websocket client on the same street server. Bob selects a game over his socket, and the test
 * then calls the fragment's page-bridge method as the street page would. It checks that bob's
 * socket got the fight start and that the app started PlayGameActivity in double_street mode. It
 * also checks that the result posted from the play fragment reached the server under the user's
 * uid.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.dalvebex.tongzhuogame.AppStart;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.play_game.DoubleGameFragment;
import com.dalvebex.tongzhuogame.ui.play_game.PlayGameActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dalvebex.tongzhuogame.AppStart.waitFor;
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
        // Services run before bob connects so that the app's own street socket can come online;
        // waitOnline then polls the server's user list until the user's uid appears in it.
        AppStart.runServices();
        GameScreens.StreetUser bobSocket = GameScreens.streetUser(bob);
        bobSocket.waitOnline(com.dalvebex.tongzhuogame.app.AppLike.selfUid());
        bobSocket.send("{\"type\":\"game_fight_select\",\"data\":\"g2\"}");
        // Gives the server time to record bob's selected game before the card tap asks to fight
        // him.
        Thread.sleep(200);
        // the street page reports a tap on bob's game card
        street.onGameCardClick("{\"uid\":" + bob + ",\"username\":\"bob\",\"game_id\":\"g2\"}");
        assertTrue(waitFor(() -> bobSocket.got("start_game_fight")));
        assertTrue(waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayGameActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is built into an activity so that its fragment, tagged
        // PlayGameFragment, can be checked.
        Activity play = Robolectric.buildActivity(PlayGameActivity.class, next).setup().get();
        Fragment game = ((AppCompatActivity) play).getSupportFragmentManager().findFragmentByTag("PlayGameFragment");
        assertEquals(DoubleGameFragment.class, game.getClass());
        assertEquals("double_street", next.getStringExtra("gameModel"));
        // the game page reports the fight's end: the server has the player's report
        long fightId = next.getLongExtra("fightId", 0L);
        ((com.dalvebex.tongzhuogame.ui.play_game.PlayGameFragment) game).updateResult(String.valueOf(fightId));
        // The fightId from the intent, 0 when absent, keys the server's stored reports; the first
        // report must carry the user's uid.
        assertTrue(waitFor(() -> !AppStart.api.games.fightResults(fightId).isEmpty()));
        assertEquals(com.dalvebex.tongzhuogame.app.AppLike.selfUid(),
                AppStart.api.games.fightResults(fightId).get(0).get("uid").getAsLong());
        bobSocket.closeBlocking();
    }

    /**
     * Polls home's inner fragments until one of the given type has its user-visible hint set,
     * unlike the isVisible check in GameScreens.gameTab. The last match in the list wins, and the
     * one-slot array carries it out of the lambda.
     */
    static <F extends Fragment> F shown(Activity home, Class<F> type) throws Exception {
        Object[] shown = new Object[1];
        assertTrue(waitFor(() -> {
            Fragment homeFragment = ((AppCompatActivity) home).getSupportFragmentManager().findFragmentByTag("HomeFragment");
            for (Fragment f : homeFragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getUserVisibleHint()) {
                    shown[0] = f;
                }
            }
            return shown[0] != null;
        }));
        return type.cast(shown[0]);
    }
}
