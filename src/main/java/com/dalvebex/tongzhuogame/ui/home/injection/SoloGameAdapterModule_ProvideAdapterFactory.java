/*
 * Supplies a SoloGameAdapter built from a SoloGamePresenter. Each get asks the provider for the
 * presenter and returns what DataModule.provideSoloGameAdapter makes of it. The factory stores
 * only the module and the provider.
 */
package com.dalvebex.tongzhuogame.ui.home.injection;

import com.dalvebex.tongzhuogame.ui.all_games.SoloGamePresenter;
import com.dalvebex.tongzhuogame.ui.all_games.contract.SoloGameAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoloGameAdapterModule_ProvideAdapterFactory implements Factory<SoloGameAdapter> {
    private final DataModule module;
    private final Provider<SoloGamePresenter> presenterProvider;

    public SoloGameAdapterModule_ProvideAdapterFactory(DataModule module, Provider<SoloGamePresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public SoloGameAdapter get() {
        // checkNotNull throws NullPointerException if provideSoloGameAdapter returns null, so a
        // null never reaches a consumer.
        return Preconditions.checkNotNull(module.provideSoloGameAdapter(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SoloGameAdapter> create(DataModule module, Provider<SoloGamePresenter> presenterProvider) {
        return new SoloGameAdapterModule_ProvideAdapterFactory(module, presenterProvider);
    }
}
