/*
 * Fills the three injected fields of a PkDetailDialog from Dagger providers. The constructor, or
 * the static create shortcut, keeps a Gson, an EventBus and a ScreenLiveApi provider, and each
 * injectMembers call copies one get() from each provider into the instance.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import com.dalvebex.model.game_live.ScreenLiveApi;
import com.google.gson.Gson;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Sets the injected fields of PkDetailDialog.
 */
public final class PkDetailDialog_MembersInjector implements MembersInjector<PkDetailDialog> {
  private final Provider<Gson> gsonProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<ScreenLiveApi> screenLiveApiProvider;

  public PkDetailDialog_MembersInjector(Provider<Gson> gsonProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ScreenLiveApi> screenLiveApiProvider) {
    this.gsonProvider = gsonProvider;
    this.eventBusProvider = eventBusProvider;
    this.screenLiveApiProvider = screenLiveApiProvider;
  }

  public static MembersInjector<PkDetailDialog> create(Provider<Gson> gsonProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ScreenLiveApi> screenLiveApiProvider) {
    return new PkDetailDialog_MembersInjector(gsonProvider, eventBusProvider, screenLiveApiProvider);
  }

  @Override
  public void injectMembers(PkDetailDialog instance) {
    // A null instance fails fast here, before any provider is asked for a value, so no get() runs
    // for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() is called anew per injection, so whether dialogs share one object depends on the
    // scope of the binding behind the provider.
    instance.gson = gsonProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.screenLiveApi = screenLiveApiProvider.get();
  }
}
