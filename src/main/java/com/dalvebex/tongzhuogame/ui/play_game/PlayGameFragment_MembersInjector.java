/*
 * Injects the four fields that game fragments share: statistics repository, Gson, event bus and
 * the deep-link router stored as pageRouter. injectMembers sets all four on a non-null fragment,
 * and the public static helpers set each one alone. MultiGameWithVoiceFragment's injector calls
 * those helpers for its inherited fields, so renaming or removing one here breaks that injector.
 */
package com.dalvebex.tongzhuogame.ui.play_game;

import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.google.gson.Gson;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class PlayGameFragment_MembersInjector implements MembersInjector<PlayGameFragment> {
  private final Provider<StatisticRepo> statisticRepoProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<DeepLinkRouter> pageRouterProvider;

  public PlayGameFragment_MembersInjector(Provider<StatisticRepo> statisticRepoProvider, Provider<Gson> gsonProvider, Provider<EventBus> eventBusProvider, Provider<DeepLinkRouter> pageRouterProvider) {
    this.statisticRepoProvider = statisticRepoProvider;
    this.gsonProvider = gsonProvider;
    this.eventBusProvider = eventBusProvider;
    this.pageRouterProvider = pageRouterProvider;
  }

  public static MembersInjector<PlayGameFragment> create(Provider<StatisticRepo> statisticRepoProvider, Provider<Gson> gsonProvider, Provider<EventBus> eventBusProvider, Provider<DeepLinkRouter> pageRouterProvider) {
    return new PlayGameFragment_MembersInjector(statisticRepoProvider, gsonProvider, eventBusProvider, pageRouterProvider);
  }

  @Override
  public void injectMembers(PlayGameFragment instance) {
    // A null fragment throws before any provider is touched, so no field is left half set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.statisticRepo = statisticRepoProvider.get();
    instance.gson = gsonProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.pageRouter = pageRouterProvider.get();
  }

  /**
   * Public and static so subclass injectors can pass their own provider; there is no null check
   * here, so a null instance throws at the field write.
   */
  public static void injectStatisticRepo(PlayGameFragment instance, Provider<StatisticRepo> statisticRepoProvider) {
    instance.statisticRepo = statisticRepoProvider.get();
  }

  public static void injectGson(PlayGameFragment instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectEventBus(PlayGameFragment instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectPageRouter(PlayGameFragment instance, Provider<DeepLinkRouter> pageRouterProvider) {
    instance.pageRouter = pageRouterProvider.get();
  }
}
