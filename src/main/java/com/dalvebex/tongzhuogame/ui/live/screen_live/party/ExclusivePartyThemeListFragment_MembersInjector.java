/*
 * Sets the eventBus and gson fields that ExclusivePartyThemeListFragment inherits from
 * LivePartyThemeListFragment, taking a fresh value from each provider on every injectMembers call.
 * A null fragment throws NullPointerException before either provider is read. The providers come
 * from the constructor or the static create, in the order eventBus then gson.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live.party;

import com.google.gson.Gson;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Sets the injected fields of ExclusivePartyThemeListFragment.
 */
public final class ExclusivePartyThemeListFragment_MembersInjector implements MembersInjector<ExclusivePartyThemeListFragment> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Gson> gsonProvider;

  public ExclusivePartyThemeListFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<Gson> gsonProvider) {
    this.eventBusProvider = eventBusProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ExclusivePartyThemeListFragment> create(Provider<EventBus> eventBusProvider,
      Provider<Gson> gsonProvider) {
    return new ExclusivePartyThemeListFragment_MembersInjector(eventBusProvider, gsonProvider);
  }

  @Override
  public void injectMembers(ExclusivePartyThemeListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.gson = gsonProvider.get();
  }
}
