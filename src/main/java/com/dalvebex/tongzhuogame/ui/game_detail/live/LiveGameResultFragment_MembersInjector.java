/*
 * Injects a LiveGameResultFragment with Resources, an EventBus, a DeepLinkRouter and a
 * StatisticRepo. It uses the same four BaseGameResultFragment_MembersInjector helpers as
 * LiveBaseGameResultFragment's injector, although this fragment extends GameResultFragment. No
 * field is assigned directly, and the stored providers are handed to the helpers on every
 * injection.
 */
package com.dalvebex.tongzhuogame.ui.game_detail.live;

import android.content.res.Resources;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.ui.game_detail.BaseGameResultFragment_MembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class LiveGameResultFragment_MembersInjector implements MembersInjector<LiveGameResultFragment> {
  private final Provider<Resources> resourcesProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<DeepLinkRouter> routerProvider;
  private final Provider<StatisticRepo> statisticRepoProvider;

  public LiveGameResultFragment_MembersInjector(Provider<Resources> resourcesProvider, Provider<EventBus> eventBusProvider, Provider<DeepLinkRouter> routerProvider, Provider<StatisticRepo> statisticRepoProvider) {
    this.resourcesProvider = resourcesProvider;
    this.eventBusProvider = eventBusProvider;
    this.routerProvider = routerProvider;
    this.statisticRepoProvider = statisticRepoProvider;
  }

  public static MembersInjector<LiveGameResultFragment> create(Provider<Resources> resourcesProvider, Provider<EventBus> eventBusProvider, Provider<DeepLinkRouter> routerProvider, Provider<StatisticRepo> statisticRepoProvider) {
    return new LiveGameResultFragment_MembersInjector(resourcesProvider, eventBusProvider, routerProvider, statisticRepoProvider);
  }

  @Override
  public void injectMembers(LiveGameResultFragment instance) {
    // A null fragment throws NullPointerException before any helper or provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order is resources, event bus, router, statistics repo. Each helper resolves the
    // provider it is given, so two injections ask each provider twice.
    BaseGameResultFragment_MembersInjector.injectResources(instance, resourcesProvider);
    BaseGameResultFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseGameResultFragment_MembersInjector.injectRouter(instance, routerProvider);
    BaseGameResultFragment_MembersInjector.injectStatisticRepo(instance, statisticRepoProvider);
  }
}
