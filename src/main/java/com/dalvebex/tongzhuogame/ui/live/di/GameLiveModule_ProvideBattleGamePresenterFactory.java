/*
 * Wraps GameLiveModule.provideBattleGamePresenter as a Dagger Factory. Each get() takes a
 * LiveBattleGamePresenter from the stored provider, passes it through the module method and
 * returns the result. If the module method returns null, get() throws a NullPointerException with
 * the given message. create() only calls the constructor.
 */
package com.dalvebex.tongzhuogame.ui.live.di;

import com.dalvebex.tongzhuogame.ui.game.live.LiveBattleGamePresenter;
import com.dalvebex.tongzhuogame.ui.all_games.contract.BattleGamePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameLiveModule_ProvideBattleGamePresenterFactory implements Factory<BattleGamePresenter> {
  private final GameLiveModule module;
  private final Provider<LiveBattleGamePresenter> presenterProvider;

  public GameLiveModule_ProvideBattleGamePresenterFactory(GameLiveModule module, Provider<LiveBattleGamePresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public BattleGamePresenter get() {
    // The provider is asked on every call, so whether callers share a presenter depends on how
    // LiveBattleGamePresenter is bound, not on this factory.
    return Preconditions.checkNotNull(module.provideBattleGamePresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BattleGamePresenter> create(GameLiveModule module, Provider<LiveBattleGamePresenter> presenterProvider) {
    return new GameLiveModule_ProvideBattleGamePresenterFactory(module, presenterProvider);
  }
}
