/*
 * Creates CpGameDetail instances: each get builds one with the EventBus from its provider, then
 * runs the members injector on it before returning.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class CpGameDetailFactory implements Factory<CpGameDetail> {
  private final MembersInjector<CpGameDetail> membersInjector;
  private final Provider<EventBus> eventBusProvider;

  public CpGameDetailFactory(MembersInjector<CpGameDetail> membersInjector, Provider<EventBus> eventBusProvider) {
    this.membersInjector = membersInjector;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public CpGameDetail get() {
    // Every get yields a fresh instance, whose constructor runs before member injection.
    return MembersInjectors.injectMembers(membersInjector, new CpGameDetail(eventBusProvider.get()));
  }

  /**
   * This is the static entry point a Dagger component uses.
   */
  public static Factory<CpGameDetail> create(MembersInjector<CpGameDetail> membersInjector, Provider<EventBus> eventBusProvider) {
    return new CpGameDetailFactory(membersInjector, eventBusProvider);
  }
}
