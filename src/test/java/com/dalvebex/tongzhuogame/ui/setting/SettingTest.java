/*
 * Each test starts from a SettingActivity built by the @Before method after signing in and
 * launching. Sign-out is checked four ways: the LoginActivity it starts, the local login flag, the
 * chat client's login state, and the API's status for the old token. Teenager mode is switched
 * through TeenagerModeActivity, then checked both through AuthCheckUtils and in the user's
 * settings JSON on the server. Requests to the API go through a separate OkHttpClient that sends
 * the token as a Bearer header.
 */
package com.dalvebex.tongzhuogame.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvebex.tongzhuogame.AppStart;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.home.AuthCheckUtils;
import com.dalvebex.tongzhuogame.ui.login.LoginActivity;
import com.dalvebex.tongzhuogame.ui.teenager_mode.TeenagerModeActivity;
import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The settings page of a signed-in user (opened from home's "me" page): sign-out and teenager mode. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Replaced in each test by openSettings, so tests do not share a screen.
     */
    private Activity settings;

    @BeforeClass
    public static void standIns() throws Exception {
        AppStart.standIns();
    }

    @Before
    public void openSettings() throws Exception {
        AppStart.signIn(AppStart.api);
        AppStart.launch();
        settings = Robolectric.buildActivity(SettingActivity.class,
                SettingActivity.newIntent(AppLike.getContext())).setup().get();
        // The logout button must exist before a test runs, which shows the settings layout is in
        // place.
        assertTrue(AppStart.waitFor(() -> settings.findViewById(R.id.mLogoutBtn) != null));
    }

    /** What the API answers for a request carrying token: its HTTP status. */
    private static int statusWith(String token, String path) throws Exception {
        Request request = new Request.Builder().url(AppStart.api.baseUrl() + path)
                .header("Authorization", "Bearer " + token).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.code();
        }
    }

    @Test
    public void signOutEndsTheSessionAndChat() throws Exception {
        // The token is captured before sign-out, so the same token can be tried again afterwards.
        String token = AppLike.token();
        // The token is accepted (200) before sign-out and must be rejected (401) after it.
        assertEquals(200, statusWith(token, "tokens"));
        assertTrue(EMClient.getInstance().isLoggedInBefore());
        settings.findViewById(R.id.mLogoutBtn).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppLike.isLogin());
        // The chat client logs out asynchronously, so its state is polled rather than read once.
        assertTrue(AppStart.waitFor(() -> !EMClient.getInstance().isLoggedInBefore()));
        assertEquals(401, statusWith(token, "tokens"));
    }

    @Test
    public void teenagerModeOnThenOffWithItsPassword() throws Exception {
        settings.findViewById(R.id.mTeenagerBtn).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        // The captured intent is built into a real activity, because the shadowed start only
        // records it.
        Activity teen = Robolectric.buildActivity(TeenagerModeActivity.class, next).setup().get();
        TextView state = teen.findViewById(R.id.mStateTv);
        EditText password = teen.findViewById(R.id.mPasswordEt);
        assertEquals(teen.getString(R.string.teenager_mode_off), state.getText().toString());

        // Password 1234 switches the mode on. The same password must later switch it off, while
        // 9999 in between must fail.
        password.setText("1234");
        teen.findViewById(R.id.mSwitchBtn).performClick();
        assertTrue(AppStart.waitFor(() -> teen.getString(R.string.teenager_mode_on).equals(state.getText().toString())));
        assertTrue(AuthCheckUtils.isTeenagerMode());
        assertTrue(settingsJson().contains("\"user_teenager_mode_open\":true"));

        password.setText("9999");
        teen.findViewById(R.id.mSwitchBtn).performClick();
        // The wrong password produces a toast with the base_failed text, and the mode stays on.
        assertTrue(AppStart.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals(teen.getString(R.string.base_failed), ShadowToast.getTextOfLatestToast());
        assertTrue("a wrong password keeps it on", AuthCheckUtils.isTeenagerMode());

        password.setText("1234");
        teen.findViewById(R.id.mSwitchBtn).performClick();
        assertTrue(AppStart.waitFor(() -> teen.getString(R.string.teenager_mode_off).equals(state.getText().toString())));
        assertFalse(AuthCheckUtils.isTeenagerMode());
        // The settings JSON is matched as raw text, so the field and its value must appear exactly
        // as "user_teenager_mode_open":false with no space.
        assertTrue(settingsJson().contains("\"user_teenager_mode_open\":false"));
    }

    /**
     * Returns the raw body of the user's settings, fetched with the current token.
     */
    private static String settingsJson() throws Exception {
        Request request = new Request.Builder().url(AppStart.api.baseUrl() + "users/" + AppStart.UID + "/settings")
                .header("Authorization", "Bearer " + AppLike.token()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
