/*
 * Sets SelectCPFragment's single injected EventBus field, either through injectMembers after a
 * null check or through the static injectEventBus.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class SelectCPFragment_MembersInjector implements MembersInjector<SelectCPFragment> {
  private final Provider<EventBus> eventBusProvider;

  public SelectCPFragment_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<SelectCPFragment> create(Provider<EventBus> eventBusProvider) {
    return new SelectCPFragment_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(SelectCPFragment instance) {
    // Rejects a null fragment before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * Static variant for callers that already hold the provider.
   */
  public static void injectEventBus(SelectCPFragment instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }
}
