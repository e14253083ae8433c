/*
 * Sets the EventBus and Resources fields of SelectCPFriendFragment. injectMembers sets both after
 * a null check, and each static method sets only one of them.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import android.content.res.Resources;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class SelectCPFriendFragment_MembersInjector implements MembersInjector<SelectCPFriendFragment> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Resources> resourcesProvider;

  public SelectCPFriendFragment_MembersInjector(Provider<EventBus> eventBusProvider, Provider<Resources> resourcesProvider) {
    this.eventBusProvider = eventBusProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<SelectCPFriendFragment> create(Provider<EventBus> eventBusProvider, Provider<Resources> resourcesProvider) {
    return new SelectCPFriendFragment_MembersInjector(eventBusProvider, resourcesProvider);
  }

  @Override
  public void injectMembers(SelectCPFriendFragment instance) {
    // Rejects a null fragment before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields must be set before the view is created, because onViewCreated reads resources.
    instance.eventBus = eventBusProvider.get();
    instance.resources = resourcesProvider.get();
  }

  /**
   * Sets only the bus.
   */
  public static void injectEventBus(SelectCPFriendFragment instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * Sets only the resources.
   */
  public static void injectResources(SelectCPFriendFragment instance, Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }
}
