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
            System.setProperty("tz.ws.url", new WsServer().start(0));
            rooms = new RoomServer();
            System.setProperty("ixnefen.rs.url", rooms.start(0));
            System.setProperty("ixnefen.httpdns.url", rooms.httpDnsUrl());
        }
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
        for (int i = 0; i < 60; i++) {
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
     * Runs the main looper (and the services the app starts) until done holds, for at most 10 s
     * (the app's Rx calls run on real IO threads); tells whether it held.
     */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            runServices();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(30);
        }
        return false;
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
