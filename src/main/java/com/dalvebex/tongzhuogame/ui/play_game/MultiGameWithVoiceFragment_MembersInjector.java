/*
 * Injects a voice-enabled multiplayer game fragment in two layers. The four fields it inherits
 * from PlayGameFragment are filled through that class's static helpers, and then its own second
 * Gson and common API fields are set here. The constructor and create take six providers in a
 * fixed order. Both Gson providers have the same type, so swapping them would compile but fill the
 * wrong field.
 */
package com.dalvebex.tongzhuogame.ui.play_game;

import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.google.gson.Gson;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class MultiGameWithVoiceFragment_MembersInjector implements MembersInjector<MultiGameWithVoiceFragment> {
  /**
   * Feeds the fragment's gson2 field, which is distinct from the inherited gson fed by
   * gsonProvider.
   */
  private final Provider<Gson> gson2Provider;
  private final Provider<CommonApi> commonApiProvider;
  private final Provider<StatisticRepo> statisticRepoProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<DeepLinkRouter> pageRouterProvider;

  public MultiGameWithVoiceFragment_MembersInjector(Provider<Gson> gson2Provider, Provider<CommonApi> commonApiProvider, Provider<StatisticRepo> statisticRepoProvider, Provider<Gson> gsonProvider, Provider<EventBus> eventBusProvider, Provider<DeepLinkRouter> pageRouterProvider) {
    this.gson2Provider = gson2Provider;
    this.commonApiProvider = commonApiProvider;
    this.statisticRepoProvider = statisticRepoProvider;
    this.gsonProvider = gsonProvider;
    this.eventBusProvider = eventBusProvider;
    this.pageRouterProvider = pageRouterProvider;
  }

  public static MembersInjector<MultiGameWithVoiceFragment> create(Provider<Gson> gson2Provider, Provider<CommonApi> commonApiProvider, Provider<StatisticRepo> statisticRepoProvider, Provider<Gson> gsonProvider, Provider<EventBus> eventBusProvider, Provider<DeepLinkRouter> pageRouterProvider) {
    return new MultiGameWithVoiceFragment_MembersInjector(gson2Provider, commonApiProvider, statisticRepoProvider, gsonProvider, eventBusProvider, pageRouterProvider);
  }

  @Override
  public void injectMembers(MultiGameWithVoiceFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Reuses the parent injector's helpers so the inherited fields are set exactly as for a plain
    // PlayGameFragment, and before the subclass's own fields.
    PlayGameFragment_MembersInjector.injectStatisticRepo(instance, statisticRepoProvider);
    PlayGameFragment_MembersInjector.injectGson(instance, gsonProvider);
    PlayGameFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    PlayGameFragment_MembersInjector.injectPageRouter(instance, pageRouterProvider);
    instance.gson2 = gson2Provider.get();
    instance.commonApi = commonApiProvider.get();
  }

  /**
   * Static setter for callers that hold a provider but no injector; each call fetches a new value
   * from the provider.
   */
  public static void injectGson2(MultiGameWithVoiceFragment instance, Provider<Gson> gson2Provider) {
    instance.gson2 = gson2Provider.get();
  }

  public static void injectCommonApi(MultiGameWithVoiceFragment instance, Provider<CommonApi> commonApiProvider) {
    instance.commonApi = commonApiProvider.get();
  }
}
