package com.dalvebex.tongzhuogame;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.dalvebex.model.user_info.types.Self;
import com.dalvebex.tongzhuogame.app.AppLike;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import apiserver.ApiServer;
import apiserver.RoomServer;

import static org.robolectric.Shadows.shadowOf;

/** The start command's helpers for the room tests of other packages, with the rooms' settings on the stand-ins. */
public final class LiveSupport {

    public static final long ME = AppStart.UID;
    public static RoomServer roomServer;
    public static wsserver.WsServer ws;

    private LiveSupport() {
    }

    /** The party room's web game: it shows what the room sends it. */
    static final String PARTY_PAGE = "<html><body><script>window.TzGame = {onReceivedMessage: function (m) {"
            + " document.body.textContent = m; }};</script></body></html>";

    /** Serves a zip of one file on 127.0.0.1 (a file host, as the app fetches game packages from); returns its URL. */
    static String serveZip(String zipName, String entry, String content) throws java.io.IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry(entry));
            zip.write(content.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        byte[] body = bytes.toByteArray();
        com.sun.net.httpserver.HttpServer files = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/" + zipName, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        files.start();
        return "http://127.0.0.1:" + files.getAddress().getPort() + "/" + zipName;
    }

    /** The stand-ins, the room server among them, and the live settings an operator would enter. */
    public static ApiServer standIns() throws Exception {
        AppStart.standIns();
        if (roomServer == null) {
            newRoomServer();
            AppStart.api.rooms.setLiveConfig("video-group", "audio-group", 800, 44100, 64000,
                    serveZip("party.zip", "index.html", PARTY_PAGE), true);
            AppStart.api.rooms.setLiveTitleConfig(Arrays.asList("一起来玩", "聊聊天"), Arrays.asList("派对开始"));
            AppStart.api.rooms.addDanmuStyle("1", "普通弹幕", "#FFFFFF", "http://127.0.0.1/danmu.png", 0, false);
            AppStart.api.rooms.addProp(false, "heart", "normal", "http://127.0.0.1/heart.png", "http://127.0.0.1/heart.webp", 3);
            AppStart.api.rooms.addProp(false, "dice", "game", "http://127.0.0.1/dice.png", "", 3);
            AppStart.api.rooms.setPropResults("dice", Arrays.asList("1", "2", "3", "4", "5", "6"));
            AppStart.api.rooms.addPartyTheme(1, "星空", "http://127.0.0.1/theme1.png", 0, "coin", 24, "normal");
        }
        return AppStart.api;
    }

    /** A room server and a chat server of its own for each test: the peers and sockets of an earlier test must not meet this one's. */
    private static void newRoomServer() throws Exception {
        if (ws != null) {
            ws.stop();
        }
        ws = new wsserver.WsServer();
        AppStart.link(AppStart.api, ws);
        System.setProperty("tz.ws.url", ws.start(0));
        if (roomServer != null) {
            roomServer.stop();
        }
        roomServer = new RoomServer();
        System.setProperty("ixnefen.rs.url", roomServer.start(0));
        System.setProperty("ixnefen.httpdns.url", roomServer.httpDnsUrl());
    }

    /** Signs the user in as AppStart.signIn does; the stand-ins live on between tests, so the rooms and users of the last test are cleared first. */
    public static Self signIn() throws Exception {
        newRoomServer();
        AppStart.api.rooms.clear();
        // the seat of an earlier test's room (the app keeps it while a room lives on)
        com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatFragment.setVoiceSeat(null);
        if (!AppStart.api.rooms.hasUser(AppStart.UID)) {
            return AppStart.signIn(AppStart.api);
        }
        com.hyphenate.chat.InMemoryImServer.get().reset();
        com.dalvebex.tongzhuogame.app.di.ApplicationComponent c = AppLike.getInstance().appComponent();
        javax.inject.Provider tokenApi = com.dalvebex.model.auth.TokenApiModule_ProvideTokenServiceFactory.create(
                new com.dalvebex.model.auth.TokenApiModule(), c::retrofit);
        com.dalvebex.model.auth.AuthRepo auth = (com.dalvebex.model.auth.AuthRepo)
                com.dalvebex.model.auth.AuthRepo_Factory.create(tokenApi).get();
        Self self = auth.login(AppStart.PHONE, com.dalvebex.common.utils.hash.HashUtil.hash(AppStart.PASSWORD), "", null)
                .toBlocking().first();
        AppLike.getInstance().updateBasicInfo(self);
        com.hyphenate.chat.InMemoryImServer.get().register(String.valueOf(ME), AppStart.PASSWORD);
        com.hyphenate.chat.EMClient.getInstance().login(String.valueOf(ME), AppStart.PASSWORD, null);
        return self;
    }

    /** Adds a user to the API stand-in unless it is there from an earlier test. */
    public static void addUser(long uid, String phone, String name) {
        if (!AppStart.api.rooms.hasUser(uid)) {
            AppStart.api.addUser(uid, phone, "pw", name);
        }
    }

    public static Activity launch() throws Exception {
        return AppStart.launch();
    }

    public static String describe(Activity activity) {
        return AppStart.describe(activity);
    }

    /** The Fragment of that class shown (nested at any depth) in the activity, or null. */
    public static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        return find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T found = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Builds and shows the Activity that the given one started last (null when none). */
    public static Activity startedBy(Activity activity) throws Exception {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        org.robolectric.android.controller.ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(cls, next).setup();
        started.add(controller);
        return controller.get();
    }

    /** The user leaves the shown Activity for a moment and comes back to it (paused, then resumed). */
    public static void pauseAndResume(Activity activity) {
        for (org.robolectric.android.controller.ActivityController<? extends Activity> controller : started) {
            if (controller.get() == activity) {
                controller.pause().resume();
            }
        }
    }

    private static final List<org.robolectric.android.controller.ActivityController<? extends Activity>> started =
            new java.util.ArrayList<>();

    /** Shows the Activity that the intent (built by the app's own code) names. */
    public static <T extends Activity> T show(Class<T> cls, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Runs the services the app started (the host's part: Robolectric only records them), e.g. the room's websocket. */
    public static void runServices() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends android.app.Service> cls = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(android.app.Service.class);
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        }
    }

    /** Another user's socket in room roomId, as that user's app opens it; its received messages are kept. */
    public static RoomSocket roomSocket(long uid, long roomId) throws Exception {
        RoomSocket socket = new RoomSocket(new java.net.URI(System.getProperty("tz.ws.url")
                + "?socket_type=10&uid=" + uid + "&room_id=" + roomId));
        if (!socket.connectBlocking(5, java.util.concurrent.TimeUnit.SECONDS)) {
            throw new IllegalStateException("no socket");
        }
        return socket;
    }

    public static final class RoomSocket extends org.java_websocket.client.WebSocketClient {
        public final List<String> received = new java.util.concurrent.CopyOnWriteArrayList<>();

        RoomSocket(java.net.URI uri) {
            super(uri);
        }

        @Override public void onOpen(org.java_websocket.handshake.ServerHandshake handshake) { }
        @Override public void onMessage(String message) { received.add(message); }
        @Override public void onClose(int code, String reason, boolean remote) { }
        @Override public void onError(Exception ex) { }
    }

    /** Leaves what the test left open, as a user closing the screens: each room's peer is shut down before the next test. */
    public static void finishAll() throws InterruptedException {
        // closed and destroyed, so that their screens and presenters hear no more of the room buses
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).get().finish();
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException late) {
                // already gone, or a late SDK report while it goes
            }
        }
        started.clear();
        com.dalvebex.tongzhuogame.ui.home.LiveRoomManager2.getInstance().releasePeer();
        for (int i = 0; i < 10; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            } catch (RuntimeException late) {
                // a report of the streaming SDK arriving while its peer shuts down: nothing to check here
            }
            Thread.sleep(20);
        }
    }

    /** POSTs a form to the API stand-in as the signed-in user, through the app's HTTP client (its sign-in headers). */
    public static String post(String path, String form) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder().url(AppStart.api.baseUrl() + path)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/x-www-form-urlencoded"), form)).build();
        try (okhttp3.Response response = AppLike.getInstance().appComponent().okHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** A POST (form) to the API stand-in as another user, as that user's app sends it. */
    public static com.google.gson.JsonElement postAs(String phone, String path, String form) throws Exception {
        return callAs(phone, new okhttp3.Request.Builder().url(AppStart.api.baseUrl() + path)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/x-www-form-urlencoded"), form)));
    }

    /** A PATCH (JSON) to the API stand-in as another user, as that user's app sends it. */
    public static com.google.gson.JsonElement patchAs(String phone, String path, String json) throws Exception {
        return callAs(phone, new okhttp3.Request.Builder().url(AppStart.api.baseUrl() + path)
                .patch(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json)));
    }

    private static com.google.gson.JsonElement callAs(String phone, okhttp3.Request.Builder request) throws Exception {
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
        okhttp3.Request signIn = new okhttp3.Request.Builder().url(AppStart.api.baseUrl() + "tokens")
                .post(new okhttp3.FormBody.Builder().add("phone", phone).add("password", "pw").build()).build();
        String token;
        try (okhttp3.Response response = client.newCall(signIn).execute()) {
            token = new com.google.gson.JsonParser().parse(response.body().string()).getAsJsonObject().get("token").getAsString();
        }
        try (okhttp3.Response response = client.newCall(request.header("Authorization", "Bearer " + token).build()).execute()) {
            return new com.google.gson.JsonParser().parse(response.body().string());
        }
    }

    /** A GET of the API stand-in as another user (signed in by phone and password "pw"): what that user's app would be told. */
    public static com.google.gson.JsonElement getAs(String phone, String path) throws Exception {
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
        okhttp3.Request signIn = new okhttp3.Request.Builder().url(AppStart.api.baseUrl() + "tokens")
                .post(new okhttp3.FormBody.Builder().add("phone", phone).add("password", "pw").build()).build();
        String token;
        try (okhttp3.Response response = client.newCall(signIn).execute()) {
            token = new com.google.gson.JsonParser().parse(response.body().string()).getAsJsonObject().get("token").getAsString();
        }
        okhttp3.Request request = new okhttp3.Request.Builder().url(AppStart.api.baseUrl() + path)
                .header("Authorization", "Bearer " + token).build();
        try (okhttp3.Response response = client.newCall(request).execute()) {
            return new com.google.gson.JsonParser().parse(response.body().string());
        }
    }

    /** Runs the main looper for about two seconds, letting what the last click started settle. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the condition holds (30 s of the looper's time at most; longer under load). */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
