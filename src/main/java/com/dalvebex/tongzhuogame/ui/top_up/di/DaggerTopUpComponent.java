/*
 * The Dagger implementation of TopUpComponent. Builder.build requires an ApplicationComponent and
 * defaults UserInfoModule. The constructor then calls initialize, which wraps five
 * application-component getters in factories and builds SelfInfoApi from the module and the
 * Retrofit factory. initialize also makes the two members injectors that the inject methods
 * delegate to. The private constructor ensures all fields are set before any inject call.
 */
package com.dalvebex.tongzhuogame.ui.top_up.di;

import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.model.user_info.UserInfoModule_ProvideSelfInfoApiFactory;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.helper.TokenUtils;
import com.dalvebex.tongzhuogame.ui.top_up.TopUpActivity;
import com.dalvebex.tongzhuogame.ui.top_up.TopUpActivity_MembersInjector;
import com.dalvebex.tongzhuogame.ui.top_up.TopUpFragment;
import com.dalvebex.tongzhuogame.ui.top_up.TopUpFragment_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import im.core.chat.client.ImNotificationManager;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

public final class DaggerTopUpComponent implements TopUpComponent {
  private Provider<TokenUtils> tokenUtilsProvider;
  private Provider<Gson> gsonProvider;
  private Provider<ImNotificationManager> imNotificationManagerProvider;
  private Provider<EventBus> eventBusProvider;
  private Provider<Retrofit> retrofitProvider;
  private MembersInjector<TopUpActivity> topUpActivityMembersInjector;
  private Provider<SelfInfoApi> provideSelfInfoApiProvider;
  private MembersInjector<TopUpFragment> topUpFragmentMembersInjector;

  /**
   * Private: instances come only from Builder.build, after its checks.
   */
  private DaggerTopUpComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.tokenUtilsProvider = new Factory<TokenUtils>() {
      // The component is copied out of the builder once; later changes to the builder do not reach
      // this factory.
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public TokenUtils get() {
        // No caching: each get() asks the application component again, and a null answer throws
        // NullPointerException with this message.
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
    // The activity injector takes TokenUtils, Gson and ImNotificationManager; EventBus and
    // Retrofit are used elsewhere.
    this.topUpActivityMembersInjector = TopUpActivity_MembersInjector.create(tokenUtilsProvider, gsonProvider, imNotificationManagerProvider);
    // SelfInfoApi comes from UserInfoModule via its generated factory, fed by the Retrofit
    // provider above.
    this.provideSelfInfoApiProvider = UserInfoModule_ProvideSelfInfoApiFactory.create(builder.userInfoModule, retrofitProvider);
    // The fragment injector shares gsonProvider with the activity injector.
    this.topUpFragmentMembersInjector = TopUpFragment_MembersInjector.create(provideSelfInfoApiProvider, gsonProvider, eventBusProvider);
  }

  @Override
  public void inject(TopUpActivity activity) {
    topUpActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TopUpFragment fragment) {
    topUpFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private UserInfoModule userInfoModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public TopUpComponent build() {
      // A missing module is created with its no-arg constructor; a missing application component
      // is an error.
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTopUpComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Null is rejected here, when it is set, not later in build.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
