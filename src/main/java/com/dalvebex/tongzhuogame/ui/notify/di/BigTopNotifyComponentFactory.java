/*
 * Implements BigTopNotifyComponent by wiring providers by hand. The Builder collects the
 * ApplicationComponent and four modules, and the constructor runs initialize once to build a graph
 * of providers. The leaves of that graph read objects from ApplicationComponent, and the inner
 * nodes are factories for database accessors, APIs and repositories. The two MembersInjector
 * fields built there are the only state kept, and each inject call passes its target to the
 * matching injector.
 */
package com.dalvebex.tongzhuogame.ui.notify.di;

import com.dalvebex.model.game.GameDbAccessor_Factory;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.GameInfoRepo_Factory;
import com.dalvebex.model.game.GameModule;
import com.dalvebex.model.game.GameModule_ProvideGameApiFactory;
import com.dalvebex.model.game.third_party.ThirdPartyGameModule;
import com.dalvebex.model.game.third_party.ThirdPartyGameModule_ProvideThirdPartyApiFactory;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo_Factory;
import com.dalvebex.model.group.GroupInfoDbAccessor_Factory;
import com.dalvebex.model.group.GroupModule;
import com.dalvebex.model.group.GroupModule_ProvideGroupApiFactory;
import com.dalvebex.model.group.GroupRepo;
import com.dalvebex.model.group.GroupRepo_Factory;
import com.dalvebex.model.user_info.FriendDbAccessor_Factory;
import com.dalvebex.model.user_info.UserDbAccessor_Factory;
import com.dalvebex.model.user_info.UserExtraDbAccessor_Factory;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.model.user_info.UserInfoModule_ProvideSelfApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideUserInfoApiFactory;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.user_info.UserRepo_Factory;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter_Factory;
import com.dalvebex.tongzhuogame.ui.notify.BigTopNotifyActivity;
import com.dalvebex.tongzhuogame.ui.notify.BigTopNotifyActivity_MembersInjector;
import com.dalvebex.tongzhuogame.ui.notify.BigTopNotifyFragment;
import com.dalvebex.tongzhuogame.ui.notify.BigTopNotifyFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import im.ChatMessageRepo;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger component of the in-app banner: the app-wide objects and the game, group and user repos
 * the banner's router needs.
 */
public final class BigTopNotifyComponentFactory implements BigTopNotifyComponent {
  /**
   * Every lambda below passes this message to Preconditions.checkNotNull, which throws
   * NullPointerException with it when an ApplicationComponent accessor returns null.
   */
  private static final String NON_NULL = "Cannot return null from a non-@Nullable component method";

  /**
   * Built once in initialize and reused for every inject call on this component.
   */
  private MembersInjector<BigTopNotifyActivity> bigTopNotifyActivityMembersInjector;
  private MembersInjector<BigTopNotifyFragment> bigTopNotifyFragmentMembersInjector;

  private BigTopNotifyComponentFactory(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Unchecked because several providers have the raw Provider type and are passed to factories
   * that expect typed providers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The lambdas capture app and call it on each get(). Nothing is fetched from
    // ApplicationComponent until a dependency is requested, and every request asks again.
    final ApplicationComponent app = builder.applicationComponent;
    Provider<EventBus> eventBusProvider = () -> Preconditions.checkNotNull(app.eventBus(), NON_NULL);
    Provider<ChatMessageRepo> imProvider = () -> Preconditions.checkNotNull(app.imProvider(), NON_NULL);
    Provider retrofitProvider = () -> Preconditions.checkNotNull(app.retrofit(), NON_NULL);
    Provider briteDatabaseProvider = () -> Preconditions.checkNotNull(app.briteDatabase(), NON_NULL);
    Provider gsonProvider = () -> Preconditions.checkNotNull(app.gson(), NON_NULL);
    // The activity injector takes its token, Gson, notification-manager and EventBus providers
    // straight from the app component and needs none of the repositories built below.
    bigTopNotifyActivityMembersInjector = BigTopNotifyActivity_MembersInjector.create(
        () -> Preconditions.checkNotNull(app.tokenUtils(), NON_NULL), gsonProvider,
        () -> Preconditions.checkNotNull(app.imNotificationManager(), NON_NULL), eventBusProvider);
    // The repository factories take providers, not objects, so nothing here is created until an
    // injection asks for it. retrofitProvider, briteDatabaseProvider and gsonProvider are shared
    // by all the factories below.
    Provider<GameInfoRepo> gameInfoRepoProvider = GameInfoRepo_Factory.create(
        GameDbAccessor_Factory.create(briteDatabaseProvider),
        GameModule_ProvideGameApiFactory.create(builder.gameModule, retrofitProvider));
    Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider = ThirdPartyGameRepo_Factory.create(
        ThirdPartyGameModule_ProvideThirdPartyApiFactory.create(builder.thirdPartyGameModule, retrofitProvider),
        gsonProvider);
    Provider<GroupRepo> groupRepoProvider = GroupRepo_Factory.create(
        GroupModule_ProvideGroupApiFactory.create(builder.groupModule, retrofitProvider),
        GroupInfoDbAccessor_Factory.create(briteDatabaseProvider));
    // Both accessor providers are passed to UserDbAccessor and again to UserRepo, so the two
    // receive the same provider objects.
    Provider friendDbAccessorProvider = FriendDbAccessor_Factory.create(briteDatabaseProvider);
    Provider userExtraDbAccessorProvider = UserExtraDbAccessor_Factory.create(briteDatabaseProvider);
    Provider<UserRepo> userRepoProvider = UserRepo_Factory.create(
        UserInfoModule_ProvideUserInfoApiFactory.create(builder.userInfoModule, retrofitProvider),
        UserDbAccessor_Factory.create(briteDatabaseProvider, friendDbAccessorProvider,
            userExtraDbAccessorProvider, gsonProvider),
        UserInfoModule_ProvideSelfApiFactory.create(builder.userInfoModule, retrofitProvider),
        friendDbAccessorProvider, userExtraDbAccessorProvider);
    // The router is built from the game, third-party game, EventBus, group, IM and user providers.
    // Its provider goes only to the fragment injector.
    Provider<DeepLinkRouter> deepLinkRouterProvider = DeepLinkRouter_Factory.create(gameInfoRepoProvider,
        thirdPartyGameRepoProvider, eventBusProvider, groupRepoProvider, imProvider, userRepoProvider);
    // imProvider fills the fragment's inviteRepo, since that field is typed ChatMessageRepo.
    bigTopNotifyFragmentMembersInjector = BigTopNotifyFragment_MembersInjector.create(imProvider,
        gameInfoRepoProvider, thirdPartyGameRepoProvider, eventBusProvider, deepLinkRouterProvider);
  }

  @Override
  public void inject(BigTopNotifyActivity activity) {
    bigTopNotifyActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BigTopNotifyFragment fragment) {
    bigTopNotifyFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Only applicationComponent has a setter here, so build always creates the four modules with
   * their no-argument constructors.
   */
  public static final class Builder {
    private GameModule gameModule;
    private ThirdPartyGameModule thirdPartyGameModule;
    private GroupModule groupModule;
    private UserInfoModule userInfoModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public BigTopNotifyComponent build() {
      // A missing module is replaced by a default one, while a missing ApplicationComponent is an
      // error, because the app-wide objects cannot be made here.
      if (gameModule == null) this.gameModule = new GameModule();
      if (thirdPartyGameModule == null) this.thirdPartyGameModule = new ThirdPartyGameModule();
      if (groupModule == null) this.groupModule = new GroupModule();
      if (userInfoModule == null) this.userInfoModule = new UserInfoModule();
      // Example: builder().build() without an applicationComponent call throws
      // IllegalStateException with ApplicationComponent's canonical class name in the message.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new BigTopNotifyComponentFactory(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Rejects null at once, so the failure points at this call rather than at build.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
