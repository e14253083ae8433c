/*
 * Sets LiveGameFragment's eventBus field from a provider, either through injectMembers, which
 * first rejects a null fragment with a NullPointerException, or through the static injectEventBus
 * for code that sets that one field directly.
 */
package com.dalvebex.tongzhuogame.ui.game.live;

import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class LiveGameFragment_MembersInjector implements MembersInjector<LiveGameFragment> {
  private final Provider<EventBus> eventBusProvider;

  public LiveGameFragment_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<LiveGameFragment> create(Provider<EventBus> eventBusProvider) {
    return new LiveGameFragment_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(LiveGameFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectEventBus(LiveGameFragment instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }
}
