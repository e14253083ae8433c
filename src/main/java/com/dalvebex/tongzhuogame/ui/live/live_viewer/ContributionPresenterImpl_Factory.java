/*
 * Dagger factory for ContributionPresenterImpl: it stores providers for the event bus and the API.
 * On each get() it builds a new presenter from them and runs the members injector on it.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import com.dalvebex.model.game_live.ScreenLiveApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory: every get() builds a new ContributionPresenterImpl; the component caches it.
 */
public final class ContributionPresenterImpl_Factory implements Factory<ContributionPresenterImpl> {
  private final MembersInjector<ContributionPresenterImpl> membersInjector;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<ScreenLiveApi> screenLiveApiProvider;

  public ContributionPresenterImpl_Factory(MembersInjector<ContributionPresenterImpl> membersInjector,
      Provider<EventBus> eventBusProvider,
      Provider<ScreenLiveApi> screenLiveApiProvider) {
    this.membersInjector = membersInjector;
    this.eventBusProvider = eventBusProvider;
    this.screenLiveApiProvider = screenLiveApiProvider;
  }

  @Override
  public ContributionPresenterImpl get() {
    // Providers are read in constructor order, event bus then API; the returned object is the one
    // just built, after any injected fields are set.
    return MembersInjectors.injectMembers(membersInjector,
        new ContributionPresenterImpl(eventBusProvider.get(), screenLiveApiProvider.get()));
  }

  public static Factory<ContributionPresenterImpl> create(MembersInjector<ContributionPresenterImpl> membersInjector,
      Provider<EventBus> eventBusProvider,
      Provider<ScreenLiveApi> screenLiveApiProvider) {
    // Same argument order as the constructor.
    return new ContributionPresenterImpl_Factory(membersInjector, eventBusProvider, screenLiveApiProvider);
  }
}
