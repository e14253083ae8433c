/*
 * Injects a LiveGameDetailFragment with five dependencies: EventBus, StatisticRepo, Resources,
 * GameApi and DouDiZhuApi. All of them go through static helpers of
 * GameDetailFragment_MembersInjector. LiveGameDetailFragment declares nothing itself, so the
 * helpers set members inherited from GameDetailFragment. The providers are stored at construction
 * and handed over again on every injectMembers call.
 */
package com.dalvebex.tongzhuogame.ui.game_detail.live;

import android.content.res.Resources;
import com.dalvebex.model.game.GameApi;
import com.dalvebex.model.game.doudizhu.DouDiZhuApi;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.tongzhuogame.ui.game_detail.GameDetailFragment_MembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class LiveGameDetailFragment_MembersInjector implements MembersInjector<LiveGameDetailFragment> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<StatisticRepo> statisticRepoProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<GameApi> gameApiProvider;
  private final Provider<DouDiZhuApi> douDiZhuApiProvider;

  public LiveGameDetailFragment_MembersInjector(Provider<EventBus> eventBusProvider, Provider<StatisticRepo> statisticRepoProvider, Provider<Resources> resourcesProvider, Provider<GameApi> gameApiProvider, Provider<DouDiZhuApi> douDiZhuApiProvider) {
    this.eventBusProvider = eventBusProvider;
    this.statisticRepoProvider = statisticRepoProvider;
    this.resourcesProvider = resourcesProvider;
    this.gameApiProvider = gameApiProvider;
    this.douDiZhuApiProvider = douDiZhuApiProvider;
  }

  public static MembersInjector<LiveGameDetailFragment> create(Provider<EventBus> eventBusProvider, Provider<StatisticRepo> statisticRepoProvider, Provider<Resources> resourcesProvider, Provider<GameApi> gameApiProvider, Provider<DouDiZhuApi> douDiZhuApiProvider) {
    return new LiveGameDetailFragment_MembersInjector(eventBusProvider, statisticRepoProvider, resourcesProvider, gameApiProvider, douDiZhuApiProvider);
  }

  @Override
  public void injectMembers(LiveGameDetailFragment instance) {
    // Fails with NullPointerException on a null fragment before any helper runs, so a null target
    // is never partly injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The five helpers run in a fixed order. Compared with the single-game injector this adds
    // DouDiZhuApi, and compared with the two-player one it adds Resources and DouDiZhuApi.
    GameDetailFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    GameDetailFragment_MembersInjector.injectStatisticRepo(instance, statisticRepoProvider);
    GameDetailFragment_MembersInjector.injectResources(instance, resourcesProvider);
    GameDetailFragment_MembersInjector.injectGameApi(instance, gameApiProvider);
    GameDetailFragment_MembersInjector.injectDouDiZhuApi(instance, douDiZhuApiProvider);
  }
}
