/*
 * Shows the followed users' feeds on the feed tab, using the presenter taken from
 * DiscoverComponent. The first load reloads the first page through refreshFeeds, and so does each
 * feed-notice, follow or login event. Results come back through showNearbyFeeds, which lets the
 * base class see them and then binds them. A tap on the tab scrolls to the top only when this
 * fragment is the visible one. Promotion tails open their link through the deep-link router.
 */
package com.dalvebex.tongzhuogame.ui.feed_list;

import com.dalvebex.model.feed.FeedInfo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.ui.feed_list.adapter.CircleOfFriendsAdapter;
import com.dalvebex.tongzhuogame.ui.home.FeedNoticeUpdateEvent;
import com.dalvebex.tongzhuogame.ui.home.event.TabClickEvent;
import com.dalvebex.tongzhuogame.ui.home.injection.DiscoverComponent;
import com.dalvebex.tongzhuogame.ui.login.event.LoginSuccessEvent;
import com.dalvebex.tongzhuogame.ui.relationship.event.FollowEvent;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The feed tab's first page: the feeds of the users the user follows. */
public class FollowingFeedsFragment extends CircleOfFriendsFragment {

    @Inject
    DeepLinkRouter router;

    @Override
    protected void injectDependencies() {
        // Fields are injected before the presenter is taken, and both come from the host's
        // DiscoverComponent.
        DiscoverComponent component = getComponent(DiscoverComponent.class);
        component.inject(this);
        presenter = component.followingFeedsView();
    }

    @Override
    protected int getFeedType() {
        return CircleOfFriendsAdapter.MODE_FOLLOWING;
    }

    @Override
    protected String getTrackPage() {
        return "following";
    }

    @Override
    public String getFromPage() {
        return "feed_follow";
    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
        refreshFeeds();
    }

    @Override
    void onRetryRequest() {
        // retry reloads from the first page with the uid of the last load.
        presenter.retry();
    }

    @Override
    void refreshFeeds() {
        // A null cursor makes this a refresh that cancels any load still running.
        presenter.loadNearbyFeeds(AppLike.selfUid(), null);
    }

    @Override
    public void showNearbyFeeds(List<FeedInfo> feeds, boolean isRefresh, boolean noMore) {
        // The base class sees the result first; bindFeeds then places the feeds in the list.
        super.showNearbyFeeds(feeds, isRefresh, noMore);
        bindFeeds(feeds, isRefresh, noMore);
    }

    @Override
    public void onPromotionTailClick(FeedInfo feed) {
        router.handleDeepLink(getActivity(), feed.promotion_to_url());
    }

    /**
     * Subscribers run on the main thread, so each reload may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedNoticeUpdate(FeedNoticeUpdateEvent event) {
        refreshFeeds();
    }

    /** A tap on the feed tab while it shows scrolls to the top. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabClick(TabClickEvent event) {
        // getUserVisibleHint keeps a tab tap from scrolling this list while another page is
        // showing.
        if (event.getTabIndex() == 3 && getUserVisibleHint()) {
            mFeedsRv.scrollToPosition(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFollowing(FollowEvent event) {
        refreshFeeds();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        refreshFeeds();
    }
}
