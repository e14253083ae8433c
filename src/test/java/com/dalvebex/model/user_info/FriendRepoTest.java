/*
 * Tests FriendRepo for user 10001 against the server, with bob (10002) and at times a third user.
 * Friendships are made on the server through FriendInfoApi, one request each way, so the repo's
 * local data starts empty and each check shows what the repo itself downloads or stores. Covers
 * the hash-driven sync of the friend list, requests with status 1 while pending and 3 once
 * accepted, and a deleted friend that stays a non-friend after a refresh.
 */
package com.dalvebex.model.user_info;

import static com.dalvebex.model.ModelTestEnv.httpError;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.util.Pair;

import com.dalvebex.model.ModelTestEnv;
import com.dalvebex.model.user_info.types.Friend;
import com.dalvebex.model.user_info.types.FriendRequest;
import com.dalvebex.model.user_info.types.NewFriendRecord;
import com.dalvebex.model.user_info.types.NonFriend;
import com.dalvebex.model.user_info.types.Self;
import com.dalvebex.model.user_info.types.SelfUpdateParam;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FriendRepoTest {

    private ModelTestEnv env;
    private Self me;
    private Self bob;
    private FriendRepo repo;

    @Before
    public void setUp() throws Exception {
        env = new ModelTestEnv();
        // bob signs in first only for his token; me signs in last, so 10001's token is the active
        // one.
        bob = env.signIn(10002, "13800000002", "pw");
        me = env.signIn(10001, "13800000001", "secret");
        repo = env.friendRepo.get();
    }

    @After
    public void tearDown() {
        env.close();
    }

    @Test
    public void friendListSyncedByHash() {
        // Friends only on the server; the repo has nothing stored until getFriends runs.
        befriendOnServer(bob);

        assertEquals(Arrays.asList("user10002"), names(repo.getFriends(false).toBlocking().single()));
        assertTrue(repo.checkFriendship(10002).toBlocking().single());
    }

    @Test
    public void matchingHashKeepsCacheAndChangedHashDownloadsAgain() {
        befriendOnServer(bob);
        // The first call downloads the list and stores it with its hash.
        repo.getFriends(false).toBlocking().single();
        // Changes bob's name on the server only; the friend set, and so the hash, is unchanged.
        rename(bob, "bob");

        // same friends, same hash: the cached names, no new download
        assertEquals(Arrays.asList("user10002"), names(repo.getFriends(false).toBlocking().single()));

        // signIn switches the token to 10003; befriendOnServer leaves me's token active again.
        befriendOnServer(env.signIn(10003, "13800000003", "pw"));
        env.useToken(me.token());
        // one more friend: the hash differs, the whole list comes again
        assertEquals(Arrays.asList("bob", "user10003"), names(repo.getFriends(false).toBlocking().single()));
        // take(1) keeps the first emitted count, and timeout fails the test after 10 seconds
        // instead of hanging if no count arrives.
        assertEquals(2, (int) repo.friendCount().take(1).timeout(10, TimeUnit.SECONDS).toBlocking().single());
    }

    @Test
    public void noFriendsIsAnEmptyList() {
        assertTrue(repo.getFriends(false).toBlocking().single().isEmpty());
        assertEquals(0, (int) repo.friendCount().take(1).timeout(10, TimeUnit.SECONDS).toBlocking().single());
    }

    @Test
    public void friendRequestAccepted() {
        env.useToken(bob.token());
        // bob sends the request to 10001.
        repo.sendRequest(10001, "search").toBlocking().single();
        env.useToken(me.token());

        Pair<List<NewFriendRecord>, Integer> records = repo.getNewFriendRecords(1, 20).toBlocking().single();
        // The first record is bob's request.
        NewFriendRecord record = records.first.get(0);
        assertEquals(10002, record.uid());
        // Accepted with the record's id and the sender's uid; status 3 comes back and the
        // friendship is visible locally.
        FriendRequest accepted = repo.acceptRequest(record.id(), record.uid()).toBlocking().single();

        assertEquals(3, accepted.status());
        assertTrue(repo.checkFriendship(10002).toBlocking().single());
        assertEquals(Arrays.asList("user10002"), names(repo.getFriends(false).toBlocking().single()));
    }

    @Test
    public void sentRequestPendsUntilAskedBackAndUnknownUserFails() {
        // The first request to bob pends with status 1, and no friendship is recorded.
        FriendRequest pending = repo.sendRequest(10002, true, "search").toBlocking().single();
        assertEquals(1, pending.status());
        assertFalse(repo.checkFriendship(10002).toBlocking().single());

        env.useToken(bob.token());
        repo.sendRequest(10001, "search").toBlocking().single();
        env.useToken(me.token());
        // asked again after they asked: accepted, and the user is refreshed as a friend
        assertEquals(3, repo.sendRequest(10002, true, "search").toBlocking().single().status());
        assertTrue(repo.checkFriendship(10002).toBlocking().single());

        // An unknown uid gets 404.
        assertEquals(404, httpError(() -> repo.sendRequest(99999, true, "search").toBlocking().single()));
    }

    @Test
    public void deletedFriendStaysANonFriend() {
        befriendOnServer(bob);
        repo.getFriends(false).toBlocking().single();

        // The returned user is a NonFriend, and the local friendship is gone at once.
        assertTrue(repo.deleteFriend(10002).toBlocking().single() instanceof NonFriend);
        assertFalse(repo.checkFriendship(10002).toBlocking().single());
        // the server's answer agrees: a refresh does not make them a friend again
        assertTrue(env.userRepo.get().refreshUserInfo(10002).toBlocking().single() instanceof NonFriend);
        assertFalse(repo.checkFriendship(10002).toBlocking().single());
        // The friend list is empty again after the delete.
        assertTrue(repo.getFriends(false).toBlocking().single().isEmpty());
    }

    /** They ask, I ask back: friends on the server, nothing stored here. */
    private void befriendOnServer(Self other) {
        // Built from the module rather than the repo, so nothing is written to the local database.
        FriendInfoApi api = UserInfoModule_ProvideFriendInfoApiFactory.create(new UserInfoModule(), env.retrofit).get();
        env.useToken(other.token());
        api.sendRequest(me.uid(), "search").toBlocking().single();
        // Leaves me's token active when it returns, so callers do not need to restore it.
        env.useToken(me.token());
        api.sendRequest(other.uid(), "search").toBlocking().single();
    }

    /**
     * Renames the user through their own token, then switches back to me's token.
     */
    private void rename(Self user, String name) {
        env.useToken(user.token());
        UserInfoModule_ProvideSelfApiFactory.create(new UserInfoModule(), env.retrofit).get()
                .updateUserInfo(user.uid(), SelfUpdateParam.updateUsername(name), null).toBlocking().single();
        env.useToken(me.token());
    }

    /**
     * Keeps the order the repo returned, so the assertions check that order too.
     */
    private static List<String> names(List<Friend> friends) {
        List<String> names = new ArrayList<>();
        for (Friend friend : friends) {
            names.add(friend.username());
        }
        return names;
    }
}
