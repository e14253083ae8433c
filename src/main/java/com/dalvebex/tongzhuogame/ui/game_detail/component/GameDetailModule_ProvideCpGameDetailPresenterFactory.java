/*
 * Supplies a CpGameDetailPresenter by handing the CpGameDetail from presenterProvider to
 * GameDetailModule.provideCpGameDetailPresenter. The module and the provider are fixed at
 * construction, and no result is kept.
 */
package com.dalvebex.tongzhuogame.ui.game_detail.component;

import com.dalvebex.tongzhuogame.ui.game_detail.CpGameDetail;
import com.dalvebex.tongzhuogame.ui.game_detail.presenter.CpGameDetailPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GameDetailModule_ProvideCpGameDetailPresenterFactory implements Factory<CpGameDetailPresenter> {
  private final GameDetailModule module;
  private final Provider<CpGameDetail> presenterProvider;

  public GameDetailModule_ProvideCpGameDetailPresenterFactory(GameDetailModule module, Provider<CpGameDetail> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CpGameDetailPresenter get() {
    // Every get() resolves the provider and calls the module again. A null from the module becomes
    // a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(module.provideCpGameDetailPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CpGameDetailPresenter> create(GameDetailModule module, Provider<CpGameDetail> presenterProvider) {
    return new GameDetailModule_ProvideCpGameDetailPresenterFactory(module, presenterProvider);
  }
}
