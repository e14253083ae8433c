/*
 * Produces a FeedListView for injection from a FollowingFeedsPresenter. get fetches the presenter
 * from its provider and passes it to DataModule.provideFollowingFeedsView. The return type is the
 * same FeedListView as in the feed-list factory, but the view is built from the following-feeds
 * presenter.
 */
package com.dalvebex.tongzhuogame.ui.home.injection;

import com.dalvebex.tongzhuogame.ui.feed_list.FollowingFeedsPresenter;
import com.dalvebex.tongzhuogame.ui.feed_list.contract.FeedListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowingFeedsViewModule_ProvidePresenterFactory implements Factory<FeedListView> {
    private final DataModule module;
    private final Provider<FollowingFeedsPresenter> presenterProvider;

    public FollowingFeedsViewModule_ProvidePresenterFactory(DataModule module, Provider<FollowingFeedsPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public FeedListView get() {
        // Each call asks the provider again, and checkNotNull throws NullPointerException if the
        // module method returns null.
        return Preconditions.checkNotNull(module.provideFollowingFeedsView(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FeedListView> create(DataModule module, Provider<FollowingFeedsPresenter> presenterProvider) {
        return new FollowingFeedsViewModule_ProvidePresenterFactory(module, presenterProvider);
    }
}
