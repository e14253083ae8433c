/*
 * Turns GameLiveModule.provideSoloGamePresenter into a Dagger Factory for SoloGamePresenter. get()
 * pulls a LiveSoloGamePresenter from the stored provider, runs it through the module method and
 * returns it. A null result is turned into a NullPointerException by Preconditions.checkNotNull.
 * create() is a static shortcut for the constructor.
 */
package com.dalvebex.tongzhuogame.ui.live.di;

import com.dalvebex.tongzhuogame.ui.game.live.LiveSoloGamePresenter;
import com.dalvebex.tongzhuogame.ui.all_games.contract.SoloGamePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameLiveModule_ProvideSoloGamePresenterFactory implements Factory<SoloGamePresenter> {
  private final GameLiveModule module;
  private final Provider<LiveSoloGamePresenter> presenterProvider;

  public GameLiveModule_ProvideSoloGamePresenterFactory(GameLiveModule module, Provider<LiveSoloGamePresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SoloGamePresenter get() {
    // Nothing is kept between calls. Each get() consults the provider again, so instance sharing
    // follows the binding of LiveSoloGamePresenter.
    return Preconditions.checkNotNull(module.provideSoloGamePresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SoloGamePresenter> create(GameLiveModule module, Provider<LiveSoloGamePresenter> presenterProvider) {
    return new GameLiveModule_ProvideSoloGamePresenterFactory(module, presenterProvider);
  }
}
