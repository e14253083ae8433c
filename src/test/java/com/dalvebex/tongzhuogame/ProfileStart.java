package com.dalvebex.tongzhuogame;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dalvebex.model.user_info.types.Self;

import org.robolectric.Robolectric;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.net.URL;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** AppStart's helpers for the profile tests (in the screens' packages), and their waits. */
public final class ProfileStart {

    private ProfileStart() {
    }

    public static ApiServer api() throws Exception {
        AppStart.standIns();
        return AppStart.api;
    }

    public static final long UID = AppStart.UID;
    public static final String PHONE = AppStart.PHONE, PASSWORD = AppStart.PASSWORD;

    /**
     * Gives this test a fresh API stand-in on the same address (the app has its base URL from its
     * start) and signs the user UID in, the start's way.
     */
    public static Self signIn() throws Exception {
        freshApi();
        return AppStart.signIn(AppStart.api);
    }

    /** Replaces the API stand-in by an empty one on the same address (so that later classes find no users of these). */
    public static void freshApi() throws Exception {
        int port = new URL(api().baseUrl()).getPort();
        AppStart.api.stop();
        AppStart.api = new ApiServer();
        AppStart.api.start(port);
    }

    /** Seeds another user on the stand-in and signs them in there, as their own device would; returns their token. */
    public static String otherUser(long uid, String phone, String username) throws Exception {
        api().addUser(uid, phone, "pw" + uid, username);
        return tokenOf(phone, "pw" + uid);
    }

    public static Activity launch() throws Exception {
        return AppStart.launch();
    }

    public static String describe(Activity activity) {
        return AppStart.describe(activity);
    }

    /** Runs posted work and waits (up to 5 s) for the app's IO threads until done holds. */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Runs posted work and lets the app's IO threads answer for about a second, where nothing is to wait for. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Starts the Activity that from started last (set up and resumed), or fails. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
        }
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return (T) Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Signs another user in at the API stand-in, as their own device would; returns the token. */
    public static String tokenOf(String phone, String password) throws Exception {
        return http(null, "POST", "/tokens", "phone=" + phone + "&password=" + password).getAsJsonObject()
                .get("token").getAsString();
    }

    /** Another user's request to the API stand-in: a form body (a=1&b=2), a JSON one ({...}) or none. */
    public static JsonElement http(String token, String method, String path, String body) throws Exception {
        Request.Builder request = new Request.Builder().url(api().baseUrl() + path.substring(1));
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        request.method(method, body == null ? (method.equals("GET") ? null : RequestBody.create(null, new byte[0]))
                : RequestBody.create(MediaType.parse(body.startsWith("{")
                ? "application/json" : "application/x-www-form-urlencoded"), body));
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            String text = response.body().string();
            if (!response.isSuccessful()) {
                throw new AssertionError(method + " " + path + ": " + response.code() + " " + text);
            }
            return new JsonParser().parse(text);
        }
    }
}
