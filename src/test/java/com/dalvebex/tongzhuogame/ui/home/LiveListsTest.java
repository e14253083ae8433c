/*
 * Opens the live tab against rooms of two hosts, with the signed-in user following only bob. It
 * checks each list's item count and the screen's text. LiveSupport.describe gives that text as one
 * string, so the number of times bob's room label appears tells whether his room is in one list or
 * in both.
 */
package com.dalvebex.tongzhuogame.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.dalvebex.tongzhuogame.LiveSupport;
import com.dalvebex.tongzhuogame.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** The live tab's two lists, hot and following, against rooms of two hosts. */
@RunWith(RobolectricTestRunner.class)
public class LiveListsTest {

    @BeforeClass
    public static void standIns() throws Exception {
        LiveSupport.standIns();
    }

    @Test
    public void hotListsBothRoomsAndFollowingListsTheFollowedHost() throws Exception {
        // The test keeps the ApiServer this call returns to add users and rooms; openRoom returns
        // each room's id, which the screen text is matched against.
        ApiServer api = LiveSupport.standIns();
        LiveSupport.signIn();
        api.addUser(20001, "13900000001", "pw", "bob");
        api.addUser(20002, "13900000002", "pw", "carol");
        long bobRoom = api.rooms.openRoom(20001, "bob plays", 1);
        long carolRoom = api.rooms.openRoom(20002, "carol talks", 2);
        // The user follows uid 20001, bob, so only his room belongs in the following list.
        LiveSupport.post("followings", "following_uid=20001");

        Activity home = LiveSupport.launch();
        RecyclerView hot = LiveSupport.fragment(home, LiveFragment.class).getView().findViewById(R.id.mRecyclerView);
        RecyclerView following = LiveSupport.fragment(home, LiveFollowFragment.class).getView()
                .findViewById(R.id.mRecyclerView);
        assertTrue(LiveSupport.waitFor(() -> hot.getAdapter().getItemCount() == 2
                && following.getAdapter().getItemCount() == 1));
        String screen = LiveSupport.describe(home);
        assertTrue(screen, screen.contains("房间 " + carolRoom) && screen.contains("主播 20002"));
        // split with limit -1 keeps trailing pieces, so n occurrences give n+1 pieces. The length
        // minus 2 equals 1 only when bob's room appears exactly twice, once in hot and once in
        // following.
        assertEquals(1, screen.split("房间 " + bobRoom, -1).length - 2);
    }
}
