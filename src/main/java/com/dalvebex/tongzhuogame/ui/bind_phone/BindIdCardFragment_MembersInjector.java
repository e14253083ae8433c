/*
 * Sets a BindIdCardFragment's event bus from one Provider; create only wraps the constructor.
 */
package com.dalvebex.tongzhuogame.ui.bind_phone;

import org.greenrobot.eventbus.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindIdCardFragment_MembersInjector implements MembersInjector<BindIdCardFragment> {
  private final Provider<EventBus> eventBusProvider;

  public BindIdCardFragment_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<BindIdCardFragment> create(Provider<EventBus> eventBusProvider) {
    return new BindIdCardFragment_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(BindIdCardFragment instance) {
    // A null target throws before the Provider is asked for a value; otherwise the bus is fetched
    // anew on every injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
  }
}
