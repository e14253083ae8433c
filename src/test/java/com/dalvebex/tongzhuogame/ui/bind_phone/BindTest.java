/*
 * Drives BindPhoneActivity's phone-binding and ID-card sections under Robolectric for a newly
 * created QQ-signed-in user. Class setup prepares AppStart.api once and seeds user 20020, who owns
 * TAKEN. Before each test, an AuthRepo is built over the app component's Retrofit and logs in with
 * a fresh QQ open id, the result becomes the app's current user, and the activity opens. Each test
 * first submits input the screen refuses and checks the toast, then submits valid input and checks
 * the app state and what the server recorded.
 */
package com.dalvebex.tongzhuogame.ui.bind_phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dalvebex.common.utils.hash.HashUtil;
import com.dalvebex.model.auth.AuthRepo;
import com.dalvebex.model.auth.AuthRepo_Factory;
import com.dalvebex.model.auth.TokenApiModule;
import com.dalvebex.model.auth.TokenApiModule_ProvideTokenServiceFactory;
import com.dalvebex.model.user_info.types.Self;
import com.dalvebex.tongzhuogame.AppStart;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import javax.inject.Provider;

/**
 * The binding screens of a user who signed in with QQ (no phone, no ID yet): binding a phone and
 * verifying an ID card, each once with a mistake the screens check for.
 */
@RunWith(RobolectricTestRunner.class)
public class BindTest {

    /**
     * Phone number owned by seeded user 20020, so binding it to the QQ user has to be refused.
     */
    private static final String TAKEN = "13800000020";
    private static int users;

    private AuthRepo auth;
    private Self self;
    private Activity bind;

    @BeforeClass
    public static void standIns() throws Exception {
        // AppStart.api has to exist before a user can be added to it.
        AppStart.standIns();
        // addUser throws IllegalArgumentException for a user that already exists, so catching it
        // lets this setup run again against the same AppStart.api without failing.
        try {
            AppStart.api.addUser(20020, TAKEN, "pw", "erin");
        } catch (IllegalArgumentException seededBefore) {
            // the stand-in outlives a test class
        }
    }

    @Before
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void qqUserOpensBinding() throws Exception {
        ApplicationComponent c = AppLike.getInstance().appComponent();
        // Builds the token service provider by hand with the generated factory, over the app's own
        // Retrofit, so AuthRepo reaches the same server the screens use; the raw Provider type is
        // why the warnings are suppressed.
        Provider tokenApi = TokenApiModule_ProvideTokenServiceFactory.create(new TokenApiModule(), c::retrofit);
        auth = (AuthRepo) AuthRepo_Factory.create(tokenApi).get();
        // The open id is "qq-open-id-" plus the counter, for example "qq-open-id-1" in the first
        // test; toBlocking().first() waits for the single login result.
        self = auth.loginWithQQ("qq-token", "qq-open-id-" + (++users), null).toBlocking().first();
        // Makes this user the app's current user, so the binding screen acts for it.
        AppLike.getInstance().updateBasicInfo(self);
        // A reused open id would return an existing account, and the binding paths would not be
        // the ones meant.
        assertTrue(self.is_new());
        // setup() takes the activity through create, start and resume so its views exist before
        // the tests look them up.
        bind = Robolectric.buildActivity(BindPhoneActivity.class,
                new Intent(AppLike.getContext(), BindPhoneActivity.class)).setup().get();
    }

    /**
     * Polls until the view exists and is shown, and fails the test on timeout instead of returning
     * null; T is inferred at the call site, so a wrong cast fails there.
     */
    private <T extends android.view.View> T view(int id) throws InterruptedException {
        assertTrue(AppStart.waitFor(() -> bind.findViewById(id) != null && bind.findViewById(id).isShown()));
        return bind.findViewById(id);
    }

    @Test
    public void bindsAFreePhoneNotATakenOne() throws Exception {
        // For example users == 1 gives "13700001001", so every test in the run binds a different
        // number.
        String phone = "1370000" + (1000 + users);
        // Opens the phone-binding part of the screen.
        view(R.id.mViewBindPhone).performClick();
        ((EditText) view(R.id.mEtPhone)).setText(TAKEN);
        // Next step becomes enabled only once the typed phone is accepted, so the test waits
        // instead of clicking a disabled button.
        assertTrue(AppStart.waitFor(() -> bind.findViewById(R.id.mBtNextStep).isEnabled()));
        bind.findViewById(R.id.mBtNextStep).performClick();
        assertTrue(AppStart.waitFor(() -> ShadowToast.getLatestToast() != null));
        // The taken phone is reported by a toast whose text is the bind_error_20201 string
        // resource.
        assertEquals(bind.getString(R.string.bind_error_20201), ShadowToast.getTextOfLatestToast());

        ((EditText) bind.findViewById(R.id.mEtPhone)).setText(phone);
        // The second attempt uses the free phone; the code and password fields appear only after
        // this step succeeds, which is why view() waits for them.
        bind.findViewById(R.id.mBtNextStep).performClick();
        ((EditText) view(R.id.mEtCode)).setText("1234");
        ((EditText) view(R.id.mEtPassword)).setText("bound-pw");
        // The screen only finishes, as awaited next, once the binding has succeeded.
        bind.findViewById(R.id.mBtConfirm).performClick();
        assertTrue(AppStart.waitFor(bind::isFinishing));
        assertEquals(phone, AppLike.selfInfo().phone());
        // The password is hashed with HashUtil.hash as the app sends it; logging in by the new
        // phone has to reach the same uid as the QQ account.
        assertEquals(self.uid(), auth.login(phone, HashUtil.hash("bound-pw"), "", null).toBlocking().first().uid());
    }

    @Test
    public void verifiesAWellFormedIdCard() throws Exception {
        // Opens the ID-card part of the screen.
        view(R.id.mAuthorTv).performClick();
        ((EditText) view(R.id.mNameTV)).setText("张三");
        ((EditText) view(R.id.mInputTv)).setText("12345");
        // A five-digit number is refused with the id_card_tips toast, and the following assertion
        // shows no verification was stored on the server for this user.
        bind.findViewById(R.id.mDone).performClick();
        assertTrue(AppStart.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals(bind.getString(R.string.id_card_tips), ShadowToast.getTextOfLatestToast());
        assertNull(AppStart.api.accounts.verification(self.uid()));

        ((EditText) bind.findViewById(R.id.mInputTv)).setText("110101199003071234");
        bind.findViewById(R.id.mDone).performClick();
        assertTrue(AppStart.waitFor(bind::isFinishing));
        JsonObject sent = AppStart.api.accounts.verification(self.uid());
        assertEquals("张三", sent.get("name").getAsString());
        assertEquals("110101199003071234", sent.get("id_card").getAsString());
    }
}
