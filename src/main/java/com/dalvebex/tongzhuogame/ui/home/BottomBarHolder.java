/*
 * Ties the home screen's bottom bar to a pager that can stop swiping, and turns tab choices into
 * event-bus posts. The constructor stores its collaborators, then setupTabs builds the
 * HomeAdapter, sizes it by login state and installs the tab listener. The same FragmentManager
 * serves both the adapter and the tag lookup in isFeedTabAtTop. The other public methods forward
 * badge, count, selection and visibility changes to the bar.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.BindView;

import com.hyphenate.chat.EMClient;
import com.dalvebex.common.base.BaseViewHolder2;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.ui.home.adapter.HomeAdapter;
import com.dalvebex.tongzhuogame.ui.home.event.SystemMsgEvent;
import com.dalvebex.tongzhuogame.ui.home.event.GameType;
import com.dalvebex.tongzhuogame.ui.home.event.MutableCounter;
import com.dalvebex.tongzhuogame.ui.home.event.TabClickEvent;
import com.dalvebex.tongzhuogame.utils.bottombar.CenterFloatingBottomBar;
import com.dalvebex.tongzhuogame.utils.widget.NoScrollViewPager;

import org.greenrobot.eventbus.EventBus;

public class BottomBarHolder extends BaseViewHolder2 {

    /**
     * Full tab count; a guest, or a user whose profile still needs completing, gets one fewer, so
     * the adapter holds 5 or 4 pages.
     */
    private static final int DEFAULT_TAB_COUNT = 5;

    @BindView(R.id.mBottomBar)
    CenterFloatingBottomBar mBottomBar;
    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;

    private Context context;
    private EventBus eventBus;
    private HomeAdapter adapter;
    private FragmentManager fragmentManager;

    protected BottomBarHolder(View itemView, FragmentManager fragmentManager, Context context, EventBus bus) {
        super(itemView);
        this.context = context;
        this.eventBus = bus;
        this.fragmentManager = fragmentManager;
        // setupTabs uses mBottomBar and mViewPager, so both must already be bound when it runs.
        setupTabs(fragmentManager);
    }

    @Override
    public void release() {
        super.release();
        // Only context is dropped here; the bus, adapter and fragment manager stay referenced.
        context = null;
    }

    public boolean isFeedTabAtTop() {
        // Finds the fragment the adapter made for position 3 by its tag; false while it doesn't
        // exist or isn't a FeedTabFragment.
        Fragment fragment = fragmentManager.findFragmentByTag("android:switcher:" + mViewPager.getId() + ":" + adapter.getItemId(3));
        if (fragment != null && fragment instanceof FeedTabFragment) {
            return ((FeedTabFragment) fragment).getCurrentPosition() == 0;
        }
        return false;
    }

    public void refreshAdapter() {
        // Restores the full count, e.g. from the 4 set for a guest to 5; notifyDataSetChanged
        // makes the pager pick up the fifth page.
        adapter.setCount(DEFAULT_TAB_COUNT);
        adapter.notifyDataSetChanged();
    }

    public void clearBadges() {
        mBottomBar.onHidden();
    }

    public void showBadges() {
        mBottomBar.onShown();
    }

    private void setupTabs(FragmentManager manager) {
        mBottomBar.setupWithViewPager(mViewPager);
        adapter = new HomeAdapter(manager);
        if (AppLike.isLogin() && !AppLike.checkNeedPerfectInfo(AppLike.selfInfo())) {
            adapter.setCount(DEFAULT_TAB_COUNT);
        } else {
            adapter.setCount(DEFAULT_TAB_COUNT - 1);
        }
        mViewPager.setAdapter(adapter);
        // A limit of 4 neighbours on each side keeps all five pages instantiated, whichever tab is
        // current.
        mViewPager.setOffscreenPageLimit(4);
        mBottomBar.setCurrentItem(0);

        mBottomBar.setOnTabSelectedListener(new CenterFloatingBottomBar.TabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // Only tab 4 allows dragging its red dot; every other tab turns dragging off.
                if (position == 4) {
                    mBottomBar.setRedDotDragEnabled(true);
                } else {
                    mBottomBar.setRedDotDragEnabled(false);
                }
                if (AppLike.isLogin()) {
                    // MutableCounter goes out only for logged-in users, while the TabClickEvent
                    // below is posted on every selection.
                    eventBus.post(new MutableCounter(position));
                }
                eventBus.post(new TabClickEvent(position));
                // Swiping is disabled while tab 2 is shown, and the app is flagged as being on the
                // home game page.
                mViewPager.setCanScroll(position != 2);
                AppLike.getInstance().setHomeGamePage(position == 2);
                AppLike.getTrackManager().track(TrackParams.ofTab(position));
            }

            @Override
            public void onTabReselected(int position) {

            }

            @Override
            public boolean shouldSelectTab(int position) {
                // While a game is selected in HomeGameFragment the switch is refused, and a
                // TabChangeTipsEvent carries the requested position instead.
                if (HomeGameFragment.isGameSelected()) {
                    eventBus.post(new TabChangeTipsEvent(position));
                    return false;
                }
                return true;
            }

            @Override
            public void onRedDotExplored() {
                // When the bar reports its red dot explored, every chat conversation is marked
                // read, then a default GameType and a SystemMsgEvent are posted.
                EMClient.getInstance().chatManager().markAllConversationsAsRead();
                eventBus.post(GameType.ofDefault());
                eventBus.post(new SystemMsgEvent());
            }
        });
    }

    public void setBadgeVisible(int position) {
        mBottomBar.setLiveBadgeVisibility(position);
    }

    public void setChatUnreadCount(int count) {
        mBottomBar.setChatTabUnreadCount(count);
    }

    public void setFeedUnreadCount(int count) {
        mBottomBar.setFeedUnreadCount(count);
    }

    public void selectTab(int position) {
        mBottomBar.setCurrentItem(position);
    }

    public void setRedDotDragEnabled(boolean enabled) {
        mBottomBar.setRedDotDragEnabled(enabled);
    }

    public void setBarVisibility(int visibility) {
        mBottomBar.setVisibility(visibility);
    }
}
