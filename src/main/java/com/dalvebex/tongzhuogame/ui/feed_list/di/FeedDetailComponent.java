/*
 * Dagger component under @PerActivity scope that draws app-wide bindings from ApplicationComponent
 * and feed, user, blacklist, game, third-party game and group bindings from its modules. The
 * callers inject a FeedListActivity or a FeedDetailFragment into it and get the feed detail
 * presenter from it.
 */
package com.dalvebex.tongzhuogame.ui.feed_list.di;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.model.blacklists.BlacklistsApiModule;
import com.dalvebex.model.feed.FeedApiModule;
import com.dalvebex.model.game.GameModule;
import com.dalvebex.model.game.third_party.ThirdPartyGameModule;
import com.dalvebex.model.group.GroupModule;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.ui.feed_list.FeedDetailFragment;
import com.dalvebex.tongzhuogame.ui.feed_list.FeedListActivity;
import com.dalvebex.tongzhuogame.ui.feed_list.mvp.FeedDetailPresenter;

import dagger.Component;

/** The feed list screen's component; its detail page injects from it. */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {FeedDetailModule.class, FeedApiModule.class,
        UserInfoModule.class, BlacklistsApiModule.class, GameModule.class, ThirdPartyGameModule.class, GroupModule.class})
public interface FeedDetailComponent {

    void inject(FeedListActivity activity);

    void inject(FeedDetailFragment fragment);

    // Since the presenter binding is @PerActivity, repeated calls on one component instance return
    // the same presenter.
    FeedDetailPresenter presenter();
}
