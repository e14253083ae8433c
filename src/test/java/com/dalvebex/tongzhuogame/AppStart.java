package com.dalvebex.tongzhuogame;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.IBinder;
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
import com.dalvebex.tongzhuogame.helper.ClickUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.hyphenate.chat.InMemoryImServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.List;

import javax.inject.Provider;

import apiserver.ApiServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import apiserver.RoomServer;
import wsserver.WsServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start command (run on demand, not by the suite): starts the API, websocket and room
 * server stand-ins, points the app at them, starts the launcher, runs each service the app starts
 * (the host's part) and prints what the splash leads to.
 * -Dstart.signedIn=true starts it for a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static final long UID = 10001;
    public static final String PHONE = "13800000001", PASSWORD = "secret";

    public static ApiServer api;
    public static RoomServer rooms;
    public static WsServer ws;
    /** The services the app started, by class: Android runs one instance of each. */
    private static final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();
    private static Application servicesOf;

    /**
     * Starts the stand-ins on this machine (API, websocket, the streaming SDK's room server) and
     * sets the app's settings to them, before the host creates the app.
     */
    @BeforeClass
    public static void standIns() throws Exception {
        if (api == null) {
            api = new ApiServer();
            System.setProperty("tz.api.url", api.start(0));
            System.setProperty("tz.wx.url", api.baseUrl());
            ws = new WsServer();
            link(api, ws);
            System.setProperty("tz.ws.url", ws.start(0));
            rooms = new RoomServer();
            System.setProperty("ixnefen.rs.url", rooms.start(0));
            System.setProperty("ixnefen.httpdns.url", rooms.httpDnsUrl());
        }
    }

    /** One set of users for both stand-ins (the chat server names senders from the API's), and the API's room news pushed by the chat server. */
    public static void link(ApiServer api, WsServer ws) {
        ws.usersFrom(api::sender);
        api.roomPush = ws::sendToRoom;
    }

    /**
     * Signs a returning user in the way the app stores one: AuthRepo's sign-in against the
     * stand-in, kept by AppLike. The chat account is left to the app (its splash or sign-in logs
     * chat in, registering it first). The IM server forgets earlier tests' accounts.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Self signIn(ApiServer api) throws Exception {
        host();
        InMemoryImServer.get().reset();
        // a new process: no tap seen yet (the clock starts again with each test, the app's statics do not)
        Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        try {
            api.addUser(UID, PHONE, PASSWORD, "alice");
        } catch (IllegalArgumentException alreadySeeded) {
            // the stand-ins live as long as the JVM: the user from an earlier test signs in again
        }
        ApplicationComponent c = AppLike.getInstance().appComponent();
        Provider tokenApi = TokenApiModule_ProvideTokenServiceFactory.create(new TokenApiModule(), c::retrofit);
        AuthRepo auth = (AuthRepo) AuthRepo_Factory.create(tokenApi).get();
        Self self = auth.login(PHONE, HashUtil.hash(PASSWORD), "", null).toBlocking().first();
        AppLike.getInstance().updateBasicInfo(self);
        return self;
    }

    /** Starts the launcher, agrees to the privacy notice, follows each started Activity; returns the last. */
    public static Activity launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), NoInjectSplashActivity.class);
        host();
        Activity activity = Robolectric.buildActivity(NoInjectSplashActivity.class, intent).setup().get();
        boolean agreed = false;
        long quietFrom = System.currentTimeMillis();
        for (int i = 0; i < 60 || System.currentTimeMillis() < quietFrom + 1500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            runServices();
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
                quietFrom = System.currentTimeMillis();
            } else {
                Thread.sleep(20);
            }
        }
        return activity;
    }

    /**
     * The host's part for services: runs each service the app started since the last call, as
     * Android would (one instance per service class: created once, then each start delivered to
     * onStartCommand). Robolectric only records them.
     */
    public static void runServices() {
        host();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            service(intent).withIntent(intent).startCommand(0, services.size());
        }
    }

    /**
     * Binding, as Android does it: each service the manifest declares answers a bind with the
     * binder of its one instance (created at the first call on it, and onBind asked then).
     */
    private static void host() {
        Application app = RuntimeEnvironment.getApplication();
        if (servicesOf == app) {
            return;
        }
        // and its services end with its process
        for (ServiceController<? extends Service> service : services.values()) {
            try {
                service.destroy();
            } catch (RuntimeException alreadyEnded) {
                // stopped by the app itself
            }
        }
        services.clear();
        servicesOf = app;
        endEarlierApp(app);
        try {
            for (ServiceInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_SERVICES).services) {
                ComponentName name = new ComponentName(app.getPackageName(), info.name);
                IBinder[] bound = new IBinder[1];
                IBinder binder = (IBinder) Proxy.newProxyInstance(IBinder.class.getClassLoader(),
                        new Class<?>[]{IBinder.class}, (proxy, method, args) -> {
                            if (bound[0] == null) {
                                Intent bind = new Intent().setComponent(name);
                                bound[0] = service(bind).get().onBind(bind);
                            }
                            try {
                                return method.invoke(bound[0], args);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        });
                shadowOf(app).setComponentNameAndServiceForBindService(name, binder);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A new app is a new process: the screens of the app a test before started (the host keeps
     * them) leave the EventBus, which the library keeps for the JVM, so that they don't act on
     * this app's events.
     */
    @SuppressWarnings("unchecked")
    private static void endEarlierApp(Application app) {
        try {
            Field installed = EventBus.class.getDeclaredField("defaultInstance");
            installed.setAccessible(true);
            EventBus bus = (EventBus) installed.get(null);
            if (bus == null) {
                return;
            }
            Field field = EventBus.class.getDeclaredField("typesBySubscriber");
            field.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((Map<Object, ?>) field.get(bus)).keySet())) {
                Context context = subscriber instanceof Activity ? (Activity) subscriber
                        : subscriber instanceof Fragment ? ((Fragment) subscriber).getActivity()
                        : subscriber instanceof View ? ((View) subscriber).getContext() : null;
                if (context != null && context.getApplicationContext() != app) {
                    bus.unregister(subscriber);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ServiceController<? extends Service> service(Intent intent) {
        ServiceController<? extends Service> service = services.get(intent.getComponent());
        if (service == null) {
            try {
                Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                service = Robolectric.buildService(cls, intent).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            services.put(intent.getComponent(), service);
        }
        return service;
    }

    /**
     * The one wait: runs the main looper (and the services the app starts) until done holds, for
     * at most 10 s of wall-clock time (the app's Rx calls run on real IO threads); tells whether it held.
     */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            runServices();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** Runs posted work and lets the app's IO threads answer for about a second, where nothing is to wait for. */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            runServices();
            Thread.sleep(20);
        }
    }

    /** Starts the Activity that intent names, as the host would, and lets a second pass (no tap is a fast repeat). */
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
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

    /**
     * Opens link (dalvebex://...) as the system does, through the launcher Activity and the screens it
     * starts, agreeing to the privacy notice, until an Activity of class target is started: returns it.
     */
    public static <T extends Activity> T open(String link, Class<T> target) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClass(RuntimeEnvironment.getApplication(), NoInjectSplashActivity.class);
        host();
        return follow(Robolectric.buildActivity(NoInjectSplashActivity.class, intent).setup().get(), target);
    }

    /** Follows the Activities that from starts until one of class target starts (20 s at most): returns it, set up. */
    public static <T extends Activity> T follow(Activity from, Class<T> target) throws Exception {
        Activity[] activity = {from};
        Activity[] found = new Activity[1];
        for (int tries = 0; tries < 2 && found[0] == null; tries++) {
            waitFor(() -> {
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog instanceof android.support.v7.app.AlertDialog && dialog.isShowing()
                        && activity[0].getClass() == NoInjectSplashActivity.class) {
                    ((android.support.v7.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
                }
                Intent next = shadowOf(activity[0]).getNextStartedActivity();
                if (next == null) {
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                if (next != null) {
                    try {
                        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                        activity[0] = Robolectric.buildActivity(cls, next).setup().get();
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                    if (activity[0].getClass() == target) {
                        shadowOf(Looper.getMainLooper()).idle();
                        found[0] = activity[0];
                    }
                }
                return found[0] != null;
            });
        }
        if (found[0] == null) {
            throw new AssertionError(target.getSimpleName() + " was not started; last: " + describe(activity[0]));
        }
        return target.cast(found[0]);
    }

    /** Seeds another user (password PASSWORD) unless the stand-in has them, and signs them in over HTTP, as their own device would: their token. */
    public static String user(long uid, String phone, String name) throws Exception {
        try {
            api.addUser(uid, phone, PASSWORD, name);
        } catch (IllegalArgumentException seededBefore) {
            // an earlier test of the class seeded them
        }
        return token(phone);
    }

    /** The token of the user with this phone (password PASSWORD), signed in over HTTP. */
    public static String token(String phone) throws Exception {
        return http(null, "POST", "/tokens", "phone=" + phone + "&password=" + PASSWORD).getAsJsonObject()
                .get("token").getAsString();
    }

    /** Makes users a and b friends on the stand-in: each asks the other, over HTTP. */
    public static void befriend(String phoneA, long uidA, String phoneB, long uidB) throws Exception {
        http(token(phoneA), "POST", "/friendship/requests", "friend_uid=" + uidB);
        http(token(phoneB), "POST", "/friendship/requests", "friend_uid=" + uidA);
    }

    /**
     * Another user's request to the API stand-in: a form body (a=1&b=2), a JSON one ({...}) or none;
     * null when the stand-in has no such thing (404); fails on any other error.
     */
    public static JsonElement http(String token, String method, String path, String body) throws Exception {
        Request.Builder request = new Request.Builder().url(api.baseUrl() + path.substring(1));
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        request.method(method, body == null ? (method.equals("GET") ? null : RequestBody.create(null, new byte[0]))
                : RequestBody.create(MediaType.parse(body.startsWith("{")
                ? "application/json" : "application/x-www-form-urlencoded"), body));
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            String text = response.body().string();
            if (response.code() == 404) {
                return null;
            }
            if (!response.isSuccessful()) {
                throw new AssertionError(method + " " + path + ": " + response.code() + " " + text);
            }
            return new JsonParser().parse(text);
        }
    }

    /** What is showing: the Activity, its Fragments (nested) and the texts on screen. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("Activity: ").append(activity.getClass().getName()).append('\n');
        if (activity instanceof FragmentActivity) {
            fragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), "  ", out);
        }
        out.append("Texts:\n").append(texts(activity.getWindow().getDecorView()));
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

    /** The texts showing under view, one quoted line each. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append("  \"").append(((TextView) view).getText()).append("\"\n");
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("start.signedIn")) {
            signIn(api);
        }
        System.out.println(describe(launch()));
    }
}
