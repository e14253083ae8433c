package com.dalvebex.tongzhuogame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.dalvebex.common.utils.hash.HashUtil;
import com.dalvebex.model.auth.AuthRepo;
import com.dalvebex.model.auth.AuthRepo_Factory;
import com.dalvebex.model.auth.TokenApiModule;
import com.dalvebex.model.auth.TokenApiModule_ProvideTokenServiceFactory;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.ui.splash.NoInjectSplashActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.InMemoryImServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.inject.Provider;

import apiserver.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** For the tests of screens: a signed-in start, a link opened as the system opens it, waits. */
public final class Screens {

    public static final long UID = AppStart.UID;

    private Screens() {
    }

    /**
     * Starts the stand-ins: the websocket one as AppStart does, and an API stand-in of these tests'
     * own, which the app is pointed at (call it @BeforeClass, before the app is made; {@link #restore}
     * @AfterClass points it back at AppStart's).
     */
    public static void standIns() throws Exception {
        AppStart.standIns();
        if (api == null) {
            api = new ApiServer();
            api.start(0);
        }
        System.setProperty("tz.api.url", api.baseUrl());
    }

    public static void restore() {
        System.setProperty("tz.api.url", AppStart.api.baseUrl());
    }

    /** The API stand-in (one for the run), with the user UID ("alice") signed in as AppStart signs in. */
    public static ApiServer signedIn() throws Exception {
        if (!signedUp) {
            signedUp = true;
            api.addUser(UID, AppStart.PHONE, AppStart.PASSWORD, "alice");
        }
        InMemoryImServer.get().reset();
        ApplicationComponent c = AppLike.getInstance().appComponent();
        @SuppressWarnings({"unchecked", "rawtypes"})
        AuthRepo auth = (AuthRepo) AuthRepo_Factory.create(TokenApiModule_ProvideTokenServiceFactory
                .create(new TokenApiModule(), (Provider) c::retrofit)).get();
        AppLike.getInstance().updateBasicInfo(auth.login(AppStart.PHONE, HashUtil.hash(AppStart.PASSWORD), "", null)
                .toBlocking().first());
        InMemoryImServer.get().register(String.valueOf(UID), AppStart.PASSWORD);
        EMClient.getInstance().login(String.valueOf(UID), AppStart.PASSWORD, new EMCallBack() {
            public void onSuccess() {}
            public void onError(int code, String error) { throw new AssertionError(error); }
            public void onProgress(int progress, String status) {}
        });
        return api;
    }

    private static ApiServer api;

    /** Seeds another user (password "secret") unless an earlier test of the run did. */
    public static void user(long uid, String phone, String name) {
        try {
            api.addUser(uid, phone, AppStart.PASSWORD, name);
        } catch (IllegalArgumentException seededBefore) {
            // the stand-in lives for the run
        }
    }
    private static boolean signedUp;

    /**
     * Opens link (dalvebex://...) as the system does, through the launcher Activity and the screens it
     * starts, agreeing to the privacy notice, until an Activity of class target is started: returns it.
     */
    public static <T extends Activity> T open(String link, Class<T> target) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClass(RuntimeEnvironment.getApplication(), NoInjectSplashActivity.class);
        return follow(Robolectric.buildActivity(NoInjectSplashActivity.class, intent).setup().get(), target);
    }

    /** Follows the Activities that from starts until one of class target starts: returns it, set up. */
    public static <T extends Activity> T follow(Activity from, Class<T> target) throws Exception {
        Activity activity = from;
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof android.support.v7.app.AlertDialog && dialog.isShowing()
                    && activity.getClass() == NoInjectSplashActivity.class) {
                ((android.support.v7.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(cls, next).setup().get();
                if (cls == target) {
                    shadowOf(Looper.getMainLooper()).idle();
                    return target.cast(activity);
                }
            } else {
                Thread.sleep(10);
            }
        }
        throw new AssertionError(target.getSimpleName() + " was not started; last: " + AppStart.describe(activity));
    }

    /** Runs posted work until condition holds (the app's requests run on IO threads), at most 10 s. */
    public static void waitUntil(String what, BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** The texts on screen, as AppStart describes them. */
    public static String screen(Activity activity) {
        return AppStart.describe(activity);
    }

    /** Makes users a and b (password "secret" both) friends on the stand-in: each asks the other, over HTTP. */
    public static void befriend(ApiServer api, String phoneA, long uidA, String phoneB, long uidB) throws Exception {
        String a = token(api, phoneA), b = token(api, phoneB);
        call(api, "POST", "friendship/requests", a, "friend_uid=" + uidB);
        call(api, "POST", "friendship/requests", b, "friend_uid=" + uidA);
    }

    private static String token(ApiServer api, String phone) throws Exception {
        String answer = call(api, "POST", "tokens", null, "phone=" + phone + "&password=secret&code=");
        return new com.google.gson.JsonParser().parse(answer).getAsJsonObject().get("token").getAsString();
    }

    private static String call(ApiServer api, String method, String path, String token, String form) throws Exception {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(api.baseUrl() + path).openConnection();
        http.setRequestMethod(method);
        if (token != null) {
            http.setRequestProperty("Authorization", "Bearer " + token);
        }
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        http.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertTrue(path + " answered " + http.getResponseCode(), http.getResponseCode() == 200);
        try (java.util.Scanner in = new java.util.Scanner(http.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }
}
