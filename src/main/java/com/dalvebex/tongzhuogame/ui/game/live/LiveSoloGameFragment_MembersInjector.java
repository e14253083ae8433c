/*
 * Fills the eventBus and resources fields that LiveSoloGameFragment inherits from
 * LiveBattleGameFragment. After rejecting a null fragment, injectMembers delegates to
 * LiveBattleGameFragment_MembersInjector's static helpers rather than setting the fields itself.
 */
package com.dalvebex.tongzhuogame.ui.game.live;

import android.content.res.Resources;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class LiveSoloGameFragment_MembersInjector implements MembersInjector<LiveSoloGameFragment> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Resources> resourcesProvider;

  public LiveSoloGameFragment_MembersInjector(Provider<EventBus> eventBusProvider, Provider<Resources> resourcesProvider) {
    this.eventBusProvider = eventBusProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<LiveSoloGameFragment> create(Provider<EventBus> eventBusProvider, Provider<Resources> resourcesProvider) {
    return new LiveSoloGameFragment_MembersInjector(eventBusProvider, resourcesProvider);
  }

  @Override
  public void injectMembers(LiveSoloGameFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are declared on the parent class, so the parent injector's static setters fill
    // them.
    LiveBattleGameFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    LiveBattleGameFragment_MembersInjector.injectResources(instance, resourcesProvider);
  }
}
