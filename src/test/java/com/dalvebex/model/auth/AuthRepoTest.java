/*
 * Checks AuthRepo's login against the server. A seeded phone and password give a Self whose token
 * the server accepts. A wrong password, an unknown phone, or a token request with no sign-in each
 * end in HTTP 401.
 */
package com.dalvebex.model.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.dalvebex.model.ModelTestEnv.httpError;

import com.dalvebex.common.utils.hash.HashUtil;
import com.dalvebex.model.ModelTestEnv;
import com.dalvebex.model.user_info.types.Self;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthRepoTest {

    private ModelTestEnv env;

    @Before
    public void setUp() throws Exception {
        env = new ModelTestEnv();
    }

    @After
    public void tearDown() {
        env.close();
    }

    @Test
    public void signInWithPhoneAndPasswordGivesSelfWithWorkingToken() {
        // signIn also sets the env's token, so the token() call below goes out as 10001.
        Self self = env.signIn(10001, "13800000001", "secret");

        assertEquals(10001, self.uid());
        assertEquals("13800000001", self.phone());
        // The name comes from signIn's seed, "user" plus the uid.
        assertEquals("user10001", self.username());
        assertFalse(self.token().isEmpty());
        // the token names the caller: the server hands it back for GET /tokens
        assertEquals(self.token(), env.authRepo.get().token().toBlocking().first().token());
    }

    @Test
    public void failedSignInIsAnError() {
        // Seeded without signIn, so the env's token stays null for the whole test.
        env.server.addUser(10001, "13800000001", "secret", "alice");
        AuthRepo repo = env.authRepo.get();

        // Same phone, wrong password.
        assertEquals(401, httpError(() -> repo.login("13800000001", HashUtil.hash("wrong"), "", null)
                .toBlocking().first()));
        // Right password, but no user has this phone.
        assertEquals(401, httpError(() -> repo.login("13900000000", HashUtil.hash("secret"), "", null)
                .toBlocking().first()));
        // not signed in: no token to fetch
        assertEquals(401, httpError(() -> repo.token().toBlocking().first()));
    }
}
