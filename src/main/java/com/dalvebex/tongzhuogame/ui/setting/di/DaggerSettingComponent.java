/*
 * Builds the settings dependency graph. Eight providers are wired once at construction from the
 * builder's modules and the application component, and two member injectors use them to fill
 * SettingFragment and TeenagerModeActivity. Six providers forward to accessors on the application
 * component. The self-info API and the auth repository come from the UserInfoModule and
 * TokenApiModule factories over the application's Retrofit. No provider here is wrapped in
 * DoubleCheck, and construction only goes through Builder, which requires the application
 * component.
 */
package com.dalvebex.tongzhuogame.ui.setting.di;

import com.dalvebex.model.auth.AuthRepo;
import com.dalvebex.model.auth.AuthRepo_Factory;
import com.dalvebex.model.auth.TokenApiModule;
import com.dalvebex.model.auth.TokenApiModule_ProvideTokenServiceFactory;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.model.user_info.UserInfoModule_ProvideSelfInfoApiFactory;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.helper.TokenUtils;
import com.dalvebex.tongzhuogame.helper.location.LocationProvider;
import com.dalvebex.tongzhuogame.ui.setting.SettingFragment;
import com.dalvebex.tongzhuogame.ui.setting.SettingFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.teenager_mode.TeenagerModeActivity;
import com.dalvebex.tongzhuogame.ui.teenager_mode.TeenagerModeActivity_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import im.core.chat.client.ImNotificationManager;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

public final class DaggerSettingComponent implements SettingComponent {
  /**
   * The first three serve only the teenager-mode injector, and locationProviderProvider only the
   * settings fragment; eventBusProvider serves both.
   */
  private Provider<TokenUtils> tokenUtilsProvider;
  private Provider<Gson> gsonProvider;
  private Provider<ImNotificationManager> imNotificationManagerProvider;
  private Provider<EventBus> eventBusProvider;
  private Provider<Retrofit> retrofitProvider;
  private Provider<LocationProvider> locationProviderProvider;
  private Provider<SelfInfoApi> provideSelfInfoApiProvider;
  private Provider<AuthRepo> authRepoProvider;
  private MembersInjector<SettingFragment> settingFragmentMembersInjector;
  private MembersInjector<TeenagerModeActivity> teenagerModeActivityMembersInjector;

  private DaggerSettingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each anonymous factory copies the application component into its own field when initialize
    // runs and checks every returned value against null. A null from the application component
    // therefore surfaces as a NullPointerException at injection time rather than as a null field.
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
    this.locationProviderProvider = new Factory<LocationProvider>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public LocationProvider get() {
        return Preconditions.checkNotNull(
            applicationComponent.locationProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The fragment injector and the teenager injector share this provider and eventBusProvider.
    // With no DoubleCheck around them, each injection may get its own instance, depending on the
    // module and application component.
    this.provideSelfInfoApiProvider = UserInfoModule_ProvideSelfInfoApiFactory.create(builder.userInfoModule, retrofitProvider);
    // Two-step chain: the token service is built from TokenApiModule over Retrofit and then handed
    // to the AuthRepo factory.
    this.authRepoProvider = AuthRepo_Factory.create(TokenApiModule_ProvideTokenServiceFactory.create(builder.tokenApiModule, retrofitProvider));
    // Injectors are built last because they take every provider above; moving these lines up would
    // pass them null providers.
    this.settingFragmentMembersInjector = SettingFragment_MembersInjector.create(provideSelfInfoApiProvider, eventBusProvider, locationProviderProvider, authRepoProvider);
    this.teenagerModeActivityMembersInjector = TeenagerModeActivity_MembersInjector.create(tokenUtilsProvider, gsonProvider, imNotificationManagerProvider, provideSelfInfoApiProvider, eventBusProvider);
  }

  @Override
  public void inject(SettingFragment fragment) {
    // Each call injects afresh; injecting the same fragment twice asks every provider again and
    // overwrites its fields.
    settingFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TeenagerModeActivity activity) {
    teenagerModeActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private UserInfoModule userInfoModule;
    private TokenApiModule tokenApiModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public SettingComponent build() {
      // Modules left unset get default instances, while the application component has no default
      // and its absence makes build throw IllegalStateException.
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      if (tokenApiModule == null) {
        this.tokenApiModule = new TokenApiModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument throws here at once, so build's missing-component check only catches a
      // setter that was never called.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
