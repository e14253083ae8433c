/*
 * Dagger member injector for FirstCoinDialog: it holds one provider for each injected field and,
 * in injectMembers, takes a value from each provider and writes it into the dialog's
 * package-visible fields.
 */
package com.dalvebex.tongzhuogame.utils.widget;

import com.dalvebex.model.user_info.SelfInfoApi;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FirstCoinDialog_MembersInjector implements MembersInjector<FirstCoinDialog> {
  private final Provider<Gson> gsonProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<SelfInfoApi> selfInfoApiProvider;

  public FirstCoinDialog_MembersInjector(Provider<Gson> gsonProvider, Provider<EventBus> eventBusProvider,
      Provider<SelfInfoApi> selfInfoApiProvider) {
    this.gsonProvider = gsonProvider;
    this.eventBusProvider = eventBusProvider;
    this.selfInfoApiProvider = selfInfoApiProvider;
  }

  public static MembersInjector<FirstCoinDialog> create(Provider<Gson> gsonProvider,
      Provider<EventBus> eventBusProvider, Provider<SelfInfoApi> selfInfoApiProvider) {
    return new FirstCoinDialog_MembersInjector(gsonProvider, eventBusProvider, selfInfoApiProvider);
  }

  @Override
  public void injectMembers(FirstCoinDialog instance) {
    // Rejects null at once rather than failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so their scoping decides whether dialogs share the same
    // instances.
    instance.gson = gsonProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.selfInfoApi = selfInfoApiProvider.get();
  }
}
