/*
 * Supplies the process-wide objects that hang off the Application: context and resources, JSON
 * codec, event bus, HTTP stack, database, and the chat, location and VIP helpers. Every method is
 * @Singleton, so a component builds each one once and shares it. Retrofit is built on this
 * module's OkHttpClient and Gson, and the notification manager on its chat repo and bus. The HTTP
 * interceptor reads the token through AppLike's static instance on each request, so
 * AppLike.onCreate must have run before any call goes out.
 */
package com.dalvebex.tongzhuogame.app.di;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.squareup.sqlbrite.BriteDatabase;
import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.model.db.BriteDatabaseFactory;
import com.dalvebex.model.db.DbOpenHelper;
import com.dalvebex.model.json.GsonFactory;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.vip.VipApi;
import com.dalvebex.tongzhuogame.EventBusSubscriberIndex;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.helper.TokenUtils;
import com.dalvebex.tongzhuogame.helper.location.LocationProvider;
import com.dalvebex.tongzhuogame.vip.VipManager;

import dagger.Module;
import dagger.Provides;

import im.ChatMessageRepo;
import im.core.chat.client.ImNotificationManager;
import im.provider.EmChatProvider;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class ApplicationModule {

    /**
     * The Application that AppLike passes in; every provider here that takes a Context receives
     * this same object.
     */
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return application;
    }

    @Provides
    @Singleton
    Resources provideResources(Context context) {
        return context.getResources();
    }

    /**
     * The bus of the whole app, with the subscriber index, installed as EventBus.getDefault().
     * Installed once per process: a later one (a second Application in the same process, as
     * under test) gets the installed bus.
     */
    @Provides
    @Singleton
    EventBus provideEventBus() {
        try {
            // addIndex lets the bus look subscriber methods up in the index.
            // installDefaultEventBus throws EventBusException when a default bus already exists,
            // and the catch turns that into reuse.
            return EventBus.builder().addIndex(new EventBusSubscriberIndex()).installDefaultEventBus();
        } catch (EventBusException alreadyInstalled) {
            return EventBus.getDefault();
        }
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return GsonFactory.create();
    }

    /**
     * Requests go out with the signed-in user's token as "Authorization: Bearer". Those the APIs
     * mark "Auth-Type: Basic" (sign-in, sign-up) go without it, and without that marker.
     */
    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // Any Auth-Type value, not only Basic, has this effect: the request leaves
                    // with only that header removed. For example, a sign-in call marked Auth-Type:
                    // Basic reaches the server with no Authorization header.
                    if (request.header("Auth-Type") != null) {
                        return chain.proceed(request.newBuilder().removeHeader("Auth-Type").build());
                    }
                    // The token is read per request, not when the client is built, so a token
                    // stored at sign-in applies to the very next call.
                    String token = AppLike.token();
                    if (TextUtils.isEmpty(token)) {
                        return chain.proceed(request);
                    }
                    // header() replaces any Authorization the request already had; a token abc
                    // gives Authorization: Bearer abc.
                    return chain.proceed(request.newBuilder().header("Authorization", "Bearer " + token).build());
                })
                .build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(OkHttpClient client, Gson gson) {
        // The base URL is read from tz.api.url only once, when this singleton is built, so later
        // changes to the property don't reach it. The Rx adapter is what lets API methods return
        // an Observable, as VisitorApi does.
        return new Retrofit.Builder()
                .baseUrl(AppConfigModule.apiUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    SQLiteOpenHelper provideSqliteOpenHelper(Context context) {
        return new DbOpenHelper(context);
    }

    @Provides
    @Singleton
    BriteDatabase provideBriteDatabase(SQLiteOpenHelper helper) {
        return BriteDatabaseFactory.create(helper);
    }

    @Provides
    @Singleton
    NetUtils provideNetUtils(Context context) {
        return new NetUtils(context);
    }

    @Provides
    @Singleton
    TokenUtils provideTokenUtils() {
        return new TokenUtils();
    }

    @Provides
    @Singleton
    LocationProvider provideLocationProvider(Context context) {
        return new LocationProvider(context);
    }

    @Provides
    @Singleton
    ChatMessageRepo provideImProvider(EmChatProvider provider) {
        // Binds the ChatMessageRepo interface to the EmChatProvider instance, so whoever asks for
        // the repo gets that object.
        return provider;
    }

    @Provides
    @Singleton
    ImNotificationManager provideImNotificationManager(ChatMessageRepo imProvider, EventBus eventBus) {
        // Takes the same repo and bus that the component hands out elsewhere.
        return new ImNotificationManager(imProvider, eventBus);
    }

    @Provides
    @Singleton
    VipManager provideVipManager(VipApi vipApi, UserRepo userRepo) {
        return new VipManager(vipApi, userRepo);
    }
}
