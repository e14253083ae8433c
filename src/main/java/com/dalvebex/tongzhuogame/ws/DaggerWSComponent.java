/*
 * Builds the object graph that fills the injected fields of WebSocketService, taking every
 * dependency from an ApplicationComponent passed to the Builder. build() refuses to run without
 * that component. The constructor wraps four of the component's accessors in Providers and hands
 * them to WebSocketService_MembersInjector, and inject() asks that injector to assign the fields.
 * Nothing is cached here: each Provider calls the application component again on every get().
 */
package com.dalvebex.tongzhuogame.ws;

import com.google.gson.Gson;
import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.model.vip.VipApiModule;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public final class DaggerWSComponent implements WSComponent {
  private Provider<Gson> gsonProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<NetUtils> netUtilsProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private MembersInjector<WebSocketService> webSocketServiceMembersInjector;

  private DaggerWSComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each anonymous Factory copies builder.applicationComponent into its own field once, so the
   * Builder can be dropped after build(); later calls read only that captured reference.
   */
  private void initialize(final Builder builder) {
    this.gsonProvider =
        new Factory<Gson>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Gson get() {
            // get() forwards to the application component on each call and throws a
            // NullPointerException with this message if the accessor returns null, so no injected
            // field is set to null.
            return Preconditions.checkNotNull(applicationComponent.gson(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.eventBusProvider =
        new Factory<EventBus>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public EventBus get() {
            return Preconditions.checkNotNull(applicationComponent.eventBus(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.netUtilsProvider =
        new Factory<NetUtils>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public NetUtils get() {
            return Preconditions.checkNotNull(applicationComponent.netUtils(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.okHttpClientProvider =
        new Factory<OkHttpClient>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public OkHttpClient get() {
            return Preconditions.checkNotNull(applicationComponent.okHttpClient(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The providers must be passed in the parameter order of
    // WebSocketService_MembersInjector.create: Gson, EventBus, NetUtils, OkHttpClient.
    this.webSocketServiceMembersInjector =
        WebSocketService_MembersInjector.create(
            gsonProvider, eventBusProvider, netUtilsProvider, okHttpClientProvider);
  }

  @Override
  public void inject(WebSocketService webSocketService) {
    webSocketServiceMembersInjector.injectMembers(webSocketService);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public WSComponent build() {
      // Without an application component nothing can supply the four dependencies, so build fails
      // at once with an IllegalStateException naming the missing type.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWSComponent(this);
    }

    /**
     * Like vipApiModule below, this only null-checks its argument and then discards it; the
     * component never reads either module.
     */
    @Deprecated
    public Builder userInfoModule(UserInfoModule userInfoModule) {
      Preconditions.checkNotNull(userInfoModule);
      return this;
    }

    @Deprecated
    public Builder vipApiModule(VipApiModule vipApiModule) {
      Preconditions.checkNotNull(vipApiModule);
      return this;
    }

    /**
     * A null component is rejected here, so a Builder can only reach build() without one if this
     * method was never called.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
