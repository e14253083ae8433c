/*
 * Backs RoomPresenter with PartyModule.provideRoomPresenter. Each get() gets a LiveRoomPresenter
 * from the stored provider, passes it through the module method and returns it. A null result
 * throws a NullPointerException. create() simply calls the constructor.
 */
package com.dalvebex.tongzhuogame.ui.live.di;

import com.dalvebex.tongzhuogame.ui.live.LiveRoomPresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.RoomPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PartyModule_ProvideRoomPresenterFactory implements Factory<RoomPresenter> {
  private final PartyModule module;
  private final Provider<LiveRoomPresenter> presenterProvider;

  public PartyModule_ProvideRoomPresenterFactory(PartyModule module, Provider<LiveRoomPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RoomPresenter get() {
    // The provider is asked on each call, so instance sharing follows the LiveRoomPresenter
    // binding.
    return Preconditions.checkNotNull(module.provideRoomPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RoomPresenter> create(PartyModule module, Provider<LiveRoomPresenter> presenterProvider) {
    return new PartyModule_ProvideRoomPresenterFactory(module, presenterProvider);
  }
}
