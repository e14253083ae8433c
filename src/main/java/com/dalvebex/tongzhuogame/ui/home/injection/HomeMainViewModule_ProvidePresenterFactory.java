/*
 * Yields a HomeMainView for injection. get resolves a HomePresenterImpl from the provider, passes
 * it to DataModule.provideHomeMainView and returns that method's value. create is the static entry
 * that builds the factory from the module and the provider.
 */
package com.dalvebex.tongzhuogame.ui.home.injection;

import com.dalvebex.tongzhuogame.ui.home.HomePresenterImpl;
import com.dalvebex.tongzhuogame.ui.home.presenter.HomeMainView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeMainViewModule_ProvidePresenterFactory implements Factory<HomeMainView> {
    private final DataModule module;
    private final Provider<HomePresenterImpl> presenterProvider;

    public HomeMainViewModule_ProvidePresenterFactory(DataModule module, Provider<HomePresenterImpl> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public HomeMainView get() {
        // If the module returns null, checkNotNull throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideHomeMainView(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HomeMainView> create(DataModule module, Provider<HomePresenterImpl> presenterProvider) {
        return new HomeMainViewModule_ProvidePresenterFactory(module, presenterProvider);
    }
}
