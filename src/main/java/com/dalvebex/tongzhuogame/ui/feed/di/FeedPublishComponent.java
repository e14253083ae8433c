/*
 * Declares the per-activity publish graph: it depends on ApplicationComponent, uses
 * FeedPublishModule and FeedApiModule, fills FeedPublishActivity and FeedPublishFragment, and
 * hands out the presenter.
 */
package com.dalvebex.tongzhuogame.ui.feed.di;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.model.feed.FeedApiModule;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.ui.feed.FeedPublishActivity;
import com.dalvebex.tongzhuogame.ui.feed.FeedPublishFragment;
import com.dalvebex.tongzhuogame.ui.feed.mvp.FeedPublishPresenter;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {FeedPublishModule.class, FeedApiModule.class})
public interface FeedPublishComponent {

    void inject(FeedPublishActivity activity);

    void inject(FeedPublishFragment fragment);

    // Scoped with the component, so repeated calls return one presenter.
    FeedPublishPresenter presenter();
}
