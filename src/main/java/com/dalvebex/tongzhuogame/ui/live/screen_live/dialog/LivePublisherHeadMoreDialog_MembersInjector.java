/*
 * Sets a dialog's eventBus from the provider given at creation; the static create and the
 * constructor build the same injector.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live.dialog;

import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Sets the injected fields of LivePublisherHeadMoreDialog.
 */
public final class LivePublisherHeadMoreDialog_MembersInjector implements MembersInjector<LivePublisherHeadMoreDialog> {
  private final Provider<EventBus> eventBusProvider;

  public LivePublisherHeadMoreDialog_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<LivePublisherHeadMoreDialog> create(Provider<EventBus> eventBusProvider) {
    return new LivePublisherHeadMoreDialog_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(LivePublisherHeadMoreDialog instance) {
    // A null dialog is rejected before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
  }
}
