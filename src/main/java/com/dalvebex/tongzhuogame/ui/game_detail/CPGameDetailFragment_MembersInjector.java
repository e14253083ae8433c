/*
 * Injects CPGameDetailFragment through GameDetailFragment_MembersInjector's static setters. All
 * three fields are declared on GameDetailFragment, so each is set with the same helper the base
 * class's own injector uses.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import com.dalvebex.model.game.GameApi;
import com.dalvebex.model.statistic.StatisticRepo;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class CPGameDetailFragment_MembersInjector implements MembersInjector<CPGameDetailFragment> {
  /**
   * These providers match the injected fields declared on GameDetailFragment: gameApi, eventBus
   * and statisticRepo.
   */
  private final Provider<GameApi> gameApiProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<StatisticRepo> statisticRepoProvider;

  public CPGameDetailFragment_MembersInjector(Provider<GameApi> gameApiProvider, Provider<EventBus> eventBusProvider, Provider<StatisticRepo> statisticRepoProvider) {
    this.gameApiProvider = gameApiProvider;
    this.eventBusProvider = eventBusProvider;
    this.statisticRepoProvider = statisticRepoProvider;
  }

  public static MembersInjector<CPGameDetailFragment> create(Provider<GameApi> gameApiProvider, Provider<EventBus> eventBusProvider, Provider<StatisticRepo> statisticRepoProvider) {
    return new CPGameDetailFragment_MembersInjector(gameApiProvider, eventBusProvider, statisticRepoProvider);
  }

  @Override
  public void injectMembers(CPGameDetailFragment instance) {
    // Null is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three fields are set in this order, one provider get() each.
    GameDetailFragment_MembersInjector.injectGameApi(instance, gameApiProvider);
    GameDetailFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    GameDetailFragment_MembersInjector.injectStatisticRepo(instance, statisticRepoProvider);
  }
}
