/*
 * Wraps PartyModule.provideOnlinePresenter for Dagger. get() takes an OnlinePresenterImpl from the
 * stored provider, routes it through the module method and returns it. Preconditions.checkNotNull
 * throws a NullPointerException if that method ever yields null. create() is a static shortcut for
 * the constructor.
 */
package com.dalvebex.tongzhuogame.ui.live.di;

import com.dalvebex.tongzhuogame.ui.live.live_viewer.OnlinePresenterImpl;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.OnlinePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PartyModule_ProvideOnlinePresenterFactory implements Factory<OnlinePresenter> {
  private final PartyModule module;
  private final Provider<OnlinePresenterImpl> presenterProvider;

  public PartyModule_ProvideOnlinePresenterFactory(PartyModule module, Provider<OnlinePresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public OnlinePresenter get() {
    // Every call re-asks the provider, so this factory adds no caching of its own.
    return Preconditions.checkNotNull(module.provideOnlinePresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OnlinePresenter> create(PartyModule module, Provider<OnlinePresenterImpl> presenterProvider) {
    return new PartyModule_ProvideOnlinePresenterFactory(module, presenterProvider);
  }
}
