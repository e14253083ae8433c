/*
 * Fills a LiveViewerFragment's six injected fields, reading each provider once per injectMembers
 * call. Unlike the activity injector, every field is assigned directly, with no base-class
 * helpers. The DeepLinkRouter value goes into the field named webRouter. create is a static
 * shorthand for the constructor, taking the same six providers in the same order.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import android.content.res.Resources;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.google.gson.Gson;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Sets the injected fields of LiveViewerFragment.
 */
public final class LiveViewerFragment_MembersInjector implements MembersInjector<LiveViewerFragment> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<DeepLinkRouter> deepLinkRouterProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<StatisticRepo> statisticRepoProvider;
  private final Provider<UserRepo> userRepoProvider;

  public LiveViewerFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<Gson> gsonProvider,
      Provider<DeepLinkRouter> deepLinkRouterProvider,
      Provider<Resources> resourcesProvider,
      Provider<StatisticRepo> statisticRepoProvider,
      Provider<UserRepo> userRepoProvider) {
    this.eventBusProvider = eventBusProvider;
    this.gsonProvider = gsonProvider;
    this.deepLinkRouterProvider = deepLinkRouterProvider;
    this.resourcesProvider = resourcesProvider;
    this.statisticRepoProvider = statisticRepoProvider;
    this.userRepoProvider = userRepoProvider;
  }

  public static MembersInjector<LiveViewerFragment> create(Provider<EventBus> eventBusProvider,
      Provider<Gson> gsonProvider,
      Provider<DeepLinkRouter> deepLinkRouterProvider,
      Provider<Resources> resourcesProvider,
      Provider<StatisticRepo> statisticRepoProvider,
      Provider<UserRepo> userRepoProvider) {
    return new LiveViewerFragment_MembersInjector(eventBusProvider, gsonProvider, deepLinkRouterProvider, resourcesProvider, statisticRepoProvider, userRepoProvider);
  }

  @Override
  public void injectMembers(LiveViewerFragment instance) {
    // A null fragment is refused before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in the constructor's parameter order. If a provider throws, the fields
    // after it stay unset, while the ones before it keep their values.
    instance.eventBus = eventBusProvider.get();
    instance.gson = gsonProvider.get();
    instance.webRouter = deepLinkRouterProvider.get();
    instance.resources = resourcesProvider.get();
    instance.statisticRepo = statisticRepoProvider.get();
    instance.userRepo = userRepoProvider.get();
  }
}
