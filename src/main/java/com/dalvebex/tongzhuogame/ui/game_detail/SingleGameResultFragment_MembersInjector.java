/*
 * Injects the six fields of SingleGameResultFragment in one pass. The event bus, router and
 * statistic repository belong to BaseGameResultFragment and are set through its injector's static
 * methods. The game API, game info repository and network utility are this class's own fields and
 * are written directly. The static injectors at the end each set one of the subclass's fields.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.model.game.GameApi;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class SingleGameResultFragment_MembersInjector implements MembersInjector<SingleGameResultFragment> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<GameApi> gameApiProvider;
  private final Provider<GameInfoRepo> gameInfoRepoProvider;
  /**
   * Provider for the parent's router field, passed to injectRouter.
   */
  private final Provider<DeepLinkRouter> routerProvider;
  private final Provider<StatisticRepo> statisticRepoProvider;
  private final Provider<NetUtils> netUtilsProvider;

  public SingleGameResultFragment_MembersInjector(Provider<EventBus> eventBusProvider, Provider<GameApi> gameApiProvider, Provider<GameInfoRepo> gameInfoRepoProvider, Provider<DeepLinkRouter> routerProvider, Provider<StatisticRepo> statisticRepoProvider, Provider<NetUtils> netUtilsProvider) {
    this.eventBusProvider = eventBusProvider;
    this.gameApiProvider = gameApiProvider;
    this.gameInfoRepoProvider = gameInfoRepoProvider;
    this.routerProvider = routerProvider;
    this.statisticRepoProvider = statisticRepoProvider;
    this.netUtilsProvider = netUtilsProvider;
  }

  public static MembersInjector<SingleGameResultFragment> create(Provider<EventBus> eventBusProvider, Provider<GameApi> gameApiProvider, Provider<GameInfoRepo> gameInfoRepoProvider, Provider<DeepLinkRouter> routerProvider, Provider<StatisticRepo> statisticRepoProvider, Provider<NetUtils> netUtilsProvider) {
    return new SingleGameResultFragment_MembersInjector(eventBusProvider, gameApiProvider, gameInfoRepoProvider, routerProvider, statisticRepoProvider, netUtilsProvider);
  }

  @Override
  public void injectMembers(SingleGameResultFragment instance) {
    // Rejects a null fragment before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent fields and own fields are interleaved; each line writes a different field, so the
    // order does not change the result.
    BaseGameResultFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    instance.gameApi = gameApiProvider.get();
    instance.gameInfoRepo = gameInfoRepoProvider.get();
    BaseGameResultFragment_MembersInjector.injectRouter(instance, routerProvider);
    BaseGameResultFragment_MembersInjector.injectStatisticRepo(instance, statisticRepoProvider);
    // Last of the subclass's own fields.
    instance.netUtils = netUtilsProvider.get();
  }

  /**
   * Static setters for the three fields that this subclass declares.
   */
  public static void injectGameApi(SingleGameResultFragment instance, Provider<GameApi> gameApiProvider) {
    instance.gameApi = gameApiProvider.get();
  }

  public static void injectGameInfoRepo(SingleGameResultFragment instance, Provider<GameInfoRepo> gameInfoRepoProvider) {
    instance.gameInfoRepo = gameInfoRepoProvider.get();
  }

  public static void injectNetUtils(SingleGameResultFragment instance, Provider<NetUtils> netUtilsProvider) {
    instance.netUtils = netUtilsProvider.get();
  }
}
