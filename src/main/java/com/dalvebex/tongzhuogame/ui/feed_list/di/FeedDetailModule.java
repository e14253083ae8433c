/*
 * Binds the FeedDetailPresenter interface to FeedDetailPresenterImpl, scoped so that one component
 * keeps a single presenter.
 */
package com.dalvebex.tongzhuogame.ui.feed_list.di;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.tongzhuogame.ui.feed_list.FeedDetailPresenterImpl;
import com.dalvebex.tongzhuogame.ui.feed_list.mvp.FeedDetailPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class FeedDetailModule {

    @Provides
    @PerActivity
    FeedDetailPresenter providePresenter(FeedDetailPresenterImpl presenter) {
        // The implementation is returned unchanged, so the interface and the implementation
        // resolve to the same object.
        return presenter;
    }
}
