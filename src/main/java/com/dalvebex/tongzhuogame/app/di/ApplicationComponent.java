/*
 * Lists what the app-wide graph hands to code that holds the component, as AppLike does through
 * appComponent(). The objects come from ApplicationModule and the other listed modules. Those with
 * singleton scope come back as the same instance on every call, so AppLike.getVipManager(),
 * initVip() and logout() all reach one VipManager.
 */
package com.dalvebex.tongzhuogame.app.di;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.squareup.sqlbrite.BriteDatabase;
import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.model.common.CommonApiModule;
import com.dalvebex.model.game.GameModule;
import com.dalvebex.model.group.GroupModule;
import com.dalvebex.model.statistic.StatisticApiModule;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.vip.VipApiModule;
import com.dalvebex.tongzhuogame.helper.TokenUtils;
import com.dalvebex.tongzhuogame.helper.location.LocationProvider;
import com.dalvebex.tongzhuogame.vip.VipManager;

import dagger.Component;

import im.ChatMessageRepo;
import im.core.chat.client.ImNotificationManager;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

/**
 * The app's one-per-process objects, which the screen components take as their dependency.
 */
@Singleton
@Component(modules = {ApplicationModule.class, AppConfigModule.class, UserInfoModule.class,
        CommonApiModule.class, GameModule.class, GroupModule.class, StatisticApiModule.class,
        VipApiModule.class})
public interface ApplicationComponent {

    Context context();

    Resources resources();

    Gson gson();

    EventBus eventBus();

    OkHttpClient okHttpClient();

    // The one Retrofit, built on the token-adding client and the app's Gson.
    // AppLike.getScreenLiveApi creates its ScreenLiveApi from it and keeps the result.
    Retrofit retrofit();

    SQLiteOpenHelper sqliteOpenHelper();

    BriteDatabase briteDatabase();

    NetUtils netUtils();

    TokenUtils tokenUtils();

    LocationProvider locationProvider();

    // ApplicationModule backs this ChatMessageRepo with the EmChatProvider instance it receives.
    ChatMessageRepo imProvider();

    ImNotificationManager imNotificationManager();

    StatisticRepo statisticRepo();

    // Built from VipApi and UserRepo; AppLike.logout() calls its reset() before clearing the
    // stored user.
    VipManager vipManager();

    UserRepo userRepo();
}
