/*
 * Fills LiveBattleGameFragment's injected eventBus and resources fields from two providers.
 * injectMembers sets both on one instance; the static injectEventBus and injectResources set one
 * field each, which lets LiveSoloGameFragment_MembersInjector fill the same inherited fields.
 */
package com.dalvebex.tongzhuogame.ui.game.live;

import android.content.res.Resources;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class LiveBattleGameFragment_MembersInjector implements MembersInjector<LiveBattleGameFragment> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Resources> resourcesProvider;

  public LiveBattleGameFragment_MembersInjector(Provider<EventBus> eventBusProvider, Provider<Resources> resourcesProvider) {
    this.eventBusProvider = eventBusProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<LiveBattleGameFragment> create(Provider<EventBus> eventBusProvider, Provider<Resources> resourcesProvider) {
    return new LiveBattleGameFragment_MembersInjector(eventBusProvider, resourcesProvider);
  }

  @Override
  public void injectMembers(LiveBattleGameFragment instance) {
    // A null fragment fails at once with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether fragments share one object depends on how the
    // providers are bound.
    instance.eventBus = eventBusProvider.get();
    instance.resources = resourcesProvider.get();
  }

  public static void injectEventBus(LiveBattleGameFragment instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectResources(LiveBattleGameFragment instance, Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }
}
