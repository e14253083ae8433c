package com.dalvebex.tongzhuogame.ui.video.di;

import android.content.Context;

import com.dalvebex.model.blacklists.BlacklistsApi;
import com.dalvebex.model.blacklists.BlacklistsApiModule;
import com.dalvebex.model.blacklists.BlacklistsApiModule_ProvideBlacklistsApiFactory;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.game_live.ScreenLiveModule;
import com.dalvebex.model.game_live.ScreenLiveModule_ProvideGameApiFactory;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.FollowRepo_Factory;
import com.dalvebex.model.user_info.FollowingDbAccessor_Factory;
import com.dalvebex.model.user_info.FriendDbAccessor_Factory;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserDbAccessor_Factory;
import com.dalvebex.model.user_info.UserExtraDbAccessor_Factory;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.model.user_info.UserInfoModule_ProvideFollowingApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideSelfApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideSelfInfoApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideUserInfoApiFactory;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.user_info.UserRepo_Factory;
import com.dalvebex.model.vip.VipApi;
import com.dalvebex.model.vip.VipApiModule;
import com.dalvebex.model.vip.VipApiModule_ProvideVipApiFactory;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.ui.edit_profile.editor.ProfileEditor;
import com.dalvebex.tongzhuogame.ui.edit_profile.editor.ProfileEditor_Factory;
import com.dalvebex.tongzhuogame.ui.video.MoviePlayFragment;
import com.dalvebex.tongzhuogame.ui.video.MoviePlayFragment_MembersInjector;
import com.dalvebex.tongzhuogame.utils.widget.UserInfoCarFragment;
import com.dalvebex.tongzhuogame.utils.widget.UserInfoCarFragmentInjector;
import com.google.gson.Gson;
import com.squareup.sqlbrite.BriteDatabase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import im.ChatMessageRepo;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

public final class DaggerMoviePlayComponent implements MoviePlayComponent {
  private Provider<EventBus> eventBusProvider;
  private Provider<Gson> gsonProvider;
  private Provider<Context> contextProvider;
  private Provider<Retrofit> retrofitProvider;
  private Provider<BriteDatabase> briteDatabaseProvider;
  private Provider<ChatMessageRepo> chatMessageRepoProvider;
  private MembersInjector<MoviePlayFragment> moviePlayFragmentMembersInjector;
  private Provider provideFollowingApiProvider;
  private Provider followingDbAccessorProvider;
  private Provider friendDbAccessorProvider;
  private Provider userExtraDbAccessorProvider;
  private Provider userDbAccessorProvider;
  private Provider<UserInfoApi> provideUserInfoApiProvider;
  private Provider provideSelfApiProvider;
  private Provider<UserRepo> userRepoProvider;
  private Provider<VipApi> provideVipApiProvider;
  private Provider<FollowRepo> followRepoProvider;
  private Provider<ProfileEditor> profileEditorProvider;
  private Provider<SelfInfoApi> provideSelfInfoApiProvider;
  private Provider<BlacklistsApi> provideBlacklistsApiProvider;
  private Provider<ScreenLiveApi> provideScreenLiveApiProvider;
  private MembersInjector<UserInfoCarFragment> userInfoCarFragmentMembersInjector;

  private DaggerMoviePlayComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.eventBusProvider = new Factory<EventBus>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public EventBus get() {
        return Preconditions.checkNotNull(
            applicationComponent.eventBus(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.gsonProvider = new Factory<Gson>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Gson get() {
        return Preconditions.checkNotNull(
            applicationComponent.gson(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.contextProvider = new Factory<Context>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Context get() {
        return Preconditions.checkNotNull(
            applicationComponent.context(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.retrofitProvider = new Factory<Retrofit>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(
            applicationComponent.retrofit(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.briteDatabaseProvider = new Factory<BriteDatabase>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public BriteDatabase get() {
        return Preconditions.checkNotNull(
            applicationComponent.briteDatabase(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.chatMessageRepoProvider = new Factory<ChatMessageRepo>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ChatMessageRepo get() {
        return Preconditions.checkNotNull(
            applicationComponent.imProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.moviePlayFragmentMembersInjector = MoviePlayFragment_MembersInjector.create(eventBusProvider);
    this.provideFollowingApiProvider = UserInfoModule_ProvideFollowingApiFactory.create(builder.userInfoModule, retrofitProvider);
    this.followingDbAccessorProvider = FollowingDbAccessor_Factory.create(briteDatabaseProvider);
    this.friendDbAccessorProvider = FriendDbAccessor_Factory.create(briteDatabaseProvider);
    this.userExtraDbAccessorProvider = UserExtraDbAccessor_Factory.create(briteDatabaseProvider);
    this.userDbAccessorProvider = UserDbAccessor_Factory.create(briteDatabaseProvider, friendDbAccessorProvider, userExtraDbAccessorProvider, gsonProvider);
    this.provideUserInfoApiProvider = UserInfoModule_ProvideUserInfoApiFactory.create(builder.userInfoModule, retrofitProvider);
    this.provideSelfApiProvider = UserInfoModule_ProvideSelfApiFactory.create(builder.userInfoModule, retrofitProvider);
    this.userRepoProvider = UserRepo_Factory.create(provideUserInfoApiProvider, userDbAccessorProvider, provideSelfApiProvider, friendDbAccessorProvider, userExtraDbAccessorProvider);
    this.provideVipApiProvider = VipApiModule_ProvideVipApiFactory.create(builder.vipApiModule, retrofitProvider);
    this.followRepoProvider = FollowRepo_Factory.create(provideFollowingApiProvider, followingDbAccessorProvider, userDbAccessorProvider, userExtraDbAccessorProvider, userRepoProvider, provideVipApiProvider);
    this.profileEditorProvider = ProfileEditor_Factory.create(contextProvider, gsonProvider);
    this.provideSelfInfoApiProvider = UserInfoModule_ProvideSelfInfoApiFactory.create(builder.userInfoModule, retrofitProvider);
    this.provideBlacklistsApiProvider = BlacklistsApiModule_ProvideBlacklistsApiFactory.create(builder.blacklistsApiModule, retrofitProvider);
    this.provideScreenLiveApiProvider = ScreenLiveModule_ProvideGameApiFactory.create(builder.screenLiveModule, retrofitProvider);
    this.userInfoCarFragmentMembersInjector = UserInfoCarFragmentInjector.create(followRepoProvider, provideUserInfoApiProvider, userRepoProvider, chatMessageRepoProvider, profileEditorProvider, provideSelfInfoApiProvider, provideBlacklistsApiProvider, provideScreenLiveApiProvider, eventBusProvider);
  }

  @Override
  public void inject(MoviePlayFragment fragment) {
    moviePlayFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(UserInfoCarFragment fragment) {
    userInfoCarFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private UserInfoModule userInfoModule;
    private VipApiModule vipApiModule;
    private BlacklistsApiModule blacklistsApiModule;
    private ScreenLiveModule screenLiveModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public MoviePlayComponent build() {
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      if (vipApiModule == null) {
        this.vipApiModule = new VipApiModule();
      }
      if (blacklistsApiModule == null) {
        this.blacklistsApiModule = new BlacklistsApiModule();
      }
      if (screenLiveModule == null) {
        this.screenLiveModule = new ScreenLiveModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMoviePlayComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
