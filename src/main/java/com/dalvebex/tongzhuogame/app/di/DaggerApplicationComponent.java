/*
 * Wires the app's object graph in three steps. Builder.build() checks and defaults the modules.
 * The constructor runs initialize once, creating every provider in dependency order. Each accessor
 * then calls get() on its provider. Providers form chains: the one Retrofit feeds every API
 * provider, and the one BriteDatabase feeds every DB accessor. Accessors and APIs feed the repos,
 * and the repos feed EmChatProvider and then the IM providers. ApplicationModule must be supplied;
 * the six other modules fall back to new instances.
 */
package com.dalvebex.tongzhuogame.app.di;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.squareup.sqlbrite.BriteDatabase;
import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.common.CommonApiModule;
import com.dalvebex.model.common.CommonApiModule_ProvideCommonServiceFactory;
import com.dalvebex.model.feed_notice.FeedNoticeRepo;
import com.dalvebex.model.feed_notice.FeedNoticeRepo_Factory;
import com.dalvebex.model.game.GameApi;
import com.dalvebex.model.game.GameDbAccessor_Factory;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.GameInfoRepo_Factory;
import com.dalvebex.model.game.GameModule;
import com.dalvebex.model.game.GameModule_ProvideGameApiFactory;
import com.dalvebex.model.group.GroupApi;
import com.dalvebex.model.group.GroupInfoDbAccessor;
import com.dalvebex.model.group.GroupInfoDbAccessor_Factory;
import com.dalvebex.model.group.GroupModule;
import com.dalvebex.model.group.GroupModule_ProvideGroupApiFactory;
import com.dalvebex.model.group.GroupRepo;
import com.dalvebex.model.group.GroupRepo_Factory;
import com.dalvebex.model.statistic.StatisticApi;
import com.dalvebex.model.statistic.StatisticApiModule;
import com.dalvebex.model.statistic.StatisticApiModule_ProvideStatisticApiFactory;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.model.statistic.StatisticRepo_Factory;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.FollowRepo_Factory;
import com.dalvebex.model.user_info.FollowingDbAccessor_Factory;
import com.dalvebex.model.user_info.FriendDbAccessor_Factory;
import com.dalvebex.model.user_info.FriendRepo;
import com.dalvebex.model.user_info.FriendRepo_Factory;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserDbAccessor_Factory;
import com.dalvebex.model.user_info.UserExtraDbAccessor_Factory;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.model.user_info.UserInfoModule_ProvideFollowingApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideFriendInfoApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideSelfApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideSelfInfoApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideUserInfoApiFactory;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.user_info.UserRepo_Factory;
import com.dalvebex.model.vip.VipApi;
import com.dalvebex.model.vip.VipApiModule;
import com.dalvebex.model.vip.VipApiModule_ProvideVipApiFactory;
import com.dalvebex.tongzhuogame.helper.TokenUtils;
import com.dalvebex.tongzhuogame.helper.location.LocationProvider;
import com.dalvebex.tongzhuogame.vip.VipManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import im.ChatMessageRepo;
import im.core.chat.client.ImNotificationManager;
import im.provider.EmChatProvider;
import im.provider.EmChatProvider_Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

/**
 * The app's component. Each @Singleton binding is a DoubleCheck: made on its first get() and kept
 * for the life of this component; the repos and APIs are made anew on each get().
 */
@SuppressWarnings("unchecked")
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Root of the Android-side bindings. Resources, the SQLite helper, NetUtils, the location
   * provider and EmChatProvider all take this provider.
   */
  private Provider<Context> provideContextProvider;

  private Provider<Resources> provideResourcesProvider;

  private Provider<EventBus> provideEventBusProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * The cached Retrofit, built from the cached client and Gson. Every API factory in initialize
   * (common, self info, user info, self, game, friend info, VIP, following, group, statistic)
   * takes this one provider.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<SQLiteOpenHelper> provideSqliteOpenHelperProvider;

  /**
   * One BriteDatabase over the one SQLiteOpenHelper. Every DB accessor factory and FeedNoticeRepo
   * receive this same provider.
   */
  private Provider<BriteDatabase> provideBriteDatabaseProvider;

  private Provider<NetUtils> provideNetUtilsProvider;

  private Provider<TokenUtils> provideTokenUtilsProvider;

  private Provider<LocationProvider> provideLocationProvider;

  private Provider<CommonApi> provideCommonServiceProvider;

  private Provider<SelfInfoApi> provideSelfInfoApiProvider;

  private Provider<UserInfoApi> provideUserInfoApiProvider;

  /**
   * Held as a raw Provider with no element type named. Passing these to typed factories is what
   * the class-wide unchecked suppression covers.
   */
  private Provider friendDbAccessorProvider;

  private Provider userExtraDbAccessorProvider;

  private Provider userDbAccessorProvider;

  private Provider provideSelfApiProvider;

  /**
   * Not wrapped in DoubleCheck, so userRepo() goes through UserRepo_Factory on every call. The
   * cached VipManager and EmChatProvider keep whatever they received on their own first creation.
   */
  private Provider<UserRepo> userRepoProvider;

  private Provider<GameApi> provideGameApiProvider;

  private Provider gameDbAccessorProvider;

  private Provider<GameInfoRepo> gameInfoRepoProvider;

  private Provider provideFriendInfoApiProvider;

  private Provider<VipApi> provideVipApiProvider;

  private Provider<FriendRepo> friendRepoProvider;

  private Provider provideFollowingApiProvider;

  private Provider followingDbAccessorProvider;

  private Provider<FollowRepo> followRepoProvider;

  private Provider<GroupApi> provideGroupApiProvider;

  private Provider<GroupInfoDbAccessor> groupInfoDbAccessorProvider;

  private Provider<GroupRepo> groupRepoProvider;

  private Provider<FeedNoticeRepo> feedNoticeRepoProvider;

  /**
   * Cached, and takes thirteen providers: resources, NetUtils, bus, Gson, context, two APIs and
   * six repos. It therefore has to be assigned after all of them.
   */
  private Provider<EmChatProvider> emChatProvider;

  private Provider<ChatMessageRepo> provideImProvider;

  private Provider<ImNotificationManager> provideImNotificationManagerProvider;

  private Provider<StatisticApi> provideStatisticApiProvider;

  private Provider<StatisticRepo> statisticRepoProvider;

  private Provider<VipManager> provideVipManagerProvider;

  /**
   * Private, so it is reached only from Builder.build(). By then every module field is set, and
   * initialize never reads a null module.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create() stores the Provider it is given in a field. A line moved
   * above the assignment of one of its dependencies would therefore capture null, and that factory
   * would fail on its first get().
   */
  private void initialize(final Builder builder) {
    ApplicationModule module = builder.applicationModule;
    // DoubleCheck.provider wraps a factory so the module method runs at most once, on the first
    // get(). Nothing is built during initialize itself.
    this.provideContextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(module));
    this.provideResourcesProvider =
        DoubleCheck.provider(ApplicationModule_ProvideResourcesFactory.create(module, provideContextProvider));
    this.provideEventBusProvider = DoubleCheck.provider(ApplicationModule_ProvideEventBusFactory.create(module));
    this.provideGsonProvider = DoubleCheck.provider(ApplicationModule_ProvideGsonFactory.create(module));
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(ApplicationModule_ProvideOkHttpClientFactory.create(module));
    this.provideRetrofitProvider = DoubleCheck.provider(
        ApplicationModule_ProvideRetrofitFactory.create(module, provideOkHttpClientProvider, provideGsonProvider));
    this.provideSqliteOpenHelperProvider = DoubleCheck.provider(
        ApplicationModule_ProvideSqliteOpenHelperFactory.create(module, provideContextProvider));
    this.provideBriteDatabaseProvider = DoubleCheck.provider(
        ApplicationModule_ProvideBriteDatabaseFactory.create(module, provideSqliteOpenHelperProvider));
    this.provideNetUtilsProvider =
        DoubleCheck.provider(ApplicationModule_ProvideNetUtilsFactory.create(module, provideContextProvider));
    this.provideTokenUtilsProvider = DoubleCheck.provider(ApplicationModule_ProvideTokenUtilsFactory.create(module));
    this.provideLocationProvider = DoubleCheck.provider(
        ApplicationModule_ProvideLocationProviderFactory.create(module, provideContextProvider));
    // The API modules come from the builder, where build() defaults them when they were not set.
    // Each API factory is given the cached Retrofit provider.
    this.provideCommonServiceProvider =
        CommonApiModule_ProvideCommonServiceFactory.create(builder.commonApiModule, provideRetrofitProvider);
    this.provideSelfInfoApiProvider =
        UserInfoModule_ProvideSelfInfoApiFactory.create(builder.userInfoModule, provideRetrofitProvider);
    this.provideUserInfoApiProvider =
        UserInfoModule_ProvideUserInfoApiFactory.create(builder.userInfoModule, provideRetrofitProvider);
    this.friendDbAccessorProvider = FriendDbAccessor_Factory.create(provideBriteDatabaseProvider);
    this.userExtraDbAccessorProvider = UserExtraDbAccessor_Factory.create(provideBriteDatabaseProvider);
    // UserDbAccessor takes the friend and user-extra accessor providers, so those two are assigned
    // just above it.
    this.userDbAccessorProvider = UserDbAccessor_Factory.create(provideBriteDatabaseProvider,
        friendDbAccessorProvider, userExtraDbAccessorProvider, provideGsonProvider);
    this.provideSelfApiProvider =
        UserInfoModule_ProvideSelfApiFactory.create(builder.userInfoModule, provideRetrofitProvider);
    // UserRepo needs two APIs and three accessors. It must be set before FriendRepo, FollowRepo,
    // EmChatProvider and VipManager, which all take it.
    this.userRepoProvider = UserRepo_Factory.create(provideUserInfoApiProvider, userDbAccessorProvider,
        provideSelfApiProvider, friendDbAccessorProvider, userExtraDbAccessorProvider);
    this.provideGameApiProvider = GameModule_ProvideGameApiFactory.create(builder.gameModule, provideRetrofitProvider);
    this.gameDbAccessorProvider = GameDbAccessor_Factory.create(provideBriteDatabaseProvider);
    this.gameInfoRepoProvider = GameInfoRepo_Factory.create(gameDbAccessorProvider, provideGameApiProvider);
    this.provideFriendInfoApiProvider =
        UserInfoModule_ProvideFriendInfoApiFactory.create(builder.userInfoModule, provideRetrofitProvider);
    this.provideVipApiProvider = VipApiModule_ProvideVipApiFactory.create(builder.vipApiModule, provideRetrofitProvider);
    // FriendRepo and FollowRepo both also take the user accessors, UserRepo and the VIP API, so
    // the VIP API provider is assigned before the first of them.
    this.friendRepoProvider = FriendRepo_Factory.create(provideFriendInfoApiProvider, friendDbAccessorProvider,
        userDbAccessorProvider, userExtraDbAccessorProvider, userRepoProvider, provideVipApiProvider);
    this.provideFollowingApiProvider =
        UserInfoModule_ProvideFollowingApiFactory.create(builder.userInfoModule, provideRetrofitProvider);
    this.followingDbAccessorProvider = FollowingDbAccessor_Factory.create(provideBriteDatabaseProvider);
    this.followRepoProvider = FollowRepo_Factory.create(provideFollowingApiProvider, followingDbAccessorProvider,
        userDbAccessorProvider, userExtraDbAccessorProvider, userRepoProvider, provideVipApiProvider);
    this.provideGroupApiProvider = GroupModule_ProvideGroupApiFactory.create(builder.groupModule, provideRetrofitProvider);
    this.groupInfoDbAccessorProvider = GroupInfoDbAccessor_Factory.create(provideBriteDatabaseProvider);
    this.groupRepoProvider = GroupRepo_Factory.create(provideGroupApiProvider, groupInfoDbAccessorProvider);
    this.feedNoticeRepoProvider = FeedNoticeRepo_Factory.create(provideBriteDatabaseProvider, provideGsonProvider);
    // feedNoticeRepoProvider, the last of its thirteen inputs, is assigned on the line above.
    this.emChatProvider = DoubleCheck.provider(EmChatProvider_Factory.create(provideResourcesProvider,
        provideNetUtilsProvider, provideEventBusProvider, provideGsonProvider, provideContextProvider,
        provideCommonServiceProvider, provideSelfInfoApiProvider, userRepoProvider, gameInfoRepoProvider,
        friendRepoProvider, followRepoProvider, groupRepoProvider, feedNoticeRepoProvider));
    // ChatMessageRepo is made by the module from the EmChatProvider singleton. The notification
    // manager needs that repo and the EventBus, so these lines keep this order.
    this.provideImProvider = DoubleCheck.provider(ApplicationModule_ProvideImProviderFactory.create(module, emChatProvider));
    this.provideImNotificationManagerProvider = DoubleCheck.provider(
        ApplicationModule_ProvideImNotificationManagerFactory.create(module, provideImProvider, provideEventBusProvider));
    this.provideStatisticApiProvider =
        StatisticApiModule_ProvideStatisticApiFactory.create(builder.statisticApiModule, provideRetrofitProvider);
    this.statisticRepoProvider = StatisticRepo_Factory.create(provideStatisticApiProvider);
    // VipManager is cached while its VipApi and UserRepo providers are not. Its first get()
    // therefore fixes which VipApi and UserRepo it holds for the component's life.
    this.provideVipManagerProvider = DoubleCheck.provider(
        ApplicationModule_ProvideVipManagerFactory.create(module, provideVipApiProvider, userRepoProvider));
  }

  /**
   * Each accessor only delegates to its provider. Repeated calls return the same object for
   * DoubleCheck-backed bindings, but statisticRepo() and userRepo() go through their factories on
   * every call.
   */
  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  @Override
  public Resources resources() {
    return provideResourcesProvider.get();
  }

  @Override
  public Gson gson() {
    return provideGsonProvider.get();
  }

  @Override
  public EventBus eventBus() {
    return provideEventBusProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    return provideOkHttpClientProvider.get();
  }

  @Override
  public Retrofit retrofit() {
    return provideRetrofitProvider.get();
  }

  @Override
  public SQLiteOpenHelper sqliteOpenHelper() {
    return provideSqliteOpenHelperProvider.get();
  }

  @Override
  public BriteDatabase briteDatabase() {
    return provideBriteDatabaseProvider.get();
  }

  @Override
  public NetUtils netUtils() {
    return provideNetUtilsProvider.get();
  }

  @Override
  public TokenUtils tokenUtils() {
    return provideTokenUtilsProvider.get();
  }

  @Override
  public LocationProvider locationProvider() {
    return provideLocationProvider.get();
  }

  @Override
  public ChatMessageRepo imProvider() {
    return provideImProvider.get();
  }

  @Override
  public ImNotificationManager imNotificationManager() {
    return provideImNotificationManagerProvider.get();
  }

  @Override
  public StatisticRepo statisticRepo() {
    return statisticRepoProvider.get();
  }

  @Override
  public VipManager vipManager() {
    return provideVipManagerProvider.get();
  }

  @Override
  public UserRepo userRepo() {
    return userRepoProvider.get();
  }

  /**
   * Collects the modules for one component. Only ApplicationModule has a setter, so the other six
   * modules are always the instances build() creates.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private UserInfoModule userInfoModule;

    private CommonApiModule commonApiModule;

    private GameModule gameModule;

    private GroupModule groupModule;

    private StatisticApiModule statisticApiModule;

    private VipApiModule vipApiModule;

    private Builder() {}

    /**
     * Throws IllegalStateException if applicationModule(...) was never called. initialize reads
     * the builder's fields once, so later changes to this builder do not reach a component that
     * was already built.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      if (commonApiModule == null) {
        this.commonApiModule = new CommonApiModule();
      }
      if (gameModule == null) {
        this.gameModule = new GameModule();
      }
      if (groupModule == null) {
        this.groupModule = new GroupModule();
      }
      if (statisticApiModule == null) {
        this.statisticApiModule = new StatisticApiModule();
      }
      if (vipApiModule == null) {
        this.vipApiModule = new VipApiModule();
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module is refused here with a NullPointerException instead of failing later in
      // build().
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
