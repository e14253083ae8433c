/*
 * Sets LivePartyThemeListFragment's eventBus and gson fields, in that order, from providers given
 * to the constructor or the static create. Every injectMembers call first rejects a null fragment
 * with NullPointerException, then reads each provider once and assigns the value directly, so
 * these fields must stay visible to this package.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live.party;

import com.google.gson.Gson;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Sets the injected fields of LivePartyThemeListFragment.
 */
public final class LivePartyThemeListFragment_MembersInjector implements MembersInjector<LivePartyThemeListFragment> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Gson> gsonProvider;

  public LivePartyThemeListFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<Gson> gsonProvider) {
    this.eventBusProvider = eventBusProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<LivePartyThemeListFragment> create(Provider<EventBus> eventBusProvider,
      Provider<Gson> gsonProvider) {
    return new LivePartyThemeListFragment_MembersInjector(eventBusProvider, gsonProvider);
  }

  @Override
  public void injectMembers(LivePartyThemeListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.gson = gsonProvider.get();
  }
}
