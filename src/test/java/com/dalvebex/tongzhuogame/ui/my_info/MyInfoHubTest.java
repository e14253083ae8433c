/*
 * Checks that the "me" hub shows counts and balances set up beforehand. Alice signs in, two more
 * users are made with tokens, and follows and a visitor lookup go over HTTP while coins, points
 * and CP coins are added directly through the api object. Home is then launched, its avatar opens
 * the hub, and the test waits for follower and money text before reading the other fields.
 */
package com.dalvebex.tongzhuogame.ui.my_info;

import android.app.Activity;
import android.widget.TextView;

import com.dalvebex.tongzhuogame.AppStart;
import com.dalvebex.tongzhuogame.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dalvebex.tongzhuogame.AppStart.UID;
import static com.dalvebex.tongzhuogame.AppStart.describe;
import static com.dalvebex.tongzhuogame.AppStart.http;
import static com.dalvebex.tongzhuogame.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The "me" hub, opened from the home's avatar, with what other users and the stand-in hold. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoHubTest {

    @BeforeClass
    public static void standIns() throws Exception {
        AppStart.standIns();
    }

    @Test
    public void hubShowsCountsCoinsAndPoints() throws Exception {
        AppStart.signIn(AppStart.api);
        String me = AppStart.token(AppStart.PHONE);
        String bob = AppStart.user(10002, "13800000002", "bob");
        String carol = AppStart.user(10003, "13800000003", "carol");
        // Bob and carol both follow alice, giving the follower count of 2 checked below.
        http(bob, "POST", "/followings", "following_uid=" + UID);
        http(carol, "POST", "/followings", "following_uid=" + UID);
        // Alice follows only 10002 (bob), so her following count is 1.
        http(me, "POST", "/followings", "following_uid=10002");
        // The test expects this one lookup by bob to show as a visitor count of 1.
        http(bob, "GET", "/users/" + UID + "/visitors", null);
        AppStart.api.addCoins(UID, 120, "top-up");
        // These 35 points are expected on screen as "3.5 yuan".
        AppStart.api.addPoints(UID, 35, "gift income");
        AppStart.api.profiles.addCpCoins(UID, 52);

        Activity home = AppStart.launch();
        home.findViewById(R.id.mAvatar).performClick();
        Activity hub = AppStart.next(home);

        TextView followers = hub.findViewById(R.id.mFollowerNum);
        // The wait covers data that loads after the hub opens; describe(hub) is the failure
        // message, printing the screen if it times out.
        assertTrue(describe(hub), waitFor(() -> "2".contentEquals(followers.getText())
                && describe(hub).contains("\"3.5 yuan\"")));
        assertEquals("1", ((TextView) hub.findViewById(R.id.mFollowingNum)).getText().toString());
        assertEquals("1", ((TextView) hub.findViewById(R.id.mVisitorNum)).getText().toString());
        String screen = describe(hub);
        // The 120 coins added above must show both as beans and as coins.
        assertTrue(screen, screen.contains("\"120 beans\"") && screen.contains("\"120 coins\""));
        assertTrue(screen, screen.contains("\"+1\"") && screen.contains("\"52恋爱水晶\""));
    }
}
