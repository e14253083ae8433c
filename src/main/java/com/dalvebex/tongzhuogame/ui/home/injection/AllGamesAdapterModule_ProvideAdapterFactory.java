/*
 * Produces an AllGamesAdapter by passing the presenter from its provider to
 * DataModule.provideAllGamesAdapter, which returns that same presenter. Each get() asks the
 * provider again; the module instance is the one passed at construction.
 */
package com.dalvebex.tongzhuogame.ui.home.injection;

import com.dalvebex.tongzhuogame.ui.all_games.AllGamesPresenter;
import com.dalvebex.tongzhuogame.ui.all_games.contract.AllGamesAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AllGamesAdapterModule_ProvideAdapterFactory implements Factory<AllGamesAdapter> {
    private final DataModule module;
    private final Provider<AllGamesPresenter> presenterProvider;

    public AllGamesAdapterModule_ProvideAdapterFactory(DataModule module, Provider<AllGamesPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public AllGamesAdapter get() {
        // A null from the module method, which is not marked @Nullable, throws
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(module.provideAllGamesAdapter(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AllGamesAdapter> create(DataModule module, Provider<AllGamesPresenter> presenterProvider) {
        return new AllGamesAdapterModule_ProvideAdapterFactory(module, presenterProvider);
    }
}
