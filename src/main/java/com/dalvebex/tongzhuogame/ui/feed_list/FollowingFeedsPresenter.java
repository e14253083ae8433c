/*
 * Pages the followed users' feeds by handing the cursor straight to getFollowingFeeds and
 * unwrapping the returned list. The signed-in uid is read on every page request, so after a login
 * the next load asks for the new user's feeds.
 */
package com.dalvebex.tongzhuogame.ui.feed_list;

import android.content.Context;

import com.dalvebex.model.count_limit.CountLimitApi;
import com.dalvebex.model.feed.FeedApi;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.UserRepo;

import im.ChatMessageRepo;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/** The feeds of the users the signed-in user follows. */
public class FollowingFeedsPresenter extends FeedPagePresenter {

    @Inject
    FollowingFeedsPresenter(EventBus eventBus, UserRepo userRepo, ChatMessageRepo chatMessageRepo,
                            CountLimitApi countLimitApi, FollowRepo followRepo, FeedApi feedApi, Context context,
                            OkHttpClient okHttpClient) {
        super(eventBus, null);
        setPages(cursor -> feedApi.getFollowingFeeds(com.dalvebex.tongzhuogame.app.AppLike.selfUid(), cursor)
                .map(feeds -> feeds.feeds()));
    }
}
