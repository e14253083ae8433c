/*
 * Supplies a FeedListView to Dagger. On each get it asks the presenter provider for a
 * FeedListPresenter and hands it to DataModule.provideFeedListView, then returns what that method
 * builds. create and the constructor only store the module and the provider, so nothing is built
 * until get runs.
 */
package com.dalvebex.tongzhuogame.ui.home.injection;

import com.dalvebex.tongzhuogame.ui.feed_list.FeedListPresenter;
import com.dalvebex.tongzhuogame.ui.feed_list.contract.FeedListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedListViewModule_ProvidePresenterFactory implements Factory<FeedListView> {
    private final DataModule module;
    private final Provider<FeedListPresenter> presenterProvider;

    public FeedListViewModule_ProvidePresenterFactory(DataModule module, Provider<FeedListPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public FeedListView get() {
        // A null from provideFeedListView fails here with a NullPointerException carrying the
        // message below, so it is never injected.
        return Preconditions.checkNotNull(module.provideFeedListView(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FeedListView> create(DataModule module, Provider<FeedListPresenter> presenterProvider) {
        return new FeedListViewModule_ProvidePresenterFactory(module, presenterProvider);
    }
}
