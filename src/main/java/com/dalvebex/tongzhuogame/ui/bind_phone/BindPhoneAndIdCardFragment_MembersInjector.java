/*
 * Sets a BindPhoneAndIdCardFragment's event bus and Resources from two Providers kept since
 * construction; create only wraps the constructor.
 */
package com.dalvebex.tongzhuogame.ui.bind_phone;

import android.content.res.Resources;

import org.greenrobot.eventbus.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindPhoneAndIdCardFragment_MembersInjector implements MembersInjector<BindPhoneAndIdCardFragment> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Resources> resourcesProvider;

  public BindPhoneAndIdCardFragment_MembersInjector(Provider<EventBus> eventBusProvider, Provider<Resources> resourcesProvider) {
    this.eventBusProvider = eventBusProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<BindPhoneAndIdCardFragment> create(Provider<EventBus> eventBusProvider, Provider<Resources> resourcesProvider) {
    return new BindPhoneAndIdCardFragment_MembersInjector(eventBusProvider, resourcesProvider);
  }

  @Override
  public void injectMembers(BindPhoneAndIdCardFragment instance) {
    // A null target throws before either Provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both values are fetched fresh from their Providers on every injection, the event bus first
    // and then Resources, so a re-injected fragment gets whatever each Provider returns at that
    // time.
    instance.eventBus = eventBusProvider.get();
    instance.resources = resourcesProvider.get();
  }
}
