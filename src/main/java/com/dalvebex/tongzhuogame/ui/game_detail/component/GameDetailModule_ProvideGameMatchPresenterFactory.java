/*
 * Supplies a GameMatchPresenter by feeding the GameMatchPresenterImpl from presenterProvider into
 * GameDetailModule.provideGameMatchPresenter. Only the module and the provider are held, and no
 * result is cached.
 */
package com.dalvebex.tongzhuogame.ui.game_detail.component;

import com.dalvebex.tongzhuogame.ui.game_detail.GameMatchPresenterImpl;
import com.dalvebex.tongzhuogame.ui.game_detail.presenter.GameMatchPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GameDetailModule_ProvideGameMatchPresenterFactory implements Factory<GameMatchPresenter> {
  private final GameDetailModule module;
  private final Provider<GameMatchPresenterImpl> presenterProvider;

  public GameDetailModule_ProvideGameMatchPresenterFactory(GameDetailModule module, Provider<GameMatchPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public GameMatchPresenter get() {
    // Each call resolves the provider and invokes the module anew. A null result is rejected with
    // a NullPointerException bearing the message below.
    return Preconditions.checkNotNull(module.provideGameMatchPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GameMatchPresenter> create(GameDetailModule module, Provider<GameMatchPresenterImpl> presenterProvider) {
    return new GameDetailModule_ProvideGameMatchPresenterFactory(module, presenterProvider);
  }
}
