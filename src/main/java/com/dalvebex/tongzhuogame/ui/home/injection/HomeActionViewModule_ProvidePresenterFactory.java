/*
 * Hands Dagger a HomeActionView made from a GameTabPresenterImpl. get pulls the presenter from its
 * provider and returns what DataModule.provideHomeActionView produces for it. Every get call uses
 * the module instance that was passed to create.
 */
package com.dalvebex.tongzhuogame.ui.home.injection;

import com.dalvebex.tongzhuogame.ui.home.GameTabPresenterImpl;
import com.dalvebex.tongzhuogame.ui.home.presenter.HomeActionView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeActionViewModule_ProvidePresenterFactory implements Factory<HomeActionView> {
    private final DataModule module;
    private final Provider<GameTabPresenterImpl> presenterProvider;

    public HomeActionViewModule_ProvidePresenterFactory(DataModule module, Provider<GameTabPresenterImpl> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public HomeActionView get() {
        // A null result throws NullPointerException with the message below and never reaches the
        // injected field.
        return Preconditions.checkNotNull(module.provideHomeActionView(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HomeActionView> create(DataModule module, Provider<GameTabPresenterImpl> presenterProvider) {
        return new HomeActionViewModule_ProvidePresenterFactory(module, presenterProvider);
    }
}
