/*
 * Supplies a CpInvitePresenter by giving the CpInviteHelper from presenterProvider to
 * GameDetailModule.provideCpInvitePresenter. It stores only the module and the provider and keeps
 * no result between calls.
 */
package com.dalvebex.tongzhuogame.ui.game_detail.component;

import com.dalvebex.tongzhuogame.ui.game_detail.CpInviteHelper;
import com.dalvebex.tongzhuogame.ui.game_detail.presenter.CpInvitePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GameDetailModule_ProvideCpInvitePresenterFactory implements Factory<CpInvitePresenter> {
  private final GameDetailModule module;
  private final Provider<CpInviteHelper> presenterProvider;

  public GameDetailModule_ProvideCpInvitePresenterFactory(GameDetailModule module, Provider<CpInviteHelper> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CpInvitePresenter get() {
    // The provider and the module method both run on every call. A null return is turned into a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(module.provideCpInvitePresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CpInvitePresenter> create(GameDetailModule module, Provider<CpInviteHelper> presenterProvider) {
    return new GameDetailModule_ProvideCpInvitePresenterFactory(module, presenterProvider);
  }
}
