/*
 * Dagger factory that constructs a new BindPhonePresenter on every get, taking a SelfInfoApi and
 * an EventBus from its two providers at that moment. BindComponentBuilder wraps it in DoubleCheck,
 * so one component builds the presenter once.
 */
package com.dalvebex.tongzhuogame.ui.bind_phone.mvp;

import com.dalvebex.model.user_info.SelfInfoApi;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindPhonePresenter_Factory implements Factory<BindPhonePresenter> {
  private final Provider<SelfInfoApi> selfInfoApiProvider;
  private final Provider<EventBus> eventBusProvider;

  public BindPhonePresenter_Factory(Provider<SelfInfoApi> selfInfoApiProvider, Provider<EventBus> eventBusProvider) {
    this.selfInfoApiProvider = selfInfoApiProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public BindPhonePresenter get() {
    // Argument order follows the presenter's package-private constructor: SelfInfoApi first, then
    // EventBus.
    return new BindPhonePresenter(selfInfoApiProvider.get(), eventBusProvider.get());
  }

  public static Factory<BindPhonePresenter> create(Provider<SelfInfoApi> selfInfoApiProvider, Provider<EventBus> eventBusProvider) {
    return new BindPhonePresenter_Factory(selfInfoApiProvider, eventBusProvider);
  }
}
