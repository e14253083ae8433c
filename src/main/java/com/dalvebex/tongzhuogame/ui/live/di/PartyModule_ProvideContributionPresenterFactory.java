/*
 * Exposes PartyModule.provideContributionPresenter as a Dagger Factory. Each get() fetches a
 * ContributionPresenterImpl from the stored provider, hands it to the module method and returns
 * the result. A null result throws a NullPointerException carrying the given message. create()
 * only wraps the constructor.
 */
package com.dalvebex.tongzhuogame.ui.live.di;

import com.dalvebex.tongzhuogame.ui.live.live_viewer.ContributionPresenterImpl;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.ContributionPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PartyModule_ProvideContributionPresenterFactory implements Factory<ContributionPresenter> {
  private final PartyModule module;
  private final Provider<ContributionPresenterImpl> presenterProvider;

  public PartyModule_ProvideContributionPresenterFactory(PartyModule module, Provider<ContributionPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ContributionPresenter get() {
    // The provider is queried on every call, so whether callers share one
    // ContributionPresenterImpl depends on that class's binding, not on this factory.
    return Preconditions.checkNotNull(module.provideContributionPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContributionPresenter> create(PartyModule module, Provider<ContributionPresenterImpl> presenterProvider) {
    return new PartyModule_ProvideContributionPresenterFactory(module, presenterProvider);
  }
}
