/*
 * Shows two child pages in a ViewPager: the followed users' feeds at index 0 and the nearby feeds
 * at index 1. Fields arrive through the DiscoverComponent obtained from the host, and the pager is
 * built once the view exists. Two main-thread bus handlers move the pager back to page 0, but only
 * while this fragment is resumed and its pager exists. Events that arrive at other times change
 * nothing.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.feed.event.FeedNewEvent;
import com.dalvebex.tongzhuogame.ui.feed_list.FollowingFeedsFragment;
import com.dalvebex.tongzhuogame.ui.feed_list.NearbyFeedsFragment;
import com.dalvebex.tongzhuogame.ui.home.event.SystemMsgEvent;
import com.dalvebex.tongzhuogame.ui.home.event.TabClickEvent;
import com.dalvebex.tongzhuogame.ui.home.injection.DiscoverComponent;

import im.ChatMessageRepo;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The feed tab (home position 3): the followed users' feeds (page 0) and the nearby feeds.
 */
public class FeedTabFragment extends BaseTZFragment {

    @Inject
    EventBus eventBus;
    @Inject
    UserInfoApi userInfoApi;
    @Inject
    ChatMessageRepo chatMessageRepo;

    /**
     * Null until onViewCreated runs, which is why the getter and the handlers below test it.
     */
    private ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_tab;
    }

    @Override
    protected void injectDependencies() {
        getComponent(DiscoverComponent.class).inject(this);
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void onViewCreated(View view) {
        mViewPager = view.findViewById(R.id.mViewPager);
        // The adapter uses the child fragment manager, so the page fragments belong to this
        // fragment and are restored with it. FragmentPagerAdapter calls getItem only when no
        // fragment for that position is already held.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gives the nearby page, and getCount limits positions
                // to 0 and 1.
                return position == 0 ? new FollowingFeedsFragment() : new NearbyFeedsFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.feed_tab_following : R.string.feed_tab_nearby);
            }
        });
    }

    /** The page shown: 0 is the followed users' feeds. */
    public int getCurrentPosition() {
        // Returns -1 when the view has not been created yet, so callers can tell "no page" apart
        // from page 0.
        return mViewPager == null ? -1 : mViewPager.getCurrentItem();
    }

    /** The unread badges live on the bottom bar; this page has none of its own. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemMsgEvent(SystemMsgEvent event) {
    }

    /** Tapping the feed tab again returns to the followed users' feeds. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabClick(TabClickEvent event) {
        // Index 3 is this tab's position on the home bar. Taps on other tabs are ignored, as are
        // taps while this fragment is not resumed.
        if (event.getTabIndex() == 3 && mViewPager != null && isResumed()) {
            mViewPager.setCurrentItem(0);
        }
    }

    /** A new feed shows on the followed page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFeedNew(FeedNewEvent event) {
        if (mViewPager != null && isResumed()) {
            mViewPager.setCurrentItem(0);
        }
    }
}
