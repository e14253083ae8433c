/*
 * Dagger members injector for VoiceChatFragment. It holds providers for EventBus, Gson and
 * DeepLinkRouter, and on each injectMembers call sets the matching three fields of the fragment.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.google.gson.Gson;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Sets the injected fields of VoiceChatFragment.
 */
public final class VoiceChatFragment_MembersInjector implements MembersInjector<VoiceChatFragment> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<DeepLinkRouter> deepLinkRouterProvider;

  public VoiceChatFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<Gson> gsonProvider,
      Provider<DeepLinkRouter> deepLinkRouterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.gsonProvider = gsonProvider;
    this.deepLinkRouterProvider = deepLinkRouterProvider;
  }

  public static MembersInjector<VoiceChatFragment> create(Provider<EventBus> eventBusProvider,
      Provider<Gson> gsonProvider,
      Provider<DeepLinkRouter> deepLinkRouterProvider) {
    return new VoiceChatFragment_MembersInjector(eventBusProvider, gsonProvider, deepLinkRouterProvider);
  }

  @Override
  public void injectMembers(VoiceChatFragment instance) {
    if (instance == null) {
      // A null fragment throws a NullPointerException before any field is written or any provider
      // is asked.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.gson = gsonProvider.get();
    // The DeepLinkRouter provider fills the field named webRouter. The field name is not derived
    // from the type, so both sides must match when either changes.
    instance.webRouter = deepLinkRouterProvider.get();
  }
}
