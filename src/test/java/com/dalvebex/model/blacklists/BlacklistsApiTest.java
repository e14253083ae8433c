/*
 * Exercises BlacklistsApi against the server as user 10001, with 10002 as the other party. Covers
 * blocking then unblocking message notifications, adding and removing a mute entry, and the 404 or
 * 401 answers for an unknown uid or a missing token.
 */
package com.dalvebex.model.blacklists;

import static com.dalvebex.model.ModelTestEnv.httpError;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvebex.model.ModelTestEnv;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BlacklistsApiTest {

    private ModelTestEnv env;
    private BlacklistsApi api;

    @Before
    public void setUp() throws Exception {
        env = new ModelTestEnv();
        // 10001 signs in and 10002 is only seeded, so every call here carries 10001's token.
        env.signIn(10001, "13800000001", "secret");
        env.server.addUser(10002, "13800000002", "pw", "bob");
        api = env.blacklistsApi.get();
    }

    @After
    public void tearDown() {
        env.close();
    }

    @Test
    public void blockAndUnblockMessageNotifications() {
        assertEquals(10002, api.blockUserMsgNotification(10002L).toBlocking().single().blocked_uid());
        api.deleteUserMsgNotificationBlock(10002L).toBlocking().single();
        // removed: removing again finds nothing
        assertEquals(404, httpError(() -> api.deleteUserMsgNotificationBlock(10002L).toBlocking().single()));
    }

    @Test
    public void muteListAddAndRemove() {
        assertEquals(Collections.emptyList(), api.getMuteIds().toBlocking().single());
        assertTrue(api.addMuteIds(10002).toBlocking().single().isSuccess());
        // The uid is added as a number but listed back as a string.
        assertEquals(Arrays.asList("10002"), api.getMuteIds().toBlocking().single());

        api.removeMuteIds(10002).toBlocking().single();
        assertEquals(Collections.emptyList(), api.getMuteIds().toBlocking().single());
    }

    @Test
    public void blockingAnUnknownUserOrWithoutSignInFails() {
        assertEquals(404, httpError(() -> api.blockUserMsgNotification(99999L).toBlocking().single()));
        assertEquals(404, httpError(() -> api.addMuteIds(99999).toBlocking().single()));
        // With the token cleared the interceptor adds no Authorization header, so a known user
        // also gets 401.
        env.useToken(null);
        assertEquals(401, httpError(() -> api.blockUserMsgNotification(10002L).toBlocking().single()));
    }
}
