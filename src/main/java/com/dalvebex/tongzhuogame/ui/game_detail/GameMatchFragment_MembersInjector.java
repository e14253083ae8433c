/*
 * Fills the five @Inject fields of a GameMatchFragment: event bus, resources, StatisticRepo,
 * SelfInfoApi and GameInfoRepo. It keeps one provider per field from construction, and on each
 * injectMembers call it asks every provider once and writes the value straight onto the fragment's
 * field. The static injectX methods set a single field from a provider, for callers that fill
 * fields one by one.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import android.content.res.Resources;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class GameMatchFragment_MembersInjector implements MembersInjector<GameMatchFragment> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<StatisticRepo> statisticRepoProvider;
  private final Provider<SelfInfoApi> selfInfoApiProvider;
  private final Provider<GameInfoRepo> gameInfoRepoProvider;

  /**
   * Keeps the providers without calling them; values are fetched only when an inject method runs.
   */
  public GameMatchFragment_MembersInjector(Provider<EventBus> eventBusProvider, Provider<Resources> resourcesProvider, Provider<StatisticRepo> statisticRepoProvider, Provider<SelfInfoApi> selfInfoApiProvider, Provider<GameInfoRepo> gameInfoRepoProvider) {
    this.eventBusProvider = eventBusProvider;
    this.resourcesProvider = resourcesProvider;
    this.statisticRepoProvider = statisticRepoProvider;
    this.selfInfoApiProvider = selfInfoApiProvider;
    this.gameInfoRepoProvider = gameInfoRepoProvider;
  }

  public static MembersInjector<GameMatchFragment> create(Provider<EventBus> eventBusProvider, Provider<Resources> resourcesProvider, Provider<StatisticRepo> statisticRepoProvider, Provider<SelfInfoApi> selfInfoApiProvider, Provider<GameInfoRepo> gameInfoRepoProvider) {
    return new GameMatchFragment_MembersInjector(eventBusProvider, resourcesProvider, statisticRepoProvider, selfInfoApiProvider, gameInfoRepoProvider);
  }

  @Override
  public void injectMembers(GameMatchFragment instance) {
    // Fails with NullPointerException on a null fragment before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Written in a fixed order; a provider that throws leaves the fields after it unset.
    instance.eventBus = eventBusProvider.get();
    instance.resources = resourcesProvider.get();
    instance.statisticRepo = statisticRepoProvider.get();
    instance.selfInfoApi = selfInfoApiProvider.get();
    instance.gameInfoRepo = gameInfoRepoProvider.get();
  }

  /**
   * No null check here, unlike injectMembers; a null instance fails when the field is written.
   */
  public static void injectEventBus(GameMatchFragment instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectResources(GameMatchFragment instance, Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }

  public static void injectStatisticRepo(GameMatchFragment instance, Provider<StatisticRepo> statisticRepoProvider) {
    instance.statisticRepo = statisticRepoProvider.get();
  }

  public static void injectSelfInfoApi(GameMatchFragment instance, Provider<SelfInfoApi> selfInfoApiProvider) {
    instance.selfInfoApi = selfInfoApiProvider.get();
  }

  public static void injectGameInfoRepo(GameMatchFragment instance, Provider<GameInfoRepo> gameInfoRepoProvider) {
    instance.gameInfoRepo = gameInfoRepoProvider.get();
  }
}
