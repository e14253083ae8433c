/*
 * Creates CpInviteHelper instances. Each get constructs one with the provided EventBus and passes
 * it through the members injector before returning it.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class CpInviteHelperFactory implements Factory<CpInviteHelper> {
  private final MembersInjector<CpInviteHelper> membersInjector;
  private final Provider<EventBus> eventBusProvider;

  public CpInviteHelperFactory(MembersInjector<CpInviteHelper> membersInjector, Provider<EventBus> eventBusProvider) {
    this.membersInjector = membersInjector;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public CpInviteHelper get() {
    // This creates a new instance on every call, with injection after construction.
    return MembersInjectors.injectMembers(membersInjector, new CpInviteHelper(eventBusProvider.get()));
  }

  /**
   * Static entry point a Dagger component uses to get this factory.
   */
  public static Factory<CpInviteHelper> create(MembersInjector<CpInviteHelper> membersInjector, Provider<EventBus> eventBusProvider) {
    return new CpInviteHelperFactory(membersInjector, eventBusProvider);
  }
}
