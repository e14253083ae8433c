/*
 * Serves PartyThemePresenter through PartyModule.providePartyThemePresenter. get() draws a
 * PartyThemePresenterImpl from the stored provider, passes it to the module method and returns the
 * result. A null return is refused with a NullPointerException. create() only constructs the
 * factory.
 */
package com.dalvebex.tongzhuogame.ui.live.di;

import com.dalvebex.tongzhuogame.ui.live.screen_live.party.PartyThemePresenterImpl;
import com.dalvebex.tongzhuogame.ui.live.screen_live.party.PartyThemePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PartyModule_ProvidePartyThemePresenterFactory implements Factory<PartyThemePresenter> {
  private final PartyModule module;
  private final Provider<PartyThemePresenterImpl> presenterProvider;

  public PartyModule_ProvidePartyThemePresenterFactory(PartyModule module, Provider<PartyThemePresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PartyThemePresenter get() {
    // The factory holds no instance of its own. Repeated calls return whatever the
    // PartyThemePresenterImpl provider gives each time.
    return Preconditions.checkNotNull(module.providePartyThemePresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PartyThemePresenter> create(PartyModule module, Provider<PartyThemePresenterImpl> presenterProvider) {
    return new PartyModule_ProvidePartyThemePresenterFactory(module, presenterProvider);
  }
}
