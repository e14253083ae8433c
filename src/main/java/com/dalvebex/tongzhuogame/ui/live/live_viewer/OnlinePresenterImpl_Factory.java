/*
 * Dagger factory for OnlinePresenterImpl. Each get() fetches an EventBus and a UserRepo from their
 * providers, calls the constructor, then runs the members injector over the new object before
 * returning it.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import com.dalvebex.model.user_info.UserRepo;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory: every get() builds a new OnlinePresenterImpl; the component caches it.
 */
public final class OnlinePresenterImpl_Factory implements Factory<OnlinePresenterImpl> {
  private final MembersInjector<OnlinePresenterImpl> membersInjector;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<UserRepo> userRepoProvider;

  public OnlinePresenterImpl_Factory(MembersInjector<OnlinePresenterImpl> membersInjector,
      Provider<EventBus> eventBusProvider,
      Provider<UserRepo> userRepoProvider) {
    this.membersInjector = membersInjector;
    this.eventBusProvider = eventBusProvider;
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public OnlinePresenterImpl get() {
    // The providers are asked again on each call, so the presenter receives whatever those
    // providers hand out at that moment. Member injection runs only after construction.
    return MembersInjectors.injectMembers(membersInjector,
        new OnlinePresenterImpl(eventBusProvider.get(), userRepoProvider.get()));
  }

  /**
   * Entry point the component uses to wire the three providers. It only stores them, and nothing
   * is resolved until get().
   */
  public static Factory<OnlinePresenterImpl> create(MembersInjector<OnlinePresenterImpl> membersInjector,
      Provider<EventBus> eventBusProvider,
      Provider<UserRepo> userRepoProvider) {
    return new OnlinePresenterImpl_Factory(membersInjector, eventBusProvider, userRepoProvider);
  }
}
