/*
 * Fills the injected fields of a LiveSingleGameResultFragment, which declares none of its own, so
 * every value goes into fields its two superclasses declare. The five providers are kept from
 * construction, and each injectMembers call passes them to the static helpers of
 * BaseGameResultFragment_MembersInjector (event bus, router, statistic repo) and
 * SingleGameResultFragment_MembersInjector (game api, game info repo).
 */
package com.dalvebex.tongzhuogame.ui.game_detail.live;

import com.dalvebex.model.game.GameApi;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.ui.game_detail.BaseGameResultFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.game_detail.SingleGameResultFragment_MembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class LiveSingleGameResultFragment_MembersInjector implements MembersInjector<LiveSingleGameResultFragment> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<GameApi> gameApiProvider;
  private final Provider<GameInfoRepo> gameInfoRepoProvider;
  private final Provider<DeepLinkRouter> routerProvider;
  private final Provider<StatisticRepo> statisticRepoProvider;

  /**
   * Only stores the providers; no value is requested from them here.
   */
  public LiveSingleGameResultFragment_MembersInjector(Provider<EventBus> eventBusProvider, Provider<GameApi> gameApiProvider, Provider<GameInfoRepo> gameInfoRepoProvider, Provider<DeepLinkRouter> routerProvider, Provider<StatisticRepo> statisticRepoProvider) {
    this.eventBusProvider = eventBusProvider;
    this.gameApiProvider = gameApiProvider;
    this.gameInfoRepoProvider = gameInfoRepoProvider;
    this.routerProvider = routerProvider;
    this.statisticRepoProvider = statisticRepoProvider;
  }

  /**
   * Static entry equal to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<LiveSingleGameResultFragment> create(Provider<EventBus> eventBusProvider, Provider<GameApi> gameApiProvider, Provider<GameInfoRepo> gameInfoRepoProvider, Provider<DeepLinkRouter> routerProvider, Provider<StatisticRepo> statisticRepoProvider) {
    return new LiveSingleGameResultFragment_MembersInjector(eventBusProvider, gameApiProvider, gameInfoRepoProvider, routerProvider, statisticRepoProvider);
  }

  @Override
  public void injectMembers(LiveSingleGameResultFragment instance) {
    // A null fragment fails at once with NullPointerException, before any provider is handed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseGameResultFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    SingleGameResultFragment_MembersInjector.injectGameApi(instance, gameApiProvider);
    SingleGameResultFragment_MembersInjector.injectGameInfoRepo(instance, gameInfoRepoProvider);
    BaseGameResultFragment_MembersInjector.injectRouter(instance, routerProvider);
    BaseGameResultFragment_MembersInjector.injectStatisticRepo(instance, statisticRepoProvider);
  }
}
