/*
 * Creates a GameMatchPresenterImpl on every get(): the constructor takes the event bus, and the
 * members injector then sets statisticRepo.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class GameMatchPresenterImpl_Factory implements Factory<GameMatchPresenterImpl> {
  private final MembersInjector<GameMatchPresenterImpl> membersInjector;
  private final Provider<EventBus> eventBusProvider;

  public GameMatchPresenterImpl_Factory(MembersInjector<GameMatchPresenterImpl> membersInjector, Provider<EventBus> eventBusProvider) {
    this.membersInjector = membersInjector;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public GameMatchPresenterImpl get() {
    // Until the members injector has run, statisticRepo on the new presenter is null, so
    // startMatch needs the injected instance this returns.
    return MembersInjectors.injectMembers(membersInjector, new GameMatchPresenterImpl(eventBusProvider.get()));
  }

  public static Factory<GameMatchPresenterImpl> create(MembersInjector<GameMatchPresenterImpl> membersInjector, Provider<EventBus> eventBusProvider) {
    return new GameMatchPresenterImpl_Factory(membersInjector, eventBusProvider);
  }
}
