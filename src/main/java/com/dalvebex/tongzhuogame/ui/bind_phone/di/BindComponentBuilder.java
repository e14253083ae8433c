/*
 * Implements BindComponent by wiring providers by hand. The nested Builder collects a required
 * ApplicationComponent and two modules that fall back to defaults. The constructor runs initialize
 * once to build every injector and presenter provider. The providers for TokenUtils, EventBus,
 * Resources, Retrofit, Gson and the notification manager read from the application component on
 * each get, and the API providers share one Retrofit provider. The inject methods then only hand
 * the target to the matching injector.
 */
package com.dalvebex.tongzhuogame.ui.bind_phone.di;

import android.content.res.Resources;

import com.dalvebex.model.auth.AuthRepo;
import com.dalvebex.model.auth.AuthRepo_Factory;
import com.dalvebex.model.auth.TokenApiModule;
import com.dalvebex.model.auth.TokenApiModule_ProvideTokenServiceFactory;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.model.user_info.UserInfoModule_ProvideSelfInfoApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideUserInfoApiFactory;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.helper.TokenUtils;
import com.dalvebex.tongzhuogame.ui.bind_phone.BindIdCardFragment;
import com.dalvebex.tongzhuogame.ui.bind_phone.BindIdCardFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.bind_phone.BindPhoneActivity;
import com.dalvebex.tongzhuogame.ui.bind_phone.BindPhoneActivity_MembersInjector;
import com.dalvebex.tongzhuogame.ui.bind_phone.BindPhoneAndIdCardFragment;
import com.dalvebex.tongzhuogame.ui.bind_phone.BindPhoneAndIdCardFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.bind_phone.BindPhoneFragment;
import com.dalvebex.tongzhuogame.ui.bind_phone.BindPhoneFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.bind_phone.ConfirmBindFragment;
import com.dalvebex.tongzhuogame.ui.bind_phone.ConfirmBindFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.bind_phone.mvp.BindIdCardPresenter;
import com.dalvebex.tongzhuogame.ui.bind_phone.mvp.BindIdCardPresenter_Factory;
import com.dalvebex.tongzhuogame.ui.bind_phone.mvp.BindPhonePresenter;
import com.dalvebex.tongzhuogame.ui.bind_phone.mvp.BindPhonePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

/**
 * Dagger component of the binding flow (phone, confirm code, ID card).
 */
public final class BindComponentBuilder implements BindComponent {
  /**
   * Message for the null checks on values read from ApplicationComponent. A null throws
   * NullPointerException with this text when the provider is asked, not when the component is
   * built.
   */
  private static final String NON_NULL = "Cannot return null from a non-@Nullable component method";

  /**
   * Assigned once in initialize, which the constructor calls, and never reassigned afterwards. The
   * inject methods and the accessors rely on initialize having run.
   */
  private MembersInjector<BindPhoneActivity> bindPhoneActivityMembersInjector;
  private MembersInjector<BindPhoneAndIdCardFragment> bindPhoneAndIdCardFragmentMembersInjector;
  private MembersInjector<BindPhoneFragment> bindPhoneFragmentMembersInjector;
  private MembersInjector<BindIdCardFragment> bindIdCardFragmentMembersInjector;
  private MembersInjector<ConfirmBindFragment> confirmBindFragmentMembersInjector;
  private Provider<BindPhonePresenter> bindPhonePresenterProvider;
  private Provider<BindIdCardPresenter> bindIdCardPresenterProvider;

  private BindComponentBuilder(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is created before the injectors and factories that take it. No call reaches the
   * application component until some provider's get runs.
   */
  private void initialize(final Builder builder) {
    final ApplicationComponent app = builder.applicationComponent;
    // Each lambda calls the application component again on every get, so nothing is cached here.
    // tokenUtilsProvider, eventBusProvider, resourcesProvider and retrofitProvider are each shared
    // by several consumers below.
    Provider<TokenUtils> tokenUtilsProvider = () -> Preconditions.checkNotNull(app.tokenUtils(), NON_NULL);
    Provider<EventBus> eventBusProvider = () -> Preconditions.checkNotNull(app.eventBus(), NON_NULL);
    Provider<Resources> resourcesProvider = () -> Preconditions.checkNotNull(app.resources(), NON_NULL);
    Provider<Retrofit> retrofitProvider = () -> Preconditions.checkNotNull(app.retrofit(), NON_NULL);
    // AuthRepo sits on a token service that TokenApiModule builds over Retrofit. The
    // BindPhoneActivity injector is its only consumer.
    Provider<AuthRepo> authRepoProvider = AuthRepo_Factory.create(
        TokenApiModule_ProvideTokenServiceFactory.create(builder.tokenApiModule, retrofitProvider));
    // Arguments are positional and must follow the parameter order of
    // BindPhoneActivity_MembersInjector.create. Swapping two providers of the same type would
    // still compile.
    bindPhoneActivityMembersInjector = BindPhoneActivity_MembersInjector.create(tokenUtilsProvider,
        () -> Preconditions.checkNotNull(app.gson(), NON_NULL),
        () -> Preconditions.checkNotNull(app.imNotificationManager(), NON_NULL),
        eventBusProvider, authRepoProvider, tokenUtilsProvider);
    bindPhoneAndIdCardFragmentMembersInjector = BindPhoneAndIdCardFragment_MembersInjector.create(
        eventBusProvider, resourcesProvider);
    bindPhoneFragmentMembersInjector = BindPhoneFragment_MembersInjector.create(eventBusProvider, resourcesProvider);
    bindIdCardFragmentMembersInjector = BindIdCardFragment_MembersInjector.create(eventBusProvider);
    // Both user-info APIs come from the same module instance and Retrofit provider.
    // selfInfoApiProvider feeds the confirm fragment and the phone presenter, and
    // userInfoApiProvider feeds the ID-card presenter.
    Provider<SelfInfoApi> selfInfoApiProvider = UserInfoModule_ProvideSelfInfoApiFactory.create(
        builder.userInfoModule, retrofitProvider);
    Provider<UserInfoApi> userInfoApiProvider = UserInfoModule_ProvideUserInfoApiFactory.create(
        builder.userInfoModule, retrofitProvider);
    confirmBindFragmentMembersInjector = ConfirmBindFragment_MembersInjector.create(selfInfoApiProvider);
    // The first get constructs the presenter. Every later get on this component returns that same
    // instance.
    bindPhonePresenterProvider = DoubleCheck.provider(
        BindPhonePresenter_Factory.create(selfInfoApiProvider, eventBusProvider));
    bindIdCardPresenterProvider = DoubleCheck.provider(
        BindIdCardPresenter_Factory.create(userInfoApiProvider, eventBusProvider));
  }

  @Override
  public void inject(BindPhoneActivity activity) {
    bindPhoneActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BindPhoneAndIdCardFragment fragment) {
    bindPhoneAndIdCardFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BindPhoneFragment fragment) {
    bindPhoneFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BindIdCardFragment fragment) {
    bindIdCardFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ConfirmBindFragment fragment) {
    confirmBindFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public BindPhonePresenter bindPhonePresenter() {
    return bindPhonePresenterProvider.get();
  }

  @Override
  public BindIdCardPresenter bindIdCardPresenter() {
    return bindIdCardPresenterProvider.get();
  }

  /**
   * Only the application component can be set from outside. The two modules fall back to fresh
   * instances.
   */
  public static final class Builder {
    private UserInfoModule userInfoModule;
    private TokenApiModule tokenApiModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Defaults are filled in first, but a missing application component still throws
     * IllegalStateException, so applicationComponent must be called before build.
     */
    public BindComponent build() {
      if (userInfoModule == null) this.userInfoModule = new UserInfoModule();
      if (tokenApiModule == null) this.tokenApiModule = new TokenApiModule();
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new BindComponentBuilder(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null is refused here with NullPointerException, so the check in build only catches a
      // setter that was never called.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
