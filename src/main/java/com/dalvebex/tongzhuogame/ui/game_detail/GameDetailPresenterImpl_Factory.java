/*
 * Builds a GameDetailPresenterImpl on each get() call: the constructor gets the event bus from its
 * provider, and then the members injector runs on the new object.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class GameDetailPresenterImpl_Factory implements Factory<GameDetailPresenterImpl> {
  private final MembersInjector<GameDetailPresenterImpl> membersInjector;
  private final Provider<EventBus> eventBusProvider;

  public GameDetailPresenterImpl_Factory(MembersInjector<GameDetailPresenterImpl> membersInjector, Provider<EventBus> eventBusProvider) {
    this.membersInjector = membersInjector;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public GameDetailPresenterImpl get() {
    // Construction comes first and member injection second; MembersInjectors returns that same
    // instance, so each call yields a fresh presenter.
    return MembersInjectors.injectMembers(membersInjector, new GameDetailPresenterImpl(eventBusProvider.get()));
  }

  public static Factory<GameDetailPresenterImpl> create(MembersInjector<GameDetailPresenterImpl> membersInjector, Provider<EventBus> eventBusProvider) {
    return new GameDetailPresenterImpl_Factory(membersInjector, eventBusProvider);
  }
}
