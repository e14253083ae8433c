/*
 * Supplies a GameDetailPresenter by passing the GameDetailPresenterImpl from presenterProvider to
 * GameDetailModule.provideGameDetailPresenter. Both collaborators are set once in the constructor,
 * and the factory remembers no earlier result.
 */
package com.dalvebex.tongzhuogame.ui.game_detail.component;

import com.dalvebex.tongzhuogame.ui.game_detail.GameDetailPresenterImpl;
import com.dalvebex.tongzhuogame.ui.game_detail.presenter.GameDetailPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GameDetailModule_ProvideGameDetailPresenterFactory implements Factory<GameDetailPresenter> {
  private final GameDetailModule module;
  private final Provider<GameDetailPresenterImpl> presenterProvider;

  public GameDetailModule_ProvideGameDetailPresenterFactory(GameDetailModule module, Provider<GameDetailPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public GameDetailPresenter get() {
    // A fresh provider lookup and module call happen on each get(). If the module yields null,
    // checkNotNull throws NullPointerException instead.
    return Preconditions.checkNotNull(module.provideGameDetailPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GameDetailPresenter> create(GameDetailModule module, Provider<GameDetailPresenterImpl> presenterProvider) {
    return new GameDetailModule_ProvideGameDetailPresenterFactory(module, presenterProvider);
  }
}
