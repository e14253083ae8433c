package com.dalvebex.model.user_info;

import static com.dalvebex.model.ModelTestEnv.httpError;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvebex.model.ModelTestEnv;
import com.dalvebex.model.user_info.types.Self;
import com.dalvebex.model.user_info.types.SelfUpdateParam;
import com.dalvebex.model.user_info.types.UserInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserRepoTest {

    private ModelTestEnv env;
    private Self me;
    private UserRepo repo;

    @Before
    public void setUp() throws Exception {
        env = new ModelTestEnv();
        me = env.signIn(10001, "13800000001", "secret");
        repo = env.userRepo.get();
    }

    @After
    public void tearDown() {
        env.close();
    }

    @Test
    public void oneUserCacheThenNetwork() {
        Self bob = env.signIn(10002, "13800000002", "pw");
        // Signing bob in may leave his token current, so 10001's token is restored before the repo
        // is asked.
        env.useToken(me.token());

        // nothing cached: the network answer alone, which is stored
        assertEquals(Arrays.asList("user10002"), names(repo.otherUserInfo(10002, true)));
        // Only the server's copy changes here; the cache still holds user10002 from the first
        // call.
        rename(bob, "bob");
        // the cached user first, then the server's
        assertEquals(Arrays.asList("user10002", "bob"), names(repo.otherUserInfo(10002, true)));
        // The second raw call stored bob, so a cache-only answer now shows bob, not bobby.
        rename(bob, "bobby");
        // not raw: the first of them, the cache
        assertEquals(Arrays.asList("bob"), names(repo.otherUserInfo(10002, false)));
    }

    @Test
    public void batchOfUsersInAskedOrderAndCachedOnesNotAskedAgain() {
        Self bob = env.signIn(10002, "13800000002", "pw");
        env.server.addUser(10003, "13800000003", "pw", "user10003");
        env.useToken(me.token());
        // Caches 10003 first, so the batch below mixes a cache hit with a server fetch.
        repo.otherUserInfo(10003, false).toBlocking().single();

        // 10003 from the cache, 10002 from the server, the unknown one left out: in the asked order
        List<UserInfoModel> users = repo.batchUserInfo(10002, 99999, 10003).toBlocking().single();
        assertEquals(Arrays.asList(10002L, 10003L), uids(users));

        rename(bob, "bob");
        // all cached now: the server is not asked
        assertEquals("user10002", repo.batchUserInfo(10002).toBlocking().single().get(0).username());
        // No uids still yields one empty list, since single() needs exactly one emission.
        assertTrue(repo.batchUserInfo().toBlocking().single().isEmpty());
    }

    @Test
    public void unknownUserIsAnErrorAndNotCached() {
        // httpError gives the status of the call's failure; the second 404 shows that the first
        // lookup stored nothing for 99999.
        assertEquals(404, httpError(() -> repo.otherUserInfo(99999, true).toBlocking().last()));
        assertEquals(404, httpError(() -> repo.otherUserInfo(99999, false).toBlocking().last()));
    }

    private void rename(Self user, String name) {
        // The update must go out with the renamed user's own token; restoring 10001's token
        // afterwards keeps the repo's later calls running as 10001.
        env.useToken(user.token());
        UserInfoModule_ProvideSelfApiFactory.create(new UserInfoModule(), env.retrofit).get()
                .updateUserInfo(user.uid(), SelfUpdateParam.updateUsername(name), null).toBlocking().single();
        env.useToken(me.token());
    }

    private static List<String> names(rx.Observable<UserInfoModel> users) {
        List<String> names = new ArrayList<>();
        // toList waits for the Observable to complete, so every emission, cache and server alike,
        // is listed in the order it came.
        for (UserInfoModel user : users.toList().toBlocking().single()) {
            names.add(user.username());
        }
        return names;
    }

    private static List<Long> uids(List<UserInfoModel> users) {
        List<Long> uids = new ArrayList<>();
        for (UserInfoModel user : users) {
            uids.add(user.uid());
        }
        return uids;
    }
}
