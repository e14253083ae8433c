/*
 * Provides a MatchView for Dagger: get fetches a MatchPresenter and returns
 * DataModule.provideMatchView applied to it. The factory holds no other state, so each get repeats
 * both the provider call and the module call.
 */
package com.dalvebex.tongzhuogame.ui.home.injection;

import com.dalvebex.tongzhuogame.ui.home.MatchPresenter;
import com.dalvebex.tongzhuogame.ui.home.presenter.MatchView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MatchViewModule_ProvidePresenterFactory implements Factory<MatchView> {
    private final DataModule module;
    private final Provider<MatchPresenter> presenterProvider;

    public MatchViewModule_ProvidePresenterFactory(DataModule module, Provider<MatchPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MatchView get() {
        // A null from the module throws NullPointerException here.
        return Preconditions.checkNotNull(module.provideMatchView(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MatchView> create(DataModule module, Provider<MatchPresenter> presenterProvider) {
        return new MatchViewModule_ProvidePresenterFactory(module, presenterProvider);
    }
}
