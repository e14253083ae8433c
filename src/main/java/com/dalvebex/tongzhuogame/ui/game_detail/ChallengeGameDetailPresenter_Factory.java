/*
 * Provides ChallengeGameDetailPresenter instances. get builds one with the EventBus from its
 * provider and then runs the members injector, so the fields are set before the instance is
 * returned.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class ChallengeGameDetailPresenter_Factory implements Factory<ChallengeGameDetailPresenter> {
  private final MembersInjector<ChallengeGameDetailPresenter> membersInjector;
  private final Provider<EventBus> eventBusProvider;

  public ChallengeGameDetailPresenter_Factory(MembersInjector<ChallengeGameDetailPresenter> membersInjector, Provider<EventBus> eventBusProvider) {
    this.membersInjector = membersInjector;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ChallengeGameDetailPresenter get() {
    // Every call creates a new presenter. The constructor runs before member injection, so fields
    // are null only inside the constructor.
    return MembersInjectors.injectMembers(membersInjector, new ChallengeGameDetailPresenter(eventBusProvider.get()));
  }

  /**
   * Static entry point for Dagger components that wraps the constructor.
   */
  public static Factory<ChallengeGameDetailPresenter> create(MembersInjector<ChallengeGameDetailPresenter> membersInjector, Provider<EventBus> eventBusProvider) {
    return new ChallengeGameDetailPresenter_Factory(membersInjector, eventBusProvider);
  }
}
