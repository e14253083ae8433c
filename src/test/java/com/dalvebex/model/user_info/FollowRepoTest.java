/*
 * Tests FollowRepo for user 10001, with bob (10002) and, in one test, carol (10003) as the other
 * users. Covers following and unfollowing through the server with local state kept in step, and a
 * local-only unfollow being undone when the list is fetched again. Also covers failed calls
 * leaving local state untouched, and the follower list with its VIP fields and the followers not
 * followed back.
 */
package com.dalvebex.model.user_info;

import static com.dalvebex.model.ModelTestEnv.httpError;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.model.ModelTestEnv;
import com.dalvebex.model.user_info.types.Following;
import com.dalvebex.model.user_info.types.Self;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FollowRepoTest {

    private ModelTestEnv env;
    private Self me;
    private Self bob;
    private FollowRepo repo;

    @Before
    public void setUp() throws Exception {
        env = new ModelTestEnv();
        // bob signs in only to get his token; signing in as me last leaves 10001's token active.
        bob = env.signIn(10002, "13800000002", "pw");
        me = env.signIn(10001, "13800000001", "secret");
        repo = env.followRepo.get();
    }

    @After
    public void tearDown() {
        env.close();
    }

    @Test
    public void followAndUnfollow() {
        assertTrue(repo.addFollowing(10002, "search").toBlocking().single().isSuccess());
        assertTrue(repo.checkFollowing(10002).toBlocking().single());
        // A successful follow leaves a nonzero ADD_FOLLOWING value in preferences.
        assertNotEquals(0L, PreferenceUtils.getLong("ADD_FOLLOWING", 0L));
        assertEquals(Arrays.asList(10002L), uids(repo.getFollowings(false).toBlocking().single()));

        repo.deleteFollowing(10002).toBlocking().single();
        assertFalse(repo.checkFollowing(10002).toBlocking().single());
        assertEquals(Collections.emptyList(), repo.getFollowings(false).toBlocking().single());
    }

    @Test
    public void localUnfollowIsUndoneByTheServersHash() {
        repo.addFollowing(10002, null).toBlocking().single();

        // Removes only the local record; the server still holds the follow.
        repo.deleteLocalFollowing(10002).toBlocking().single();
        assertFalse(repo.checkFollowing(10002).toBlocking().single());
        // the server still has the follow: the hashes differ and the list is fetched again
        assertEquals(Arrays.asList(10002L), uids(repo.getFollowings(false).toBlocking().single()));
        assertTrue(repo.checkFollowing(10002).toBlocking().single());
    }

    @Test
    public void failedFollowOrUnfollowChangesNothingHere() {
        // An unknown uid gets 404 and leaves no local follow behind.
        assertEquals(404, httpError(() -> repo.addFollowing(99999, "search").toBlocking().single()));
        assertFalse(repo.checkFollowing(99999).toBlocking().single());

        repo.addFollowing(10002, "search").toBlocking().single();
        // Without a token the unfollow gets 401, and the local follow stays because the server
        // call failed.
        env.useToken(null);
        assertEquals(401, httpError(() -> repo.deleteFollowing(10002).toBlocking().single()));
        assertTrue(repo.checkFollowing(10002).toBlocking().single());
    }

    @Test
    public void followersWithVipAndThoseNotFollowedBack() {
        // signIn switches the token to carol; it is set back to me's at the useToken call below.
        Self carol = env.signIn(10003, "13800000003", "pw");
        env.server.setVip(10003, 2, "http://127.0.0.1/vip.png");
        // The raw FollowApi is used so each follower follows 10001 on the server without going
        // through the repo.
        FollowApi api = UserInfoModule_ProvideFollowingApiFactory.create(new UserInfoModule(), env.retrofit).get();
        for (Self follower : new Self[]{bob, carol}) {
            // Each follower's token in turn, so each follow comes from that user.
            env.useToken(follower.token());
            api.postFollowing(10001, "search").toBlocking().single();
        }
        env.useToken(me.token());
        // me follows bob back, which leaves carol as the only follower not followed back.
        repo.addFollowing(10002, "search").toBlocking().single();

        List<Following> followers = repo.getFollowers().toBlocking().single();
        assertEquals(2, followers.size());
        for (Following follower : followers) {
            boolean vip = follower.uid() == 10003;
            // is_vip can be null for a user without VIP, hence Boolean.TRUE.equals instead of
            // unboxing.
            assertEquals(vip, Boolean.TRUE.equals(follower.is_vip()));
            assertEquals(vip ? 2 : 0, follower.vip_level());
        }
        // bob is followed back, so only 10003 is listed.
        assertEquals(Arrays.asList(10003L), uids(repo.getFollowersMaybe().toBlocking().single()));
    }

    private static List<Long> uids(List<Following> followings) {
        List<Long> uids = new ArrayList<>();
        for (Following following : followings) {
            uids.add(following.uid());
        }
        return uids;
    }
}
