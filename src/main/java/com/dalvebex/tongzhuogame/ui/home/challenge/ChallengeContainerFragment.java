/*
 * Hosts the chat tab's two pages with a hint line above them. Once the view exists, it shows the
 * unread system-message count, then refreshes the friend list, and only afterwards attaches the
 * pages, whether that refresh succeeds or fails. Later SystemMsgEvent posts on the bus re-read the
 * count. The injected fields come from the DiscoverComponent in injectDependencies.
 */
package com.dalvebex.tongzhuogame.ui.home.challenge;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.user_info.FriendRepo;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.home.event.SystemMsgEvent;
import com.dalvebex.tongzhuogame.ui.home.injection.DiscoverComponent;

import im.ChatMessageRepo;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The chat tab (home position 4): the conversations and the strangers pages, under the count of
 * unread system messages.
 */
public class ChallengeContainerFragment extends BaseTZFragment {

    @Inject
    EventBus eventBus;
    @Inject
    ChatMessageRepo chatMessageRepo;
    @Inject
    FriendRepo friendRepo;
    @Inject
    UserInfoApi userInfoApi;

    /**
     * Null until onViewCreated. The event handler checks it, so an event that arrives earlier is
     * ignored.
     */
    private TextView mSysHint;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_challenge_container;
    }

    @Override
    protected void injectDependencies() {
        // The @Inject fields stay null until this runs.
        getComponent(DiscoverComponent.class).inject(this);
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        // Hands the injected bus to the base fragment through this hook.
        return eventBus;
    }

    @Override
    protected void onViewCreated(View view) {
        mSysHint = view.findViewById(R.id.mSysHint);
        refreshSystemHint();
        // The pages file each conversation as a friend's or a stranger's by the local friend
        // table: it is brought up to date (the repo's own refresh) before the pages load.
        addSubscription(friendRepo.getFriends(false)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(friends -> showPages(view), error -> {
                    // A failed friend refresh is reported but still leads to the pages, so the tab
                    // is not left without them.
                    RxUtils.NetErrorProcessor.call(error);
                    showPages(view);
                }));
    }

    private void showPages(View view) {
        ViewPager pager = view.findViewById(R.id.mViewPager);
        // The child fragment manager ties the pages to this fragment rather than to the activity.
        // Position 0 is the conversations page, and any other position is the strangers page.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new ChallengeFragment() : new StrangerFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.challenge_tab_chats : R.string.challenge_tab_strangers);
            }
        });
    }

    private void refreshSystemHint() {
        // The unread count of this one fixed conversation id drives the hint.
        int unread = chatMessageRepo.getUnreadMsgCount("7750016114");
        mSysHint.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        // Counts under 100 show as digits and larger ones as 99+, so 5 gives "5" and 120 gives
        // "99+". The text is set even when the hint is hidden at 0.
        mSysHint.setText(getString(R.string.challenge_system_unread, unread < 100 ? String.valueOf(unread) : "99+"));
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread whatever thread posted it, which the
     * view update needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemMsgEvent(SystemMsgEvent event) {
        if (mSysHint != null) {
            refreshSystemHint();
        }
    }
}
