/*
 * Serves PartyRoomPresenter by calling PartyModule.providePartyRoomPresenter. Each get() obtains a
 * PartyRoomPresenterImpl from the stored provider, passes it through the module and returns the
 * result. A null return becomes a NullPointerException with the given message. create() merely
 * calls the constructor.
 */
package com.dalvebex.tongzhuogame.ui.live.di;

import com.dalvebex.tongzhuogame.ui.live.screen_live.party.PartyRoomPresenterImpl;
import com.dalvebex.tongzhuogame.ui.live.screen_live.party.PartyRoomPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PartyModule_ProvidePartyRoomPresenterFactory implements Factory<PartyRoomPresenter> {
  private final PartyModule module;
  private final Provider<PartyRoomPresenterImpl> presenterProvider;

  public PartyModule_ProvidePartyRoomPresenterFactory(PartyModule module, Provider<PartyRoomPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PartyRoomPresenter get() {
    // The provider is consulted on every get(), so one shared presenter results only if
    // PartyRoomPresenterImpl itself is bound that way.
    return Preconditions.checkNotNull(module.providePartyRoomPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PartyRoomPresenter> create(PartyModule module, Provider<PartyRoomPresenterImpl> presenterProvider) {
    return new PartyModule_ProvidePartyRoomPresenterFactory(module, presenterProvider);
  }
}
