package com.dalvebex.tongzhuogame.app;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.soloader.SoLoader;
import com.google.gson.Gson;
import com.ixnefen.pi_iroom.PIiRoomPeer;
import com.dalvebex.common.utils.ActivityStackUtils;
import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.user_info.types.DbLocation;
import com.dalvebex.model.user_info.types.Self;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.model.vip.VipFirstPackage;
import com.dalvebex.tongzhuogame.ads.AdSdkHelper;
import com.dalvebex.tongzhuogame.app.di.AppConfigModule;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.app.di.ApplicationModule;
import com.dalvebex.tongzhuogame.app.di.DaggerApplicationComponent;
import com.dalvebex.tongzhuogame.statistic.TrackBroadcastReceiver;
import com.dalvebex.tongzhuogame.helper.MemoryCacheParamsSupplier;
import com.dalvebex.tongzhuogame.track.TrackManager;
import com.dalvebex.tongzhuogame.ui.live.screen_live.PeerCommander;
import com.dalvebex.tongzhuogame.vip.VipManager;
import com.hyphenate.chat.EMClient;
import com.tencent.smtt.sdk.QbSdk;

import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import timber.log.Timber;

/**
 * What the app holds for its whole life: its component, the signed-in user (kept across starts
 * in the "app_like" preferences as JSON), the VIP state and the live room the user is in. The
 * Application creates it in its onCreate; the rest of the app reaches it through the statics.
 */
public class AppLike {

    private static final String PREFS = "app_like";
    private static final String KEY_SELF = "self";

    private static AppLike sInstance;

    private static boolean sLiver;
    private static long sRoomId = -1;
    private static PIiRoomPeer sRoomPeer;
    private static PeerCommander sGameChatEngine;
    private static ViewGroup sRootView;

    private final Application application;
    private final BehaviorSubject<Self> selfSubject = BehaviorSubject.create();
    private ApplicationComponent appComponent;
    private TrackManager trackManager;
    private ScreenLiveApi screenLiveApi;
    private volatile Self self = Self.NOT_LOGIN;
    private volatile boolean loginUser;
    private boolean roomGuide;
    private boolean homeGamePage;

    public AppLike(Application application) {
        this.application = application;
    }

    public void onCreate() {
        sInstance = this;
        if (AppConfigModule.SHOW_LOG && Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        PreferenceUtils.init(application);
        ActivityStackUtils.getInstance(application);
        appComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(application))
                .build();
        String json = prefs().getString(KEY_SELF, null);
        if (json != null) {
            self = appComponent.gson().fromJson(json, Self.class);
        }
        loginUser = hasCredential(self);
        selfSubject.onNext(self);
        trackManager = new TrackManager(application);
        // The X5 core would be fetched from its vendor: the system WebView serves instead.
        QbSdk.forceSysWebView();
        if (!Fresco.hasBeenInitialized()) {
            // A host without the app's native libraries (a JVM) loads none, the ways that SoLoader
            // and Fresco offer for it.
            boolean noNativeCode = application.getApplicationInfo().nativeLibraryDir == null;
            if (noNativeCode) {
                SoLoader.setInTestMode();
            }
            Fresco.initialize(application, ImagePipelineConfig.newBuilder(application)
                    .setBitmapMemoryCacheParamsSupplier(new MemoryCacheParamsSupplier(application))
                    .experiment().setNativeCodeDisabled(noNativeCode)
                    .build());
        }
        AdSdkHelper.initAsync(application);
        // The Cocos game's statistics broadcast; its receiver injects from the app's component.
        application.registerReceiver(new TrackBroadcastReceiver(),
                new IntentFilter("com.dalvebex.tongzhuogame.cocos"));
    }

    public static AppLike getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance.application;
    }

    public ApplicationComponent appComponent() {
        return appComponent;
    }

    public static TrackManager getTrackManager() {
        return sInstance.trackManager;
    }

    // ---- the signed-in user ----

    public static Self selfInfo() {
        return sInstance.self;
    }

    public Observable<Self> observeSelfInfo() {
        return selfSubject.asObservable();
    }

    public static long selfUid() {
        return selfInfo().uid();
    }

    public static String selfName() {
        return selfInfo().username();
    }

    public static String selfAvatar() {
        return selfInfo().avatar_url();
    }

    public static String token() {
        return selfInfo().token();
    }

    public static boolean isMyself(long uid) {
        return uid == selfUid();
    }

    public static boolean isLogin() {
        return sInstance.loginUser && hasCredential(selfInfo());
    }

    /**
     * True while the profile lacks what the app shows of a user: a name.
     */
    public static boolean checkNeedPerfectInfo(Self self) {
        return TextUtils.isEmpty(self.username());
    }

    public boolean isNewUser() {
        return self.is_new();
    }

    /**
     * Stores a user the server sent: a sign-in result (it carries a token) replaces the stored
     * user; a fetched profile only updates the stored user's public fields.
     */
    public void updateBasicInfo(Self self) {
        if (!TextUtils.isEmpty(self.token())) {
            loginUser = true;
            store(self);
        } else {
            store(this.self.updateBasic(self));
        }
    }

    /**
     * Updates the stored user's public fields from a fetched profile, with these values for its
     * location, pretty id and name effects.
     */
    public void updateBasicInfo(UserInfoModel user, DbLocation location, String prettyId,
            List<String> usernameEffect, boolean usernameCool, boolean usernameGold) {
        store(self.updateBasic(user, location, prettyId, usernameEffect, usernameCool, usernameGold));
    }

    public void updateLevel(int level) {
        store(self.updateLevel(level));
    }

    public void setIsLoginUser(boolean loginUser) {
        this.loginUser = loginUser;
    }

    /**
     * Forgets the signed-in user and its VIP state.
     */
    public void logout() {
        loginUser = false;
        appComponent.vipManager().reset();
        store(Self.NOT_LOGIN);
    }

    /**
     * Stops what pushes messages to the user: the chat client signs out. Emits true when done.
     */
    public Observable<Boolean> stopPushService() {
        return Observable.fromCallable(() -> {
            EMClient.getInstance().logout(true);
            return true;
        });
    }

    private void store(Self self) {
        this.self = self;
        Gson gson = appComponent.gson();
        prefs().edit().putString(KEY_SELF, gson.toJson(self, Self.class)).apply();
        selfSubject.onNext(self);
    }

    private SharedPreferences prefs() {
        return application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static boolean hasCredential(Self self) {
        return self.uid() > 0 && !TextUtils.isEmpty(self.token());
    }

    // ---- VIP ----

    public static VipManager getVipManager() {
        return sInstance.appComponent.vipManager();
    }

    public static void initVip() {
        getVipManager().refreshVipData();
    }

    public static void refreshVip() {
        getVipManager().refreshVipInfo();
    }

    public static boolean isVip() {
        return getVipManager().isVip();
    }

    public static String vipIconUrl() {
        return getVipManager().getVipIconUrl();
    }

    public static int vipLevel() {
        return getVipManager().getVipLevel();
    }

    public static boolean hasVipFirstPackage() {
        return getVipManager().hasFirstRechargePackage();
    }

    public static VipFirstPackage getVipFirstInfo() {
        return getVipManager().getFirstVipPackage();
    }

    // ---- the live room the user is in ----

    public static ScreenLiveApi getScreenLiveApi() {
        if (sInstance.screenLiveApi == null) {
            sInstance.screenLiveApi = sInstance.appComponent.retrofit().create(ScreenLiveApi.class);
        }
        return sInstance.screenLiveApi;
    }

    /**
     * Whether the user hosts a live room now, and which (-1 when not).
     */
    public static void setLiver(boolean liver, long roomId) {
        sLiver = liver;
        sRoomId = roomId;
    }

    public static boolean isLiver() {
        return sLiver;
    }

    public static long getRoomId() {
        return sRoomId;
    }

    public static void setPeerRoomAndEngine(PIiRoomPeer roomPeer, PeerCommander gameChatEngine) {
        sRoomPeer = roomPeer;
        sGameChatEngine = gameChatEngine;
    }

    public static PIiRoomPeer getRoomPeer() {
        return sRoomPeer;
    }

    public static PeerCommander getGameChatEngine() {
        return sGameChatEngine;
    }

    /**
     * The home screen's pager, over which a live room shrunk to a window is shown.
     */
    public static void setRootView(ViewGroup rootView) {
        sRootView = rootView;
    }

    public static ViewGroup getRootView() {
        return sRootView;
    }

    // ---- the home screen ----

    public boolean isRoomGuide() {
        return roomGuide;
    }

    public void setHomeGamePage(boolean homeGamePage) {
        this.homeGamePage = homeGamePage;
    }

    /**
     * The distribution channel: the manifest's "CHANNEL" meta-data, else "official".
     */
    public String getChannel() {
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString("CHANNEL") != null) {
                return info.metaData.getString("CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "official";
    }
}
