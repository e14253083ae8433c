/*
 * Provides a HomeGameContract by giving a HomeGamePresenter from its provider to
 * DataModule.provideHomeGamesView and returning the result. The factory keeps only the module and
 * the provider; the presenter is fetched on each get call.
 */
package com.dalvebex.tongzhuogame.ui.home.injection;

import com.dalvebex.tongzhuogame.ui.home.HomeGamePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeGamesViewModule_ProvidePresenterFactory implements Factory<HomeGameContract> {
    private final DataModule module;
    private final Provider<HomeGamePresenter> presenterProvider;

    public HomeGamesViewModule_ProvidePresenterFactory(DataModule module, Provider<HomeGamePresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public HomeGameContract get() {
        // checkNotNull makes a null from provideHomeGamesView fail with a NullPointerException.
        return Preconditions.checkNotNull(module.provideHomeGamesView(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HomeGameContract> create(DataModule module, Provider<HomeGamePresenter> presenterProvider) {
        return new HomeGamesViewModule_ProvidePresenterFactory(module, presenterProvider);
    }
}
