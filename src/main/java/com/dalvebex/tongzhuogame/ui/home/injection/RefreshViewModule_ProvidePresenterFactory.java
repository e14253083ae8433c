/*
 * Creates the RefreshView binding from a FeedPresenter. get obtains the presenter through its
 * provider and returns the result of DataModule.provideRefreshView. create and the constructor
 * keep the module and the provider for use at get time.
 */
package com.dalvebex.tongzhuogame.ui.home.injection;

import com.dalvebex.tongzhuogame.ui.home.FeedPresenter;
import com.dalvebex.tongzhuogame.ui.home.presenter.RefreshView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RefreshViewModule_ProvidePresenterFactory implements Factory<RefreshView> {
    private final DataModule module;
    private final Provider<FeedPresenter> presenterProvider;

    public RefreshViewModule_ProvidePresenterFactory(DataModule module, Provider<FeedPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public RefreshView get() {
        // checkNotNull fails with NullPointerException and the message below if the module yields
        // null.
        return Preconditions.checkNotNull(module.provideRefreshView(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RefreshView> create(DataModule module, Provider<FeedPresenter> presenterProvider) {
        return new RefreshViewModule_ProvidePresenterFactory(module, presenterProvider);
    }
}
