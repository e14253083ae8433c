/*
 * Injects SingleGameDetailFragment by passing each of its four providers to
 * GameDetailFragment_MembersInjector's static setters. All four fields belong to the parent
 * fragment, and this class declares none of its own. The fields are set in this order: bus,
 * resources, game API, statistic repository.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import android.content.res.Resources;
import com.dalvebex.model.game.GameApi;
import com.dalvebex.model.statistic.StatisticRepo;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class SingleGameDetailFragment_MembersInjector implements MembersInjector<SingleGameDetailFragment> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<GameApi> gameApiProvider;
  private final Provider<StatisticRepo> statisticRepoProvider;

  public SingleGameDetailFragment_MembersInjector(Provider<EventBus> eventBusProvider, Provider<Resources> resourcesProvider, Provider<GameApi> gameApiProvider, Provider<StatisticRepo> statisticRepoProvider) {
    this.eventBusProvider = eventBusProvider;
    this.resourcesProvider = resourcesProvider;
    this.gameApiProvider = gameApiProvider;
    this.statisticRepoProvider = statisticRepoProvider;
  }

  public static MembersInjector<SingleGameDetailFragment> create(Provider<EventBus> eventBusProvider, Provider<Resources> resourcesProvider, Provider<GameApi> gameApiProvider, Provider<StatisticRepo> statisticRepoProvider) {
    return new SingleGameDetailFragment_MembersInjector(eventBusProvider, resourcesProvider, gameApiProvider, statisticRepoProvider);
  }

  @Override
  public void injectMembers(SingleGameDetailFragment instance) {
    // Rejects a null fragment before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only parent fields are set here; a new injected field declared in SingleGameDetailFragment
    // would need its own line.
    GameDetailFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    GameDetailFragment_MembersInjector.injectResources(instance, resourcesProvider);
    GameDetailFragment_MembersInjector.injectGameApi(instance, gameApiProvider);
    GameDetailFragment_MembersInjector.injectStatisticRepo(instance, statisticRepoProvider);
  }
}
