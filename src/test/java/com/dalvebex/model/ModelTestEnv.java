/*
 * Gives the model tests one wired environment per instance: a running local ApiServer, an
 * in-memory database, and repositories built from the generated Dagger factories over shared
 * Providers. The token field is read by the OkHttp interceptor and written by signIn and useToken,
 * so the token set most recently goes out on every later request from any repo or API. Tests
 * create an instance in setUp, may sign in, then call get() on the Providers they need, and call
 * close in tearDown to shut the database and the server.
 */
package com.dalvebex.model;

import android.content.Context;

import com.dalvebex.common.utils.hash.HashUtil;
import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.model.achievement.AchievementRepo;
import com.dalvebex.model.achievement.AchievementRepo_Factory;
import com.dalvebex.model.auth.AuthRepo;
import com.dalvebex.model.auth.AuthRepo_Factory;
import com.dalvebex.model.auth.TokenApiModule;
import com.dalvebex.model.auth.TokenApiModule_ProvideTokenServiceFactory;
import com.dalvebex.model.blacklists.BlacklistsApi;
import com.dalvebex.model.blacklists.BlacklistsApiModule;
import com.dalvebex.model.blacklists.BlacklistsApiModule_ProvideBlacklistsApiFactory;
import com.dalvebex.model.db.BriteDatabaseFactory;
import com.dalvebex.model.db.DbOpenHelper;
import com.dalvebex.model.json.GsonFactory;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.FollowRepo_Factory;
import com.dalvebex.model.user_info.FollowingDbAccessor_Factory;
import com.dalvebex.model.user_info.FriendDbAccessor_Factory;
import com.dalvebex.model.user_info.FriendRepo;
import com.dalvebex.model.user_info.FriendRepo_Factory;
import com.dalvebex.model.user_info.UserDbAccessor_Factory;
import com.dalvebex.model.user_info.UserExtraDbAccessor_Factory;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.model.user_info.UserInfoModule_ProvideFollowingApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideFriendInfoApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideSelfApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideUserInfoApiFactory;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.user_info.UserRepo_Factory;
import com.dalvebex.model.user_info.types.Self;
import com.dalvebex.model.vip.VipApi;
import com.dalvebex.model.vip.VipApiModule;
import com.dalvebex.model.vip.VipApiModule_ProvideVipApiFactory;
import com.google.gson.Gson;
import com.squareup.sqlbrite.BriteDatabase;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import javax.inject.Provider;

import apiserver.ApiServer;
import okhttp3.OkHttpClient;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The model as the app's Dagger components join it, against the API server stand-in: the app's
 * Gson, Retrofit on OkHttp with the caller's token in the Authorization header, SqlBrite over an
 * in-memory database of the real schema, and the app's preferences. Package-private types go
 * through raw Providers, as the generated components hold them.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelTestEnv {

    // Started in the constructor; the value its start call returns becomes Retrofit's base URL, so
    // it runs before any request is made.
    public final ApiServer server = new ApiServer();
    public final Gson gson = GsonFactory.create();
    public final BriteDatabase db;
    // Volatile so a value set by the test thread is seen by the interceptor on whichever thread
    // runs the call.
    private volatile String token;

    // retrofit and database hand back the single instance built in the constructor on every get.
    public final Provider<Retrofit> retrofit;
    public final Provider<BriteDatabase> database;
    public final Provider<UserRepo> userRepo;
    public final Provider<FriendRepo> friendRepo;
    public final Provider<FollowRepo> followRepo;
    public final Provider<AuthRepo> authRepo;
    public final Provider<AchievementRepo> achievementRepo;
    public final Provider<BlacklistsApi> blacklistsApi;

    public ModelTestEnv() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // Runs before any repo is built, so code that reads PreferenceUtils, as FollowRepoTest
        // does, finds it ready.
        PreferenceUtils.init(context);
        db = BriteDatabaseFactory.create(new DbOpenHelper(context, null));
        // With no token the request goes out unchanged. Otherwise header() sets Authorization to
        // "Bearer " plus the token, replacing any value already on the request.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> token == null
                ? chain.proceed(chain.request())
                : chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer " + token).build()))
                .build();
        Retrofit r = new Retrofit.Builder().baseUrl(server.start(0)).client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        retrofit = () -> r;
        database = () -> db;
        // The same Provider objects are handed to several factories below, so the repos are wired
        // over one set of accessor providers, as in the app's graph.
        Provider<Gson> gsonProvider = () -> gson;
        UserInfoModule userInfoModule = new UserInfoModule();
        // Raw Provider types because the accessor classes cannot be named from this package.
        Provider friendDb = FriendDbAccessor_Factory.create(database);
        Provider extraDb = UserExtraDbAccessor_Factory.create(database);
        Provider userDb = UserDbAccessor_Factory.create(database, friendDb, extraDb, gsonProvider);
        Provider<VipApi> vipApi = VipApiModule_ProvideVipApiFactory.create(new VipApiModule(), retrofit);
        // userRepo's Provider is passed on to friendRepo and followRepo, which therefore depend on
        // UserRepo instances from it.
        userRepo = UserRepo_Factory.create(UserInfoModule_ProvideUserInfoApiFactory.create(userInfoModule, retrofit),
                userDb, UserInfoModule_ProvideSelfApiFactory.create(userInfoModule, retrofit), friendDb, extraDb);
        friendRepo = FriendRepo_Factory.create(UserInfoModule_ProvideFriendInfoApiFactory.create(userInfoModule, retrofit),
                friendDb, userDb, extraDb, userRepo, vipApi);
        followRepo = FollowRepo_Factory.create(UserInfoModule_ProvideFollowingApiFactory.create(userInfoModule, retrofit),
                FollowingDbAccessor_Factory.create(database), userDb, extraDb, userRepo, vipApi);
        authRepo = AuthRepo_Factory.create(
                TokenApiModule_ProvideTokenServiceFactory.create(new TokenApiModule(), retrofit));
        achievementRepo = AchievementRepo_Factory.create(userRepo, gsonProvider);
        blacklistsApi = BlacklistsApiModule_ProvideBlacklistsApiFactory.create(new BlacklistsApiModule(), retrofit);
    }

    /** Seeds a user on the stand-in, signs in as them through AuthRepo and calls as them from then on. */
    public Self signIn(long uid, String phone, String password) {
        server.addUser(uid, phone, password, "user" + uid);
        // The password is hashed before login. first() blocks until the server answers and throws
        // if the call fails, so the token below is set only after a successful sign-in.
        Self self = authRepo.get().login(phone, HashUtil.hash(password), "", null).toBlocking().first();
        // Signing in again replaces the token, so the last user signed in is the one later calls
        // act as.
        token = self.token();
        return self;
    }

    /** Calls as the user the token belongs to (null for nobody). */
    public void useToken(String token) {
        this.token = token;
    }

    /** The HTTP status of the error that call ends in. */
    public static int httpError(Runnable call) {
        // Only an HttpException is caught and turned into its status code. Any other exception
        // passes through, and a call that succeeds ends in AssertionError.
        try {
            call.run();
        } catch (HttpException e) {
            return e.code();
        }
        throw new AssertionError("no error");
    }

    // Closes the database before stopping the server.
    public void close() {
        db.close();
        server.stop();
    }
}
