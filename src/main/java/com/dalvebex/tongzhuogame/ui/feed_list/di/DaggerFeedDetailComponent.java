/*
 * Builds the object graph behind FeedDetailComponent. Builder collects the ApplicationComponent
 * and the modules, then build() fills in default modules and constructs the component, whose
 * initialize wires every provider exactly once. App-wide values such as Retrofit, BriteDatabase,
 * Gson and EventBus are read from the ApplicationComponent on each get(). Repositories, APIs and
 * the deep link router are composed from those values. Only the detail presenter is cached, so one
 * component hands out a single presenter for its whole life, while the two members injectors fill
 * a FeedListActivity or a FeedDetailFragment on demand.
 */
package com.dalvebex.tongzhuogame.ui.feed_list.di;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.squareup.sqlbrite.BriteDatabase;
import com.dalvebex.model.blacklists.BlacklistsApi;
import com.dalvebex.model.blacklists.BlacklistsApiModule;
import com.dalvebex.model.blacklists.BlacklistsApiModule_ProvideBlacklistsApiFactory;
import com.dalvebex.model.feed.FeedApi;
import com.dalvebex.model.feed.FeedApiModule;
import com.dalvebex.model.feed.FeedApiModule_ProvideFeedServiceFactory;
import com.dalvebex.model.game.GameApi;
import com.dalvebex.model.game.GameDbAccessor_Factory;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.GameInfoRepo_Factory;
import com.dalvebex.model.game.GameModule;
import com.dalvebex.model.game.GameModule_ProvideGameApiFactory;
import com.dalvebex.model.game.third_party.ThirdPartyGameApi;
import com.dalvebex.model.game.third_party.ThirdPartyGameModule;
import com.dalvebex.model.game.third_party.ThirdPartyGameModule_ProvideThirdPartyApiFactory;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo_Factory;
import com.dalvebex.model.group.GroupApi;
import com.dalvebex.model.group.GroupInfoDbAccessor;
import com.dalvebex.model.group.GroupInfoDbAccessor_Factory;
import com.dalvebex.model.group.GroupModule;
import com.dalvebex.model.group.GroupModule_ProvideGroupApiFactory;
import com.dalvebex.model.group.GroupRepo;
import com.dalvebex.model.group.GroupRepo_Factory;
import com.dalvebex.model.user_info.FriendDbAccessor_Factory;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserDbAccessor_Factory;
import com.dalvebex.model.user_info.UserExtraDbAccessor_Factory;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.model.user_info.UserInfoModule_ProvideSelfApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideSelfInfoApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideUserInfoApiFactory;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.user_info.UserRepo_Factory;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter_Factory;
import com.dalvebex.tongzhuogame.helper.TokenUtils;
import com.dalvebex.tongzhuogame.ui.feed_list.FeedDetailFragment;
import com.dalvebex.tongzhuogame.ui.feed_list.FeedDetailFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.feed_list.FeedDetailPresenterImpl;
import com.dalvebex.tongzhuogame.ui.feed_list.FeedDetailPresenterImpl_Factory;
import com.dalvebex.tongzhuogame.ui.feed_list.FeedListActivity;
import com.dalvebex.tongzhuogame.ui.feed_list.FeedListActivity_MembersInjector;
import com.dalvebex.tongzhuogame.ui.feed_list.mvp.FeedDetailPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import im.ChatMessageRepo;
import im.core.chat.client.ImNotificationManager;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

public final class DaggerFeedDetailComponent implements FeedDetailComponent {
  /**
   * Each of the first eight providers forwards to a method of the ApplicationComponent and throws
   * if that method returns null.
   */
  private Provider<TokenUtils> tokenUtilsProvider;
  private Provider<Gson> gsonProvider;
  private Provider<ImNotificationManager> imNotificationManagerProvider;
  private Provider<EventBus> eventBusProvider;
  private Provider<Resources> resourcesProvider;
  private Provider<Retrofit> retrofitProvider;
  private Provider<BriteDatabase> briteDatabaseProvider;
  private Provider<ChatMessageRepo> imProvider;
  /**
   * This and the other raw Provider fields are used without type arguments, which the unchecked
   * suppression on initialize covers.
   */
  private Provider gameDbAccessorProvider;
  private Provider<GameApi> provideGameApiProvider;
  private Provider<GameInfoRepo> gameInfoRepoProvider;
  private Provider<ThirdPartyGameApi> provideThirdPartyApiProvider;
  private Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider;
  private Provider<GroupApi> provideGroupApiProvider;
  private Provider<GroupInfoDbAccessor> groupInfoDbAccessorProvider;
  private Provider<GroupRepo> groupRepoProvider;
  private Provider<UserInfoApi> provideUserInfoApiProvider;
  private Provider friendDbAccessorProvider;
  private Provider userExtraDbAccessorProvider;
  private Provider userDbAccessorProvider;
  private Provider provideSelfApiProvider;
  private Provider<UserRepo> userRepoProvider;
  private Provider<DeepLinkRouter> deepLinkRouterProvider;
  private Provider<FeedApi> provideFeedServiceProvider;
  private Provider<SelfInfoApi> provideSelfInfoApiProvider;
  private Provider<BlacklistsApi> provideBlacklistsApiProvider;
  /**
   * Wrapped in DoubleCheck, so the first get() builds the implementation and every later get() on
   * this component returns that same object.
   */
  private Provider<FeedDetailPresenterImpl> feedDetailPresenterImplProvider;
  /**
   * Also wrapped in DoubleCheck, and because providePresenter returns its argument, this cache and
   * the one above hold the same presenter instance.
   */
  private Provider<FeedDetailPresenter> providePresenterProvider;
  private MembersInjector<FeedListActivity> feedListActivityMembersInjector;
  private MembersInjector<FeedDetailFragment> feedDetailFragmentMembersInjector;

  /**
   * Only Builder.build() calls this, after it has checked that applicationComponent is set.
   */
  private DaggerFeedDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The component is captured here, but each Factory below calls it again on every get(), so
    // nothing is fetched from it during initialize.
    final ApplicationComponent app = builder.applicationComponent;
    this.tokenUtilsProvider = new Factory<TokenUtils>() {
      @Override
      public TokenUtils get() {
        // checkNotNull throws a NullPointerException carrying this message if the app component
        // returns null.
        return Preconditions.checkNotNull(app.tokenUtils(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.gsonProvider = new Factory<Gson>() {
      @Override
      public Gson get() {
        return Preconditions.checkNotNull(app.gson(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.imNotificationManagerProvider = new Factory<ImNotificationManager>() {
      @Override
      public ImNotificationManager get() {
        return Preconditions.checkNotNull(app.imNotificationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.eventBusProvider = new Factory<EventBus>() {
      @Override
      public EventBus get() {
        return Preconditions.checkNotNull(app.eventBus(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.resourcesProvider = new Factory<Resources>() {
      @Override
      public Resources get() {
        return Preconditions.checkNotNull(app.resources(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.retrofitProvider = new Factory<Retrofit>() {
      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(app.retrofit(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.briteDatabaseProvider = new Factory<BriteDatabase>() {
      @Override
      public BriteDatabase get() {
        return Preconditions.checkNotNull(app.briteDatabase(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.imProvider = new Factory<ChatMessageRepo>() {
      @Override
      public ChatMessageRepo get() {
        return Preconditions.checkNotNull(app.imProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The activity's injector needs only the four app-level providers, so it can be created before
    // any module-based provider exists.
    this.feedListActivityMembersInjector = FeedListActivity_MembersInjector.create(
        tokenUtilsProvider, gsonProvider, imNotificationManagerProvider, eventBusProvider);
    // Order matters from here on: each create call receives the current value of the fields it is
    // given, so a provider must be assigned before any line that passes it on. No object is built
    // yet; each provider constructs its value when get() is called.
    this.gameDbAccessorProvider = GameDbAccessor_Factory.create(briteDatabaseProvider);
    this.provideGameApiProvider = GameModule_ProvideGameApiFactory.create(builder.gameModule, retrofitProvider);
    this.gameInfoRepoProvider = GameInfoRepo_Factory.create(gameDbAccessorProvider, provideGameApiProvider);
    this.provideThirdPartyApiProvider = ThirdPartyGameModule_ProvideThirdPartyApiFactory.create(
        builder.thirdPartyGameModule, retrofitProvider);
    this.thirdPartyGameRepoProvider = ThirdPartyGameRepo_Factory.create(provideThirdPartyApiProvider, gsonProvider);
    this.provideGroupApiProvider = GroupModule_ProvideGroupApiFactory.create(builder.groupModule, retrofitProvider);
    this.groupInfoDbAccessorProvider = GroupInfoDbAccessor_Factory.create(briteDatabaseProvider);
    // The group repository combines the Retrofit-based group API with the database accessor built
    // on BriteDatabase.
    this.groupRepoProvider = GroupRepo_Factory.create(provideGroupApiProvider, groupInfoDbAccessorProvider);
    this.provideUserInfoApiProvider = UserInfoModule_ProvideUserInfoApiFactory.create(builder.userInfoModule, retrofitProvider);
    this.friendDbAccessorProvider = FriendDbAccessor_Factory.create(briteDatabaseProvider);
    this.userExtraDbAccessorProvider = UserExtraDbAccessor_Factory.create(briteDatabaseProvider);
    // The friend and user-extra accessor providers feed both this accessor and UserRepo below;
    // none of the three is wrapped in DoubleCheck here.
    this.userDbAccessorProvider = UserDbAccessor_Factory.create(
        briteDatabaseProvider, friendDbAccessorProvider, userExtraDbAccessorProvider, gsonProvider);
    this.provideSelfApiProvider = UserInfoModule_ProvideSelfApiFactory.create(builder.userInfoModule, retrofitProvider);
    this.userRepoProvider = UserRepo_Factory.create(provideUserInfoApiProvider, userDbAccessorProvider,
        provideSelfApiProvider, friendDbAccessorProvider, userExtraDbAccessorProvider);
    // The router needs the game, third-party game, group, IM and user repositories together with
    // the event bus, so every one of those providers must be assigned above this line.
    this.deepLinkRouterProvider = DeepLinkRouter_Factory.create(gameInfoRepoProvider, thirdPartyGameRepoProvider,
        eventBusProvider, groupRepoProvider, imProvider, userRepoProvider);
    // The fragment receives the event bus, resources and deep link router; the presenter is not
    // injected here but is reached through presenter().
    this.feedDetailFragmentMembersInjector = FeedDetailFragment_MembersInjector.create(
        eventBusProvider, resourcesProvider, deepLinkRouterProvider);
    this.provideFeedServiceProvider = FeedApiModule_ProvideFeedServiceFactory.create(builder.feedApiModule, retrofitProvider);
    this.provideSelfInfoApiProvider = UserInfoModule_ProvideSelfInfoApiFactory.create(builder.userInfoModule, retrofitProvider);
    this.provideBlacklistsApiProvider = BlacklistsApiModule_ProvideBlacklistsApiFactory.create(
        builder.blacklistsApiModule, retrofitProvider);
    // The implementation is built from the event bus, the feed, self-info and blacklist APIs, and
    // Gson, on the first get() only.
    this.feedDetailPresenterImplProvider = DoubleCheck.provider(FeedDetailPresenterImpl_Factory.create(
        eventBusProvider, provideFeedServiceProvider, provideSelfInfoApiProvider, provideBlacklistsApiProvider,
        gsonProvider));
    // The module factory calls providePresenter with the cached implementation, and DoubleCheck
    // then caches the result as well.
    this.providePresenterProvider = DoubleCheck.provider(
        FeedDetailModule_ProvidePresenterFactory.create(builder.feedDetailModule, feedDetailPresenterImplProvider));
  }

  @Override
  public void inject(FeedListActivity activity) {
    // Fills the activity's injectable members from the app-level providers; it can be called again
    // on another activity.
    feedListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FeedDetailFragment fragment) {
    // Each call fills the fragment's members, with the router built fresh by its unscoped provider
    // on each injection.
    feedDetailFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public FeedDetailPresenter presenter() {
    // The first call builds the whole presenter graph; later calls on the same component return
    // that object.
    return providePresenterProvider.get();
  }

  /**
   * Only applicationComponent has a setter, so every module field stays null until build() fills
   * it with a new default instance.
   */
  public static final class Builder {
    private FeedDetailModule feedDetailModule;
    private FeedApiModule feedApiModule;
    private UserInfoModule userInfoModule;
    private BlacklistsApiModule blacklistsApiModule;
    private GameModule gameModule;
    private ThirdPartyGameModule thirdPartyGameModule;
    private GroupModule groupModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Calling builder().build() without applicationComponent(...) throws an IllegalStateException
     * that names ApplicationComponent. The module defaults are created before that check, but they
     * are dropped when it throws.
     */
    public FeedDetailComponent build() {
      if (feedDetailModule == null) {
        this.feedDetailModule = new FeedDetailModule();
      }
      if (feedApiModule == null) {
        this.feedApiModule = new FeedApiModule();
      }
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      if (blacklistsApiModule == null) {
        this.blacklistsApiModule = new BlacklistsApiModule();
      }
      if (gameModule == null) {
        this.gameModule = new GameModule();
      }
      if (thirdPartyGameModule == null) {
        this.thirdPartyGameModule = new ThirdPartyGameModule();
      }
      if (groupModule == null) {
        this.groupModule = new GroupModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFeedDetailComponent(this);
    }

    /**
     * Rejects null at once rather than at build time, and returns the builder so calls can be
     * chained.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
