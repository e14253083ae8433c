/*
 * Injects a LiveGameMatchFragment with an EventBus, Resources, a SelfInfoApi and a StatisticRepo.
 * It routes each stored provider to the matching static helper of
 * GameMatchFragment_MembersInjector. LiveGameMatchFragment declares no fields, so every member set
 * here is inherited. The providers are passed unresolved, so each helper obtains its value at
 * injection time.
 */
package com.dalvebex.tongzhuogame.ui.game_detail.live;

import android.content.res.Resources;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.ui.game_detail.GameMatchFragment_MembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class LiveGameMatchFragment_MembersInjector implements MembersInjector<LiveGameMatchFragment> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<SelfInfoApi> selfInfoApiProvider;
  private final Provider<StatisticRepo> statisticRepoProvider;

  public LiveGameMatchFragment_MembersInjector(Provider<EventBus> eventBusProvider, Provider<Resources> resourcesProvider, Provider<SelfInfoApi> selfInfoApiProvider, Provider<StatisticRepo> statisticRepoProvider) {
    this.eventBusProvider = eventBusProvider;
    this.resourcesProvider = resourcesProvider;
    this.selfInfoApiProvider = selfInfoApiProvider;
    this.statisticRepoProvider = statisticRepoProvider;
  }

  public static MembersInjector<LiveGameMatchFragment> create(Provider<EventBus> eventBusProvider, Provider<Resources> resourcesProvider, Provider<SelfInfoApi> selfInfoApiProvider, Provider<StatisticRepo> statisticRepoProvider) {
    return new LiveGameMatchFragment_MembersInjector(eventBusProvider, resourcesProvider, selfInfoApiProvider, statisticRepoProvider);
  }

  @Override
  public void injectMembers(LiveGameMatchFragment instance) {
    // Null instances stop here with NullPointerException and the fixed message, so no provider is
    // consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The helpers run as event bus, resources, SelfInfoApi, statistics repo, matching the
    // constructor's parameter order.
    GameMatchFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    GameMatchFragment_MembersInjector.injectResources(instance, resourcesProvider);
    GameMatchFragment_MembersInjector.injectSelfInfoApi(instance, selfInfoApiProvider);
    GameMatchFragment_MembersInjector.injectStatisticRepo(instance, statisticRepoProvider);
  }
}
