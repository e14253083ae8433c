/*
 * Builds the profile screen's object graph from a set of modules plus an ApplicationComponent. The
 * ApplicationComponent supplies app-wide objects such as Gson, Retrofit, the database and the
 * event bus. initialize turns these into a chain of providers for APIs, database accessors,
 * repositories and routers. It then feeds them into member injectors for the activity, fragment
 * and danmu dialog, and into one cached presenter. Callers obtain an instance only through
 * Builder: they set modules and the required ApplicationComponent, then call build, which runs
 * initialize once in the private constructor.
 */
package com.dalvebex.tongzhuogame.ui.profile.di;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.squareup.sqlbrite.BriteDatabase;
import com.dalvebex.model.achievement.AchievementApi;
import com.dalvebex.model.achievement.AchievementApiModule;
import com.dalvebex.model.achievement.AchievementApiModule_ProvideTitleApiFactory;
import com.dalvebex.model.blacklists.BlacklistsApiModule;
import com.dalvebex.model.common.CommonApiModule;
import com.dalvebex.model.count_limit.CountLimitApi;
import com.dalvebex.model.count_limit.CountLimitModule;
import com.dalvebex.model.count_limit.CountLimitModule_ProvideSearchServiceFactory;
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
import com.dalvebex.model.home_meet.MeetApi;
import com.dalvebex.model.home_meet.MeetApiModule;
import com.dalvebex.model.home_meet.MeetApiModule_ProvideKnockoutApiFactory;
import com.dalvebex.model.privilege.PrivilegeApi;
import com.dalvebex.model.privilege.PrivilegeApiModule;
import com.dalvebex.model.privilege.PrivilegeApiModule_ProvidePrivilegeApiFactory;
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
import com.dalvebex.model.visitor.VisitorApi;
import com.dalvebex.model.visitor.VisitorModule;
import com.dalvebex.model.visitor.VisitorModule_ProvideVisitorApiFactory;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.helper.TokenUtils;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter_Factory;
import com.dalvebex.tongzhuogame.ui.edit_profile.editor.ProfileEditor;
import com.dalvebex.tongzhuogame.ui.edit_profile.editor.ProfileEditor_Factory;
import com.dalvebex.tongzhuogame.ui.profile.ProfileActivity;
import com.dalvebex.tongzhuogame.ui.profile.ProfileActivityInjector;
import com.dalvebex.tongzhuogame.ui.profile.ProfileDanmuDialog;
import com.dalvebex.tongzhuogame.ui.profile.ProfileDanmuDialogInjector;
import com.dalvebex.tongzhuogame.ui.profile.ProfileFragment;
import com.dalvebex.tongzhuogame.ui.profile.ProfileFragmentInjector;
import com.dalvebex.tongzhuogame.ui.profile.ProfilePresenterImpl;
import com.dalvebex.tongzhuogame.ui.profile.ProfilePresenterImpl_Factory;
import com.dalvebex.tongzhuogame.ui.profile.UserRelationDialog;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import im.ChatMessageRepo;
import im.core.chat.client.ImNotificationManager;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerProfileComponent implements ProfileComponent {
  /**
   * Creates ProfileEditor from context and gson. Only the presenter factory reads it.
   */
  private Provider<ProfileEditor> editProfileHelper;

  private Provider<Context> context;

  private Provider<BriteDatabase> briteDatabase;

  /**
   * A DeepLinkRouter built from the game, third-party game, group, IM and user repositories plus
   * the event bus. Only the fragment injector receives it.
   */
  private Provider<DeepLinkRouter> profileHelper;

  private MembersInjector<ProfileDanmuDialog> danmuDialogInjector;

  private Provider<Gson> gson;

  private Provider<TokenUtils> tokenUtils;

  private Provider<FriendRepo> friendRepo;

  /**
   * Wrapped in DoubleCheck, so the first constructed presenter is kept and returned on every later
   * get for this component.
   */
  private Provider<ProfilePresenterImpl> profilePresenterImpl;

  private Provider friendInfoApi;

  private Provider userExtraDbAccessor;

  private Provider<GameInfoRepo> gameInfoRepo;

  private Provider<VipApi> vipApi;

  private Provider<ImNotificationManager> imNotificationManager;

  private Provider<ThirdPartyGameRepo> thirdPartyGameRepo;

  private Provider<AchievementApi> achievementApi;

  private Provider<SelfInfoApi> selfInfoApi;

  private Provider<PrivilegeApi> privilegeApi;

  private MembersInjector<ProfileActivity> profileActivityInjector;

  private Provider<VisitorApi> visitorApi;

  private Provider userDbAccessor;

  private Provider<GroupInfoDbAccessor> groupInfoDbAccessor;

  private Provider<MeetApi> knockoutApi;

  private MembersInjector<ProfileFragment> profileFragmentInjector;

  private Provider<org.greenrobot.eventbus.EventBus> eventBus;

  private Provider<FeedApi> feedApi;

  private Provider gameDbAccessor;

  private Provider<Resources> resources;

  private Provider selfApi;

  private Provider<GroupRepo> groupRepo;

  private Provider<OkHttpClient> okHttpClient;

  private Provider<ChatMessageRepo> imProvider;

  private Provider<GroupApi> groupApi;

  private Provider friendDbAccessor;

  private Provider<GameApi> gameApi;

  private Provider followingDbAccessor;

  private Provider<CountLimitApi> countLimitApi;

  private Provider followingApi;

  private Provider<UserInfoApi> userInfoApi;

  private Provider<FollowRepo> followRepo;

  private Provider<UserRepo> userRepo;

  private Provider<Retrofit> retrofit;

  private Provider<ThirdPartyGameApi> thirdPartyGameApi;

  /**
   * Wraps ProfileModule.providePresenter. This is the provider behind getProfilePresenter.
   */
  private Provider<com.dalvebex.tongzhuogame.ui.profile.contract.ProfilePresenter> profilePresenterProvider;

  /**
   * Fields are assigned in dependency order. Each create call captures the provider objects it is
   * given at that moment, so a provider must be assigned before any factory that takes it. For
   * example, moving gameDbAccessor above briteDatabase would hand GameDbAccessor_Factory a null
   * provider.
   */
  private void initialize(final Builder builder) {
    // Each bridging factory reads builder.applicationComponent once, in its field initializer. On
    // every get it calls the matching component method again without caching the result. A null
    // from the component fails at once with a NullPointerException carrying the message.
    this.tokenUtils = new Factory<TokenUtils>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public TokenUtils get() {
        return Preconditions.checkNotNull(
            applicationComponent.tokenUtils(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.gson = new Factory<Gson>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Gson get() {
        return Preconditions.checkNotNull(
            applicationComponent.gson(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.imNotificationManager = new Factory<ImNotificationManager>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ImNotificationManager get() {
        return Preconditions.checkNotNull(
            applicationComponent.imNotificationManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.eventBus = new Factory<org.greenrobot.eventbus.EventBus>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public org.greenrobot.eventbus.EventBus get() {
        return Preconditions.checkNotNull(
            applicationComponent.eventBus(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The activity gets only app-level objects (token helper, Gson, notification manager, event
    // bus), so none of the repositories built below are needed for it.
    this.profileActivityInjector =
        ProfileActivityInjector.create(tokenUtils, gson, imNotificationManager, eventBus);
    this.resources = new Factory<Resources>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Resources get() {
        return Preconditions.checkNotNull(
            applicationComponent.resources(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // One database provider is shared by every accessor below: game, group, friend, user-extra,
    // user and following.
    this.briteDatabase = new Factory<BriteDatabase>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public BriteDatabase get() {
        return Preconditions.checkNotNull(
            applicationComponent.briteDatabase(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.gameDbAccessor = GameDbAccessor_Factory.create(briteDatabase);
    // Every API provider below is made from this one Retrofit provider plus its own module
    // instance.
    this.retrofit = new Factory<Retrofit>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(
            applicationComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // builder.gameModule cannot be null here because build replaces a missing module with a new
    // default before calling the constructor. The same holds for every builder module read in this
    // method.
    this.gameApi = GameModule_ProvideGameApiFactory.create(builder.gameModule, retrofit);
    // Combines the local game accessor with the remote game API. The result is shared by the
    // router and the presenter.
    this.gameInfoRepo =
        GameInfoRepo_Factory.create(gameDbAccessor, gameApi);
    this.thirdPartyGameApi =
        ThirdPartyGameModule_ProvideThirdPartyApiFactory.create(
            builder.thirdPartyGameModule, retrofit);
    this.thirdPartyGameRepo =
        ThirdPartyGameRepo_Factory.create(thirdPartyGameApi, gson);
    this.groupApi = GroupModule_ProvideGroupApiFactory.create(builder.groupModule, retrofit);
    this.groupInfoDbAccessor = GroupInfoDbAccessor_Factory.create(briteDatabase);
    this.groupRepo = GroupRepo_Factory.create(groupApi, groupInfoDbAccessor);
    // This IM provider is passed to both the deep-link router and the presenter.
    this.imProvider = new Factory<ChatMessageRepo>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ChatMessageRepo get() {
        return Preconditions.checkNotNull(
            applicationComponent.imProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.userInfoApi = UserInfoModule_ProvideUserInfoApiFactory.create(builder.userInfoModule, retrofit);
    this.friendDbAccessor = FriendDbAccessor_Factory.create(briteDatabase);
    this.userExtraDbAccessor = UserExtraDbAccessor_Factory.create(briteDatabase);
    // Depends on friendDbAccessor and userExtraDbAccessor, which is why those two are assigned on
    // the lines just above.
    this.userDbAccessor =
        UserDbAccessor_Factory.create(briteDatabase, friendDbAccessor, userExtraDbAccessor, gson);
    this.selfApi = UserInfoModule_ProvideSelfApiFactory.create(builder.userInfoModule, retrofit);
    // UserRepo receives the friend and user-extra accessors directly as well as through
    // userDbAccessor. The repos built later (router, follow, friend, presenter) depend on it, so
    // it must come before all of them.
    this.userRepo =
        UserRepo_Factory.create(
            userInfoApi, userDbAccessor, selfApi, friendDbAccessor, userExtraDbAccessor);
    // Assigned only after userRepo, groupRepo and the game repos exist, since it takes all of
    // them.
    this.profileHelper =
        DeepLinkRouter_Factory.create(
            gameInfoRepo,
            thirdPartyGameRepo,
            eventBus,
            groupRepo,
            imProvider,
            userRepo);
    this.knockoutApi = MeetApiModule_ProvideKnockoutApiFactory.create(builder.meetApiModule, retrofit);
    // Requires profileHelper and knockoutApi, so it is created after both.
    this.profileFragmentInjector =
        ProfileFragmentInjector.create(
            eventBus,
            resources,
            profileHelper,
            knockoutApi);
    this.okHttpClient = new Factory<OkHttpClient>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNull(
            applicationComponent.okHttpClient(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The danmu dialog needs only the shared OkHttpClient.
    this.danmuDialogInjector = ProfileDanmuDialogInjector.create(okHttpClient);
    this.context = new Factory<Context>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Context get() {
        return Preconditions.checkNotNull(
            applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.editProfileHelper = ProfileEditor_Factory.create(context, gson);
    this.selfInfoApi = UserInfoModule_ProvideSelfInfoApiFactory.create(builder.userInfoModule, retrofit);
    this.countLimitApi =
        CountLimitModule_ProvideSearchServiceFactory.create(builder.countLimitModule, retrofit);
    this.privilegeApi =
        PrivilegeApiModule_ProvidePrivilegeApiFactory.create(builder.privilegeApiModule, retrofit);
    this.followingApi =
        UserInfoModule_ProvideFollowingApiFactory.create(builder.userInfoModule, retrofit);
    this.followingDbAccessor = FollowingDbAccessor_Factory.create(briteDatabase);
    this.vipApi = VipApiModule_ProvideVipApiFactory.create(builder.vipApiModule, retrofit);
    // FollowRepo and FriendRepo take the same six-part shape and differ only in their API and
    // first accessor. vipApi is assigned on the line above so it exists before both.
    this.followRepo =
        FollowRepo_Factory.create(
            followingApi,
            followingDbAccessor,
            userDbAccessor,
            userExtraDbAccessor,
            userRepo,
            vipApi);
    this.friendInfoApi =
        UserInfoModule_ProvideFriendInfoApiFactory.create(builder.userInfoModule, retrofit);
    this.friendRepo =
        FriendRepo_Factory.create(
            friendInfoApi,
            friendDbAccessor,
            userDbAccessor,
            userExtraDbAccessor,
            userRepo,
            vipApi);
    this.feedApi =
        FeedApiModule_ProvideFeedServiceFactory.create(builder.feedApiModule, retrofit);
    this.visitorApi =
        VisitorModule_ProvideVisitorApiFactory.create(builder.visitorModule, retrofit);
    this.achievementApi =
        AchievementApiModule_ProvideTitleApiFactory.create(builder.achievementApiModule, retrofit);
    // This factory receives sixteen providers plus a no-op members injector, so nothing is
    // field-injected into the presenter after its constructor runs. DoubleCheck builds it lazily
    // on the first get and then returns that same object.
    this.profilePresenterImpl =
        dagger.internal.DoubleCheck.provider(
            ProfilePresenterImpl_Factory.create(
                dagger.internal.MembersInjectors.noOp(),
                eventBus,
                userRepo,
                editProfileHelper,
                selfInfoApi,
                gameInfoRepo,
                imProvider,
                userInfoApi,
                context,
                okHttpClient,
                countLimitApi,
                privilegeApi,
                followRepo,
                friendRepo,
                feedApi,
                visitorApi,
                achievementApi));
    // Caching is stacked: providePresenter returns the already-cached implementation. So
    // getProfilePresenter and any other user of profilePresenterImpl in this component see one
    // shared object.
    this.profilePresenterProvider =
        dagger.internal.DoubleCheck.provider(
            ProfileModule_ProvidePresenterFactory.create(builder.profileModule, profilePresenterImpl));
  }

  /**
   * Starts a fresh Builder. Every component must be created through it.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Private, so build is the only way in, and initialize runs exactly once per component.
   */
  private DaggerProfileComponent(Builder builder) {
    initialize(builder);
  }

  @Override
  public void injectProfileActivity(ProfileActivity activity) {
    // Delegates to the injector created in initialize. Each call resolves its providers again,
    // apart from any that are cached.
    profileActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectProfileFragment(ProfileFragment fragment) {
    profileFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void injectDanmuDialog(ProfileDanmuDialog dialog) {
    danmuDialogInjector.injectMembers(dialog);
  }

  @Override
  public com.dalvebex.tongzhuogame.ui.profile.contract.ProfilePresenter getProfilePresenter() {
    // The same presenter comes back on every call to one component. A second component built from
    // another build call holds its own presenter.
    return profilePresenterProvider.get();
  }

  @Override
  public void injectUserRelationDialog(UserRelationDialog userRelationDialog) {
    // Uses Dagger's no-op injector, so the dialog is left unchanged.
    dagger.internal.MembersInjectors.noOp().injectMembers(userRelationDialog);
  }

  /**
   * Collects modules before construction. Any module left unset is replaced by a default instance
   * in build.
   */
  public static final class Builder {
    private UserInfoModule userInfoModule;

    private GroupModule groupModule;

    private VipApiModule vipApiModule;

    private VisitorModule visitorModule;

    private ThirdPartyGameModule thirdPartyGameModule;

    private CountLimitModule countLimitModule;

    private GameModule gameModule;

    private FeedApiModule feedApiModule;

    private PrivilegeApiModule privilegeApiModule;

    private ProfileModule profileModule;

    private AchievementApiModule achievementApiModule;

    private ApplicationComponent applicationComponent;

    private MeetApiModule meetApiModule;

    private Builder() {}

    /**
     * Each omitted module is filled with a new default instance, and only the ApplicationComponent
     * is mandatory. Builder state is kept, so calling build twice yields two components that share
     * the same module objects but cache separate presenters.
     */
    public ProfileComponent build() {
      if (gameModule == null) {
        this.gameModule = new GameModule();
      }
      if (thirdPartyGameModule == null) {
        this.thirdPartyGameModule = new ThirdPartyGameModule();
      }
      if (groupModule == null) {
        this.groupModule = new GroupModule();
      }
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      if (meetApiModule == null) {
        this.meetApiModule = new MeetApiModule();
      }
      if (countLimitModule == null) {
        this.countLimitModule = new CountLimitModule();
      }
      if (privilegeApiModule == null) {
        this.privilegeApiModule = new PrivilegeApiModule();
      }
      if (vipApiModule == null) {
        this.vipApiModule = new VipApiModule();
      }
      if (feedApiModule == null) {
        this.feedApiModule = new FeedApiModule();
      }
      if (visitorModule == null) {
        this.visitorModule = new VisitorModule();
      }
      if (achievementApiModule == null) {
        this.achievementApiModule = new AchievementApiModule();
      }
      if (profileModule == null) {
        this.profileModule = new ProfileModule();
      }
      // Missing modules have already been defaulted by this point, so a failed build still leaves
      // them filled in on the builder.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProfileComponent(this);
    }

    /**
     * Rejects null right away with a NullPointerException instead of falling back to the default
     * module.
     */
    public Builder setProfileModule(ProfileModule profileModule) {
      this.profileModule = Preconditions.checkNotNull(profileModule);
      return this;
    }

    public Builder setUserInfoModule(UserInfoModule userInfoModule) {
      this.userInfoModule = Preconditions.checkNotNull(userInfoModule);
      return this;
    }

    /**
     * Checks the module for null, then drops it. No provider in this component reads from it.
     */
    @Deprecated
    public Builder setBlacklistsApiModule(BlacklistsApiModule blacklistsApiModule) {
      Preconditions.checkNotNull(blacklistsApiModule);
      return this;
    }

    /**
     * Same as the blacklists setter: the argument is checked for null and discarded.
     */
    @Deprecated
    public Builder setCommonApiModule(CommonApiModule commonApiModule) {
      Preconditions.checkNotNull(commonApiModule);
      return this;
    }

    public Builder setVipApiModule(VipApiModule vipApiModule) {
      this.vipApiModule = Preconditions.checkNotNull(vipApiModule);
      return this;
    }

    public Builder setPrivilegeApiModule(PrivilegeApiModule privilegeApiModule) {
      this.privilegeApiModule = Preconditions.checkNotNull(privilegeApiModule);
      return this;
    }

    public Builder setCountLimitModule(CountLimitModule countLimitModule) {
      this.countLimitModule = Preconditions.checkNotNull(countLimitModule);
      return this;
    }

    public Builder setGameModule(GameModule gameModule) {
      this.gameModule = Preconditions.checkNotNull(gameModule);
      return this;
    }

    public Builder setFeedApiModule(FeedApiModule feedApiModule) {
      this.feedApiModule = Preconditions.checkNotNull(feedApiModule);
      return this;
    }

    public Builder setVisitorModule(VisitorModule visitorModule) {
      this.visitorModule = Preconditions.checkNotNull(visitorModule);
      return this;
    }

    public Builder setAchievementApiModule(AchievementApiModule achievementApiModule) {
      this.achievementApiModule = Preconditions.checkNotNull(achievementApiModule);
      return this;
    }

    public Builder setThirdPartyGameModule(ThirdPartyGameModule thirdPartyGameModule) {
      this.thirdPartyGameModule = Preconditions.checkNotNull(thirdPartyGameModule);
      return this;
    }

    public Builder setGroupModule(GroupModule groupModule) {
      this.groupModule = Preconditions.checkNotNull(groupModule);
      return this;
    }

    public Builder setMeetApiModule(MeetApiModule meetApiModule) {
      this.meetApiModule = Preconditions.checkNotNull(meetApiModule);
      return this;
    }

    /**
     * The only required input. Every bridging factory in initialize reads this instance.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
