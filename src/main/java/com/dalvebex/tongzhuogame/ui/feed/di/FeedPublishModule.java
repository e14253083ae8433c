/*
 * Binds the presenter interface to FeedPublishPresenterImpl; the method returns its argument
 * unchanged, and @PerActivity keeps one instance per component.
 */
package com.dalvebex.tongzhuogame.ui.feed.di;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.tongzhuogame.ui.feed.FeedPublishPresenterImpl;
import com.dalvebex.tongzhuogame.ui.feed.mvp.FeedPublishPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class FeedPublishModule {

    @Provides
    @PerActivity
    FeedPublishPresenter providePresenter(FeedPublishPresenterImpl presenter) {
        return presenter;
    }
}
