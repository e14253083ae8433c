package com.dalvebex.tongzhuogame;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.InMemoryImServer;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.inject.Provider;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** What the feed tests share: the stand-ins, the signed-in user, other users acting over HTTP, waits. */
public final class FeedTestSupport {

    public static final long UID = AppStart.UID;

    private FeedTestSupport() {
    }

    public static ApiServer api() throws Exception {
        AppStart.standIns();
        return AppStart.api;
    }

    /** Signs the user in as AppStart.signIn does; the user is added once per process. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Self signIn() throws Exception {
        // a new process: no tap seen yet (the clock starts again with each test, the app's statics do not)
        java.lang.reflect.Field lastClick = com.dalvebex.tongzhuogame.helper.ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        if (call("GET", "/users/" + UID, null, null) == null) {
            return AppStart.signIn(api());
        }
        InMemoryImServer.get().reset();
        ApplicationComponent c = AppLike.getInstance().appComponent();
        Provider tokenApi = TokenApiModule_ProvideTokenServiceFactory.create(new TokenApiModule(), c::retrofit);
        AuthRepo auth = (AuthRepo) AuthRepo_Factory.create(tokenApi).get();
        Self self = auth.login(AppStart.PHONE, HashUtil.hash(AppStart.PASSWORD), "", null).toBlocking().first();
        AppLike.getInstance().updateBasicInfo(self);
        InMemoryImServer.get().register(String.valueOf(UID), AppStart.PASSWORD);
        EMClient.getInstance().login(String.valueOf(UID), AppStart.PASSWORD, new EMCallBack() {
            public void onSuccess() {}
            public void onError(int code, String error) { throw new AssertionError(error); }
            public void onProgress(int progress, String status) {}
        });
        return self;
    }

    /** The token of user uid (added with the given name when new), signed in over HTTP. */
    public static String user(long uid, String name) throws Exception {
        String phone = "1390000" + (uid % 10000);
        if (call("GET", "/users/" + uid, null, null) == null) {
            api().addUser(uid, phone, "pw", name);
        }
        return call("POST", "/tokens", null, "phone=" + phone + "&password=pw").getAsJsonObject()
                .get("token").getAsString();
    }

    public static String myToken() throws Exception {
        return call("POST", "/tokens", null, "phone=" + AppStart.PHONE + "&password=" + AppStart.PASSWORD)
                .getAsJsonObject().get("token").getAsString();
    }

    /** One request to the API stand-in; form is sent url-encoded; null on a failure status. */
    public static JsonElement call(String method, String path, String token, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(api().baseUrl() + path.substring(1)).openConnection();
        http.setRequestMethod(method);
        if (token != null) {
            http.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (form != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (http.getResponseCode() >= 400) {
            return null;
        }
        try (InputStream in = http.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return new JsonParser().parse(bytes.toString("UTF-8"));
        }
    }

    /** Runs posted work and waits (10 s at most) until condition holds. */
    public static void await(String what, BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Starts the Activity that intent names, as the host would, and lets a second pass (no tap is a fast repeat). */
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    public static Activity launch() throws Exception {
        return AppStart.launch();
    }

    /** The texts showing under view, one line each. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }
}
