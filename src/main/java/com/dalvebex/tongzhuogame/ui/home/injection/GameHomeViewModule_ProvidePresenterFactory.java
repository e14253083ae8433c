/*
 * Builds a GameHomeView for the injection graph. It takes a HomePresenter from its provider at get
 * time and passes it to DataModule.provideGameHomeView. The static create and the constructor just
 * keep the two references.
 */
package com.dalvebex.tongzhuogame.ui.home.injection;

import com.dalvebex.tongzhuogame.ui.home.HomePresenter;
import com.dalvebex.tongzhuogame.ui.home.presenter.GameHomeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameHomeViewModule_ProvidePresenterFactory implements Factory<GameHomeView> {
    private final DataModule module;
    private final Provider<HomePresenter> presenterProvider;

    public GameHomeViewModule_ProvidePresenterFactory(DataModule module, Provider<HomePresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public GameHomeView get() {
        // checkNotNull turns a null module result into a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideGameHomeView(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GameHomeView> create(DataModule module, Provider<HomePresenter> presenterProvider) {
        return new GameHomeViewModule_ProvidePresenterFactory(module, presenterProvider);
    }
}
