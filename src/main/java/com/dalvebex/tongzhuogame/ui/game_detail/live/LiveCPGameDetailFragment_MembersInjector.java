/*
 * Injects a LiveCPGameDetailFragment with an EventBus, a StatisticRepo and a GameApi. It hands
 * each provider to the matching static helper of GameDetailFragment_MembersInjector and sets no
 * fields itself. Unlike LiveGameDetailFragment's injector, it calls neither the Resources helper
 * nor the DouDiZhuApi helper.
 */
package com.dalvebex.tongzhuogame.ui.game_detail.live;

import com.dalvebex.model.game.GameApi;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.tongzhuogame.ui.game_detail.GameDetailFragment_MembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class LiveCPGameDetailFragment_MembersInjector implements MembersInjector<LiveCPGameDetailFragment> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<StatisticRepo> statisticRepoProvider;
  private final Provider<GameApi> gameApiProvider;

  public LiveCPGameDetailFragment_MembersInjector(Provider<EventBus> eventBusProvider, Provider<StatisticRepo> statisticRepoProvider, Provider<GameApi> gameApiProvider) {
    this.eventBusProvider = eventBusProvider;
    this.statisticRepoProvider = statisticRepoProvider;
    this.gameApiProvider = gameApiProvider;
  }

  public static MembersInjector<LiveCPGameDetailFragment> create(Provider<EventBus> eventBusProvider, Provider<StatisticRepo> statisticRepoProvider, Provider<GameApi> gameApiProvider) {
    return new LiveCPGameDetailFragment_MembersInjector(eventBusProvider, statisticRepoProvider, gameApiProvider);
  }

  @Override
  public void injectMembers(LiveCPGameDetailFragment instance) {
    // Rejects a null fragment with NullPointerException before touching any provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // All three calls reuse GameDetailFragment_MembersInjector helpers and pass the providers
    // unresolved, so each value is obtained inside the helper.
    GameDetailFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    GameDetailFragment_MembersInjector.injectStatisticRepo(instance, statisticRepoProvider);
    GameDetailFragment_MembersInjector.injectGameApi(instance, gameApiProvider);
  }
}
