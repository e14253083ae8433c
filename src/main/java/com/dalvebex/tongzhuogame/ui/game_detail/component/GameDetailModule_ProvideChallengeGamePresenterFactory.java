/*
 * Supplies a ChallengeGamePresenter by taking a ChallengeGameDetailPresenter from
 * presenterProvider and passing it through GameDetailModule.provideChallengeGamePresenter. It
 * keeps no state beyond the module and the provider, and it caches nothing between calls.
 */
package com.dalvebex.tongzhuogame.ui.game_detail.component;

import com.dalvebex.tongzhuogame.ui.game_detail.ChallengeGameDetailPresenter;
import com.dalvebex.tongzhuogame.ui.game_detail.presenter.ChallengeGamePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GameDetailModule_ProvideChallengeGamePresenterFactory implements Factory<ChallengeGamePresenter> {
  private final GameDetailModule module;
  private final Provider<ChallengeGameDetailPresenter> presenterProvider;

  public GameDetailModule_ProvideChallengeGamePresenterFactory(GameDetailModule module, Provider<ChallengeGameDetailPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ChallengeGamePresenter get() {
    // Each call asks presenterProvider again and runs the module method again. A null result
    // throws NullPointerException with the message below instead of being returned.
    return Preconditions.checkNotNull(module.provideChallengeGamePresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChallengeGamePresenter> create(GameDetailModule module, Provider<ChallengeGameDetailPresenter> presenterProvider) {
    return new GameDetailModule_ProvideChallengeGamePresenterFactory(module, presenterProvider);
  }
}
