/*
 * Dagger members injector for PartyDanmuTabFragment. It stores three providers, and on each
 * injectMembers call writes one value from each into the fragment's package-private fields.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import com.dalvebex.model.game_live.ScreenLiveApi;
import com.google.gson.Gson;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Sets the injected fields of PartyDanmuTabFragment.
 */
public final class PartyDanmuTabFragment_MembersInjector implements MembersInjector<PartyDanmuTabFragment> {
  private final Provider<ScreenLiveApi> screenLiveApiProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<EventBus> eventBusProvider;

  public PartyDanmuTabFragment_MembersInjector(Provider<ScreenLiveApi> screenLiveApiProvider,
      Provider<Gson> gsonProvider,
      Provider<EventBus> eventBusProvider) {
    this.screenLiveApiProvider = screenLiveApiProvider;
    this.gsonProvider = gsonProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<PartyDanmuTabFragment> create(Provider<ScreenLiveApi> screenLiveApiProvider,
      Provider<Gson> gsonProvider,
      Provider<EventBus> eventBusProvider) {
    return new PartyDanmuTabFragment_MembersInjector(screenLiveApiProvider, gsonProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(PartyDanmuTabFragment instance) {
    // A null fragment throws a NullPointerException before any field is touched or any provider is
    // asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are asked again on every call, so injecting the same fragment a second time
    // replaces all three fields with whatever the providers return then.
    instance.screenLiveApi = screenLiveApiProvider.get();
    instance.gson = gsonProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
