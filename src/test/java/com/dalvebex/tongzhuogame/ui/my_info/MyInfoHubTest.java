package com.dalvebex.tongzhuogame.ui.my_info;

import android.app.Activity;
import android.widget.TextView;

import com.dalvebex.tongzhuogame.ProfileStart;
import com.dalvebex.tongzhuogame.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dalvebex.tongzhuogame.ProfileStart.UID;
import static com.dalvebex.tongzhuogame.ProfileStart.describe;
import static com.dalvebex.tongzhuogame.ProfileStart.http;
import static com.dalvebex.tongzhuogame.ProfileStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The "me" hub, opened from the home's avatar, with what other users and the stand-in hold. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoHubTest {

    @BeforeClass
    public static void standIns() throws Exception {
        ProfileStart.api();
    }

    @AfterClass
    public static void emptyStandIn() throws Exception {
        ProfileStart.freshApi();
    }

    @Test
    public void hubShowsCountsCoinsAndPoints() throws Exception {
        ProfileStart.signIn();
        String me = ProfileStart.tokenOf(ProfileStart.PHONE, ProfileStart.PASSWORD);
        String bob = ProfileStart.otherUser(10002, "13800000002", "bob");
        String carol = ProfileStart.otherUser(10003, "13800000003", "carol");
        http(bob, "POST", "/followings", "following_uid=" + UID);
        http(carol, "POST", "/followings", "following_uid=" + UID);
        http(me, "POST", "/followings", "following_uid=10002");
        http(bob, "GET", "/users/" + UID + "/visitors", null);
        ProfileStart.api().addCoins(UID, 120, "top-up");
        ProfileStart.api().addPoints(UID, 35, "gift income");
        ProfileStart.api().profiles.addCpCoins(UID, 52);

        Activity home = ProfileStart.launch();
        home.findViewById(R.id.mAvatar).performClick();
        Activity hub = ProfileStart.next(home);

        TextView followers = hub.findViewById(R.id.mFollowerNum);
        assertTrue(describe(hub), waitFor(() -> "2".contentEquals(followers.getText())
                && describe(hub).contains("\"3.5 yuan\"")));
        assertEquals("1", ((TextView) hub.findViewById(R.id.mFollowingNum)).getText().toString());
        assertEquals("1", ((TextView) hub.findViewById(R.id.mVisitorNum)).getText().toString());
        String screen = describe(hub);
        assertTrue(screen, screen.contains("\"120 beans\"") && screen.contains("\"120 coins\""));
        assertTrue(screen, screen.contains("\"+1\"") && screen.contains("\"52恋爱水晶\""));
    }
}
