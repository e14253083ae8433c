/*
 * Fills the four @Inject fields of BaseGameResultFragment from Dagger providers. injectMembers
 * sets all of them at once, and the static helpers set one field each so other injectors can reuse
 * them.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import android.content.res.Resources;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class BaseGameResultFragment_MembersInjector implements MembersInjector<BaseGameResultFragment> {
  /**
   * One provider per injected field. get() is called at each injection, not stored.
   */
  private final Provider<Resources> resourcesProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<DeepLinkRouter> routerProvider;
  private final Provider<StatisticRepo> statisticRepoProvider;

  public BaseGameResultFragment_MembersInjector(Provider<Resources> resourcesProvider, Provider<EventBus> eventBusProvider, Provider<DeepLinkRouter> routerProvider, Provider<StatisticRepo> statisticRepoProvider) {
    this.resourcesProvider = resourcesProvider;
    this.eventBusProvider = eventBusProvider;
    this.routerProvider = routerProvider;
    this.statisticRepoProvider = statisticRepoProvider;
  }

  /**
   * This is the static entry point Dagger components use; it only wraps the constructor.
   */
  public static MembersInjector<BaseGameResultFragment> create(Provider<Resources> resourcesProvider, Provider<EventBus> eventBusProvider, Provider<DeepLinkRouter> routerProvider, Provider<StatisticRepo> statisticRepoProvider) {
    return new BaseGameResultFragment_MembersInjector(resourcesProvider, eventBusProvider, routerProvider, statisticRepoProvider);
  }

  @Override
  public void injectMembers(BaseGameResultFragment instance) {
    // This makes a null instance fail at once with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every field is assigned in this order on each call, and earlier values are overwritten.
    instance.resources = resourcesProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.router = routerProvider.get();
    instance.statisticRepo = statisticRepoProvider.get();
  }

  /**
   * These single-field setters let an injector for a related type assign this field without
   * building a whole injector.
   */
  public static void injectResources(BaseGameResultFragment instance, Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }

  public static void injectEventBus(BaseGameResultFragment instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectRouter(BaseGameResultFragment instance, Provider<DeepLinkRouter> routerProvider) {
    instance.router = routerProvider.get();
  }

  public static void injectStatisticRepo(BaseGameResultFragment instance, Provider<StatisticRepo> statisticRepoProvider) {
    instance.statisticRepo = statisticRepoProvider.get();
  }
}
