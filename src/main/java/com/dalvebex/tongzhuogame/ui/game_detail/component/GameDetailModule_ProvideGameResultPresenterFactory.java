/*
 * Supplies a GameResultPresenter by passing the GameResultPresenterImpl from presenterProvider to
 * GameDetailModule.provideGameResultPresenter. The module and the provider are its only state, and
 * it caches nothing.
 */
package com.dalvebex.tongzhuogame.ui.game_detail.component;

import com.dalvebex.tongzhuogame.ui.game_detail.GameResultPresenterImpl;
import com.dalvebex.tongzhuogame.ui.game_detail.presenter.GameResultPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GameDetailModule_ProvideGameResultPresenterFactory implements Factory<GameResultPresenter> {
  private final GameDetailModule module;
  private final Provider<GameResultPresenterImpl> presenterProvider;

  public GameDetailModule_ProvideGameResultPresenterFactory(GameDetailModule module, Provider<GameResultPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public GameResultPresenter get() {
    // The provider and the module method both run on every get(). A null from the module throws
    // NullPointerException rather than reaching the caller.
    return Preconditions.checkNotNull(module.provideGameResultPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GameResultPresenter> create(GameDetailModule module, Provider<GameResultPresenterImpl> presenterProvider) {
    return new GameDetailModule_ProvideGameResultPresenterFactory(module, presenterProvider);
  }
}
