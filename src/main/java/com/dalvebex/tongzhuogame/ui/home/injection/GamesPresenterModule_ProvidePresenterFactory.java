/*
 * Supplies the GamesPresenter contract. get obtains a BattlePresenter from the provider and lets
 * DataModule.provideGamesPresenter return it as a GamesPresenter. Nothing is resolved when create
 * constructs the factory; the presenter provider is consulted on every get.
 */
package com.dalvebex.tongzhuogame.ui.home.injection;

import com.dalvebex.tongzhuogame.ui.all_games.BattlePresenter;
import com.dalvebex.tongzhuogame.ui.all_games.contract.GamesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GamesPresenterModule_ProvidePresenterFactory implements Factory<GamesPresenter> {
    private final DataModule module;
    private final Provider<BattlePresenter> presenterProvider;

    public GamesPresenterModule_ProvidePresenterFactory(DataModule module, Provider<BattlePresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public GamesPresenter get() {
        // A null from the module method is rejected here with a NullPointerException.
        return Preconditions.checkNotNull(module.provideGamesPresenter(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GamesPresenter> create(DataModule module, Provider<BattlePresenter> presenterProvider) {
        return new GamesPresenterModule_ProvidePresenterFactory(module, presenterProvider);
    }
}
