/*
 * Dagger members injector for LiveViewerHeadMoreDialog. It keeps one Provider<EventBus> and, in
 * injectMembers, writes provider.get() into the dialog's package-visible eventBus field. create is
 * a static factory that does the same as the constructor.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Sets the injected fields of LiveViewerHeadMoreDialog.
 */
public final class LiveViewerHeadMoreDialog_MembersInjector implements MembersInjector<LiveViewerHeadMoreDialog> {
  private final Provider<EventBus> eventBusProvider;

  public LiveViewerHeadMoreDialog_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<LiveViewerHeadMoreDialog> create(Provider<EventBus> eventBusProvider) {
    return new LiveViewerHeadMoreDialog_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(LiveViewerHeadMoreDialog instance) {
    // A null dialog is rejected with a NullPointerException before the field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried once per injection.
    instance.eventBus = eventBusProvider.get();
  }
}
