/*
 * Builds LoginActivity's dependency graph from an ApplicationComponent and two modules. initialize
 * links the providers in dependency order, and inject hands an activity to the members injector
 * made last. Objects taken from the application component come through small factories that ask it
 * again on each get() and reject null. AuthRepo and UserRepo are built from factories over the
 * Retrofit and database providers.
 */
package com.dalvebex.tongzhuogame.ui.login.di;

import com.dalvebex.model.auth.AuthRepo;
import com.dalvebex.model.auth.AuthRepo_Factory;
import com.dalvebex.model.auth.TokenApiModule;
import com.dalvebex.model.auth.TokenApiModule_ProvideTokenServiceFactory;
import com.dalvebex.model.user_info.FriendDbAccessor_Factory;
import com.dalvebex.model.user_info.UserDbAccessor_Factory;
import com.dalvebex.model.user_info.UserExtraDbAccessor_Factory;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.model.user_info.UserInfoModule_ProvideSelfApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideUserInfoApiFactory;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.user_info.UserRepo_Factory;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.helper.TokenUtils;
import com.dalvebex.tongzhuogame.ui.login.LoginActivity;
import com.dalvebex.tongzhuogame.ui.login.LoginActivity_MembersInjector;
import com.google.gson.Gson;
import com.squareup.sqlbrite.BriteDatabase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import im.ChatMessageRepo;
import im.core.chat.client.ImNotificationManager;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

public final class DaggerLoginComponent implements LoginComponent {
  /**
   * Bridges to objects exposed by ApplicationComponent, each filled in initialize.
   */
  private Provider<TokenUtils> tokenUtilsProvider;
  private Provider<Gson> gsonProvider;
  private Provider<ImNotificationManager> imNotificationManagerProvider;
  private Provider<EventBus> eventBusProvider;
  private Provider<Retrofit> retrofitProvider;
  private Provider<BriteDatabase> briteDatabaseProvider;
  private Provider<ChatMessageRepo> chatMessageRepoProvider;
  /**
   * Raw Provider fields hold factories whose element type is not named here; they are only passed
   * on.
   */
  private Provider provideTokenServiceProvider;
  private Provider<AuthRepo> authRepoProvider;
  private Provider<UserInfoApi> provideUserInfoApiProvider;
  private Provider friendDbAccessorProvider;
  private Provider userExtraDbAccessorProvider;
  private Provider userDbAccessorProvider;
  private Provider provideSelfApiProvider;
  private Provider<UserRepo> userRepoProvider;
  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  /**
   * Only Builder.build calls this, after checking the application component is set.
   */
  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each factory keeps builder.applicationComponent and calls it on every get(); a null result
    // throws NullPointerException with this message.
    this.tokenUtilsProvider = new Factory<TokenUtils>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public TokenUtils get() {
        return Preconditions.checkNotNull(
            applicationComponent.tokenUtils(),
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
    this.imNotificationManagerProvider = new Factory<ImNotificationManager>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ImNotificationManager get() {
        return Preconditions.checkNotNull(
            applicationComponent.imNotificationManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.eventBusProvider = new Factory<EventBus>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public EventBus get() {
        return Preconditions.checkNotNull(
            applicationComponent.eventBus(),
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
        // ChatMessageRepo comes from the component's imProvider() method.
        return Preconditions.checkNotNull(
            applicationComponent.imProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Order matters: each provider here must already be assigned before a later factory takes it,
    // so retrofit and database come first, then the accessors, then the repos.
    this.provideTokenServiceProvider = TokenApiModule_ProvideTokenServiceFactory.create(builder.tokenApiModule, retrofitProvider);
    this.authRepoProvider = AuthRepo_Factory.create(provideTokenServiceProvider);
    this.provideUserInfoApiProvider = UserInfoModule_ProvideUserInfoApiFactory.create(builder.userInfoModule, retrofitProvider);
    this.friendDbAccessorProvider = FriendDbAccessor_Factory.create(briteDatabaseProvider);
    this.userExtraDbAccessorProvider = UserExtraDbAccessor_Factory.create(briteDatabaseProvider);
    // The user accessor takes the friend and extra accessors built on the two lines above, plus
    // gsonProvider.
    this.userDbAccessorProvider = UserDbAccessor_Factory.create(briteDatabaseProvider, friendDbAccessorProvider, userExtraDbAccessorProvider, gsonProvider);
    this.provideSelfApiProvider = UserInfoModule_ProvideSelfApiFactory.create(builder.userInfoModule, retrofitProvider);
    this.userRepoProvider = UserRepo_Factory.create(provideUserInfoApiProvider, userDbAccessorProvider, provideSelfApiProvider, friendDbAccessorProvider, userExtraDbAccessorProvider);
    // Built last because it takes the AuthRepo and UserRepo providers assigned just above.
    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(tokenUtilsProvider, gsonProvider, imNotificationManagerProvider, eventBusProvider, authRepoProvider, userRepoProvider, chatMessageRepoProvider);
  }

  @Override
  public void inject(LoginActivity activity) {
    // Every field of the activity is filled through the members injector built in initialize.
    loginActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    /**
     * Builder has no setter for either module, so build always creates both with their no-argument
     * constructors.
     */
    private TokenApiModule tokenApiModule;
    private UserInfoModule userInfoModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public LoginComponent build() {
      if (tokenApiModule == null) {
        this.tokenApiModule = new TokenApiModule();
      }
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      // The application component is the only required input; build throws if it was never set.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null component is rejected here at once, not later in build.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
