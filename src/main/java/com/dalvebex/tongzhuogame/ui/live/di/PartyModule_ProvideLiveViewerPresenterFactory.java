/*
 * Adapts PartyModule.provideLiveViewerPresenter to Dagger's Factory interface. get() asks the
 * stored provider for a LiveViewerPresenterImpl, returns whatever the module method gives back for
 * it, and rejects null with a NullPointerException. create() does nothing beyond calling the
 * constructor.
 */
package com.dalvebex.tongzhuogame.ui.live.di;

import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerPresenterImpl;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.LiveViewerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PartyModule_ProvideLiveViewerPresenterFactory implements Factory<LiveViewerPresenter> {
  private final PartyModule module;
  private final Provider<LiveViewerPresenterImpl> presenterProvider;

  public PartyModule_ProvideLiveViewerPresenterFactory(PartyModule module, Provider<LiveViewerPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LiveViewerPresenter get() {
    // No instance is cached here. Each call reaches the provider again, so sharing is decided by
    // how LiveViewerPresenterImpl is bound.
    return Preconditions.checkNotNull(module.provideLiveViewerPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LiveViewerPresenter> create(PartyModule module, Provider<LiveViewerPresenterImpl> presenterProvider) {
    return new PartyModule_ProvideLiveViewerPresenterFactory(module, presenterProvider);
  }
}
