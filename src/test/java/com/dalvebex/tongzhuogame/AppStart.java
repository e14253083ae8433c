package com.dalvebex.tongzhuogame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.common.utils.hash.HashUtil;
import com.dalvebex.model.auth.AuthRepo;
import com.dalvebex.model.auth.AuthRepo_Factory;
import com.dalvebex.model.auth.TokenApiModule;
import com.dalvebex.model.auth.TokenApiModule_ProvideTokenServiceFactory;
import com.dalvebex.model.user_info.types.Self;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.ui.splash.NoInjectSplashActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.InMemoryImServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import javax.inject.Provider;

import apiserver.ApiServer;
import wsserver.WsServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start command (run on demand, not by the suite): starts the API and websocket
 * stand-ins, points the app at them, starts the launcher and prints what the splash leads to.
 * -Dstart.signedIn=true starts it for a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    static final long UID = 10001;
    static final String PHONE = "13800000001", PASSWORD = "secret";

    public static ApiServer api;

    /** Starts the stand-ins on this machine and sets the app's two settings to them, before the host creates the app. */
    @BeforeClass
    public static void standIns() throws Exception {
        if (api == null) {
            api = new ApiServer();
            System.setProperty("tz.api.url", api.start(0));
            System.setProperty("tz.ws.url", new WsServer().start(0));
        }
    }

    /** Signs a user in the app's way (AuthRepo against the stand-in, kept by AppLike), chat account too. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Self signIn(ApiServer api) throws Exception {
        InMemoryImServer.get().reset();
        api.addUser(UID, PHONE, PASSWORD, "alice");
        ApplicationComponent c = AppLike.getInstance().appComponent();
        Provider tokenApi = TokenApiModule_ProvideTokenServiceFactory.create(new TokenApiModule(), c::retrofit);
        AuthRepo auth = (AuthRepo) AuthRepo_Factory.create(tokenApi).get();
        Self self = auth.login(PHONE, HashUtil.hash(PASSWORD), "", null).toBlocking().first();
        AppLike.getInstance().updateBasicInfo(self);
        InMemoryImServer.get().register(String.valueOf(UID), PASSWORD);
        EMClient.getInstance().login(String.valueOf(UID), PASSWORD, new EMCallBack() {
            public void onSuccess() {}
            public void onError(int code, String error) { throw new AssertionError(error); }
            public void onProgress(int progress, String status) {}
        });
        return self;
    }

    /** Starts the launcher, agrees to the privacy notice, follows each started Activity; returns the last. */
    public static Activity launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), NoInjectSplashActivity.class);
        Activity activity = Robolectric.buildActivity(NoInjectSplashActivity.class, intent).setup().get();
        boolean agreed = false;
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (!agreed && dialog instanceof android.support.v7.app.AlertDialog && dialog.isShowing()) {
                ((android.support.v7.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
                agreed = true;
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(cls, next).setup().get();
                i = 0;
            } else {
                Thread.sleep(20);
            }
        }
        return activity;
    }

    /** What is showing: the Activity, its Fragments (nested) and the texts on screen. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("Activity: ").append(activity.getClass().getName()).append('\n');
        if (activity instanceof FragmentActivity) {
            fragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), "  ", out);
        }
        out.append("Texts:\n");
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void fragments(List<Fragment> list, String indent, StringBuilder out) {
        for (Fragment f : list) {
            out.append(indent).append("Fragment: ").append(f.getClass().getName())
                    .append(f.isVisible() ? "" : " (hidden)").append('\n');
            if (f.isAdded()) {
                fragments(f.getChildFragmentManager().getFragments(), indent + "  ", out);
            }
        }
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  \"").append(((TextView) view).getText()).append("\"\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("start.signedIn")) {
            signIn(api);
        }
        System.out.println(describe(launch()));
    }
}
