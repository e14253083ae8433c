/*
 * Drives LoginActivity under Robolectric for sign-in with right and wrong input and for sign-up.
 * Class setup seeds one account, and each test resets the in-memory IM server and launches the
 * app, which must open on LoginActivity. submit types the fields, clicks a button and waits
 * through waitForNext, returning the started intent or null. Tests then check the target screen,
 * AppLike's signed-in state and EMClient's login flag.
 */
package com.dalvebex.tongzhuogame.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dalvebex.tongzhuogame.AppStart;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.home.HomeActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.InMemoryImServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Sign-in and sign-up on LoginActivity, as a new user reaches it from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String PHONE = "13800000002", PASSWORD = "pass2";
    /**
     * Zero means not yet seeded; once set, the check below skips addUser, and 30002 is the uid the
     * sign-in test expects from AppLike.selfUid().
     */
    private static long seeded = 0;

    private Activity login;

    @BeforeClass
    public static void standIns() throws Exception {
        AppStart.standIns();
        if (seeded == 0) {
            seeded = 30002;
            AppStart.api.addUser(seeded, PHONE, PASSWORD, "bob");
        }
    }

    @Before
    public void start() throws Exception {
        // Cleared before each launch, ahead of the tests' EMClient login checks.
        InMemoryImServer.get().reset();
        login = AppStart.launch();
        assertEquals(LoginActivity.class, login.getClass());
    }

    private Intent submit(String phone, String password, int button) throws Exception {
        ((EditText) login.findViewById(R.id.mPhoneEt)).setText(phone);
        ((EditText) login.findViewById(R.id.mPasswordEt)).setText(password);
        login.findViewById(button).performClick();
        // The profile-group stop is what ends the wait for sign-up, which shows a name form
        // instead of starting a screen or toasting.
        return waitForNext(login, () -> login.findViewById(R.id.mProfileGroup).isShown());
    }

    /** Waits for the next screen, a toast or stop to hold. */
    static Intent waitForNext(Activity activity, BooleanSupplier stop) throws InterruptedException {
        // A one-element array lets the lambda store the intent, since captured locals must be
        // effectively final.
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so it is kept in next[0] on the poll that
        // finds it; if a toast or stop ends the wait instead, null is returned.
        AppStart.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                || ShadowToast.getLatestToast() != null || stop.getAsBoolean());
        return next[0];
    }

    @Test
    public void rightPasswordReachesHomeWithChatSignedIn() throws Exception {
        Intent next = submit(PHONE, PASSWORD, R.id.mLoginBtn);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppLike.isLogin());
        assertEquals(30002, AppLike.selfUid());
        assertTrue(EMClient.getInstance().isLoggedInBefore());
    }

    @Test
    public void wrongPasswordOrEmptyPhoneStaysWithAMessage() throws Exception {
        assertNull(submit(PHONE, "wrong", R.id.mLoginBtn));
        assertEquals(login.getString(R.string.base_failed), ShadowToast.getTextOfLatestToast());
        // The latest toast persists, so without this reset the next submit would stop at once on
        // the old toast and the check below would read its text.
        ShadowToast.reset();
        assertNull(submit("", PASSWORD, R.id.mLoginBtn));
        assertEquals(login.getString(R.string.login_input_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(AppLike.isLogin());
        assertFalse(EMClient.getInstance().isLoggedInBefore());
    }

    @Test
    public void signUpAsksForANameThenReachesHome() throws Exception {
        assertNull(submit("13900000009", "new-pass", R.id.mSignUpBtn));
        assertTrue(login.findViewById(R.id.mProfileGroup).isShown());
        ((EditText) login.findViewById(R.id.mNameEt)).setText("carol");
        login.findViewById(R.id.mSaveNameBtn).performClick();
        // The stop never holds, so only a started screen or a toast ends this wait.
        Intent next = waitForNext(login, () -> false);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("carol", AppLike.selfName());
        assertTrue(EMClient.getInstance().isLoggedInBefore());
    }
}
