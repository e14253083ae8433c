/*
 * Fills the five @Inject fields of a GameDetailFragment: event bus, resources, GameApi,
 * DouDiZhuApi and StatisticRepo. The providers are kept from construction, and injectMembers calls
 * get() on each one once per injection, writing the result straight onto the package-visible
 * field. The static injectX methods set one of these fields each from a provider, for code that
 * injects a field at a time.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import android.content.res.Resources;
import com.dalvebex.model.game.GameApi;
import com.dalvebex.model.game.doudizhu.DouDiZhuApi;
import com.dalvebex.model.statistic.StatisticRepo;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class GameDetailFragment_MembersInjector implements MembersInjector<GameDetailFragment> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<GameApi> gameApiProvider;
  private final Provider<DouDiZhuApi> douDiZhuApiProvider;
  private final Provider<StatisticRepo> statisticRepoProvider;

  /**
   * Only stores the providers; nothing is fetched until an inject call, so each injection sees
   * what the provider returns at that time.
   */
  public GameDetailFragment_MembersInjector(Provider<EventBus> eventBusProvider, Provider<Resources> resourcesProvider, Provider<GameApi> gameApiProvider, Provider<DouDiZhuApi> douDiZhuApiProvider, Provider<StatisticRepo> statisticRepoProvider) {
    this.eventBusProvider = eventBusProvider;
    this.resourcesProvider = resourcesProvider;
    this.gameApiProvider = gameApiProvider;
    this.douDiZhuApiProvider = douDiZhuApiProvider;
    this.statisticRepoProvider = statisticRepoProvider;
  }

  public static MembersInjector<GameDetailFragment> create(Provider<EventBus> eventBusProvider, Provider<Resources> resourcesProvider, Provider<GameApi> gameApiProvider, Provider<DouDiZhuApi> douDiZhuApiProvider, Provider<StatisticRepo> statisticRepoProvider) {
    return new GameDetailFragment_MembersInjector(eventBusProvider, resourcesProvider, gameApiProvider, douDiZhuApiProvider, statisticRepoProvider);
  }

  @Override
  public void injectMembers(GameDetailFragment instance) {
    // A null fragment throws NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in a fixed order; if one provider throws, the fields after it keep their
    // old values.
    instance.eventBus = eventBusProvider.get();
    instance.resources = resourcesProvider.get();
    instance.gameApi = gameApiProvider.get();
    instance.douDiZhuApi = douDiZhuApiProvider.get();
    instance.statisticRepo = statisticRepoProvider.get();
  }

  /**
   * The static setters skip the null check, so a null instance fails on the field write.
   */
  public static void injectEventBus(GameDetailFragment instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectResources(GameDetailFragment instance, Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }

  public static void injectGameApi(GameDetailFragment instance, Provider<GameApi> gameApiProvider) {
    instance.gameApi = gameApiProvider.get();
  }

  public static void injectDouDiZhuApi(GameDetailFragment instance, Provider<DouDiZhuApi> douDiZhuApiProvider) {
    instance.douDiZhuApi = douDiZhuApiProvider.get();
  }

  public static void injectStatisticRepo(GameDetailFragment instance, Provider<StatisticRepo> statisticRepoProvider) {
    instance.statisticRepo = statisticRepoProvider.get();
  }
}
