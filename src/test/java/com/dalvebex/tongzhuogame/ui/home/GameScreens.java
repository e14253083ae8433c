package com.dalvebex.tongzhuogame.ui.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.common.utils.hash.HashUtil;
import com.dalvebex.model.auth.AuthRepo;
import com.dalvebex.model.auth.AuthRepo_Factory;
import com.dalvebex.model.auth.TokenApiModule;
import com.dalvebex.model.auth.TokenApiModule_ProvideTokenServiceFactory;
import com.dalvebex.model.user_info.types.Self;
import com.dalvebex.tongzhuogame.AppStart;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.InMemoryImServer;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.ws.WebSocketService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.inject.Provider;

import static com.dalvebex.tongzhuogame.AppStart.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the game tests: home for the signed-in user, its game tab, following started screens. */
public final class GameScreens {

    private GameScreens() {
    }

    private static long nextUid = 20001;
    private static final java.util.List<Activity> screens = new java.util.ArrayList<>();

    /** Seeds two games, signs the user in and opens home. */
    public static Activity home() throws Exception {
        AppStart.standIns();
        // the screens of an earlier test's app are closed, so that no earlier presenter hears this test's messages
        for (Activity old : screens) {
            try {
                android.app.Instrumentation host = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
                host.callActivityOnPause(old);
                host.callActivityOnStop(old);
                host.callActivityOnDestroy(old);
            } catch (RuntimeException alreadyGone) {
                // closed by the app itself
            }
        }
        screens.clear();
        AppStart.api.games.addGame("g1", "Jump", "single", "http://127.0.0.1:9/g1.html", 1);
        AppStart.api.games.addGame("g2", "Duel", "fight", "http://127.0.0.1:9/g2.html", 2);
        AppStart.signIn(AppStart.api);
        Activity home = AppStart.launch();
        screens.add(home);
        return home;
    }

    /** Adds another user to the API stand-in; returns its uid. */
    public static long newUser(String name) throws Exception {
        long uid = nextUid++;
        AppStart.user(uid, "139" + uid, name);
        return uid;
    }

    /** Clicks home's game tab and returns its fragment once shown. */
    public static GameTabForNewFragment gameTab(Activity home) throws Exception {
        View tab = find(home.findViewById(R.id.mBottomBar), "游戏");
        ((View) tab.getParent()).performClick();
        GameTabForNewFragment[] shown = new GameTabForNewFragment[1];
        assertTrue(waitFor(() -> {
            Fragment homeFragment = ((AppCompatActivity) home).getSupportFragmentManager().findFragmentByTag("HomeFragment");
            for (Fragment f : homeFragment.getChildFragmentManager().getFragments()) {
                if (f instanceof GameTabForNewFragment && f.isVisible()) {
                    shown[0] = (GameTabForNewFragment) f;
                }
            }
            return shown[0] != null;
        }));
        return shown[0];
    }

    /** The router the app injected into the game tab. */
    public static DeepLinkRouter router(Activity home) throws Exception {
        return gameTab(home).router;
    }

    /** Opens a link through the app's router, as a banner or page of the app does. */
    public static void route(Activity home, String link) {
        try {
            router(home).handleDeepLink(home, link);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs action and builds the Activity that from starts. */
    public static Activity follow(Activity from, Runnable action) throws Exception {
        action.run();
        assertTrue(waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
        Activity started = AppStart.next(from);
        shadowOf(Looper.getMainLooper()).idle();
        screens.add(started);
        return started;
    }

    /** The shown TextView with this text under view, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** A street user outside the app: a websocket on the street that keeps what it receives. */
    public static StreetUser streetUser(long uid) throws Exception {
        StreetUser user = new StreetUser(new java.net.URI(System.getProperty("tz.ws.url") + "?socket_type=11&uid=" + uid));
        assertTrue(user.connectBlocking());
        return user;
    }

    public static final class StreetUser extends org.java_websocket.client.WebSocketClient {
        public final java.util.List<com.google.gson.JsonObject> got = new java.util.concurrent.CopyOnWriteArrayList<>();

        StreetUser(java.net.URI uri) {
            super(uri);
        }

        /** Waits until uid's socket is on the street, asking the server's user list. */
        public void waitOnline(long uid) throws InterruptedException {
            assertTrue(waitFor(() -> {
                send("{\"type\":\"user_list\"}");
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                return got.stream().anyMatch(m -> "user_list".equals(m.get("type").getAsString())
                        && m.getAsJsonObject("data").getAsJsonArray("user_list").toString().matches(".*\\b" + uid + "\\b.*"));
            }));
        }

        public boolean got(String type) {
            return got.stream().anyMatch(m -> type.equals(m.get("type").getAsString()));
        }

        public void onOpen(org.java_websocket.handshake.ServerHandshake handshake) {}
        public void onMessage(String message) { got.add(new com.google.gson.JsonParser().parse(message).getAsJsonObject()); }
        public void onClose(int code, String reason, boolean remote) {}
        public void onError(Exception ex) {}
    }
}
