/*
 * Dagger factory that constructs a new BindIdCardPresenter on every get, taking a UserInfoApi and
 * an EventBus from its two providers at that moment. BindComponentBuilder wraps it in DoubleCheck,
 * so one component builds the presenter once.
 */
package com.dalvebex.tongzhuogame.ui.bind_phone.mvp;

import com.dalvebex.model.user_info.UserInfoApi;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindIdCardPresenter_Factory implements Factory<BindIdCardPresenter> {
  private final Provider<UserInfoApi> userInfoApiProvider;
  private final Provider<EventBus> eventBusProvider;

  public BindIdCardPresenter_Factory(Provider<UserInfoApi> userInfoApiProvider, Provider<EventBus> eventBusProvider) {
    this.userInfoApiProvider = userInfoApiProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public BindIdCardPresenter get() {
    // The providers are read when get runs, not when the factory is created.
    return new BindIdCardPresenter(userInfoApiProvider.get(), eventBusProvider.get());
  }

  public static Factory<BindIdCardPresenter> create(Provider<UserInfoApi> userInfoApiProvider, Provider<EventBus> eventBusProvider) {
    return new BindIdCardPresenter_Factory(userInfoApiProvider, eventBusProvider);
  }
}
