/*
 * Runs the live home tab, which shows the user's avatar and VIP icon, a system-message unread
 * hint, a market entry, a tabbed pager, and a create-live button. initView fills the badges,
 * subscribes to self and VIP info, builds the pager, and asks the presenter for market data, which
 * comes back through showMarketInfo. It also starts a one-shot room-guide timer. The timer's
 * callback acts only while the fragment is both user-visible and resumed, so pausing or hiding
 * cancels it, and resuming or showing it again reschedules it. The create-live click passes
 * through a chain of gates before it opens the star-room dialog or screen live.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.dalvebex.common.base.BaseFragment;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.common.views.viewpagerindicator.TabPageIndicator;
import com.dalvebex.model.game_live.MarketInfo;
import com.dalvebex.model.user_info.RoomGuideUser;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.helper.BadgeManager;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.helper.LoginChecker;
import com.dalvebex.tongzhuogame.helper.VipUtils;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.ui.auth_verification.AuthDialogFragment;
import com.dalvebex.tongzhuogame.ui.dynamic.DynamicActActivity;
import com.dalvebex.tongzhuogame.ui.home.adapter.LiveTabAdapter;
import com.dalvebex.tongzhuogame.ui.home.dialog.RoomGuideUserDialog;
import com.dalvebex.tongzhuogame.ui.home.event.SystemMsgEvent;
import com.dalvebex.tongzhuogame.ui.home.injection.DiscoverComponent;
import com.dalvebex.tongzhuogame.ui.home.presenter.MarketContentView;
import com.dalvebex.tongzhuogame.ui.home.presenter.MarketEntryView;
import com.dalvebex.tongzhuogame.ui.live.LiveConfigHolder;
import com.dalvebex.tongzhuogame.ui.live.screen_live.ScreenLiveActivity;
import com.dalvebex.tongzhuogame.ui.login.LoginActivity;
import com.dalvebex.tongzhuogame.ui.my_info.MyInfoActivity;
import com.dalvebex.tongzhuogame.utils.widget.TipsFragment;

import im.ChatMessageRepo;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements MarketContentView so the presenter can push market info and room-guide users back
 * into this fragment.
 */
public class LiveTabFragment extends BaseFragment<MarketContentView, MarketEntryView> implements MarketContentView {
    @BindView(R.id.mAvatar)
    SimpleDraweeView mAvatar;
    @BindView(R.id.mSysHint)
    TextView mSysHint;
    @BindView(R.id.mBadge)
    View mBadge;

    @BindView(R.id.mMarketTips)
    View mMarketTips;
    @BindView(R.id.mMarket)
    SimpleDraweeView mMarket;

    @BindView(R.id.mIvCreateLive)
    View mIvCreateLive;

    @BindView(R.id.mTabIndicator)
    TabPageIndicator mTabIndicator;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mVipIv)
    ImageView mVipIv;

    @Inject
    EventBus eventBus;
    @Inject
    DeepLinkRouter liveRepo;
    @Inject
    ChatMessageRepo unreadCounter;
    @Inject
    Gson gson;

    private LiveTabAdapter mAdapter;
    /**
     * userVisible and resumed are both read when the guide timer fires, and the presenter is
     * called only when both are true.
     */
    private boolean userVisible;
    private boolean resumed;
    /**
     * Non-null while a guide timer is pending, and also after it has fired. scheduleRoomGuide
     * treats non-null as "already scheduled", and only cancelRoomGuide sets it back to null.
     */
    private Subscription roomGuideSubscription;

    @Override
    @NonNull
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_tab;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        refreshBadges();
        observeUserInfo();
        initViewPager();
        // The market result arrives asynchronously through showMarketInfo and is not returned
        // here.
        presenter.initMarket();
        scheduleRoomGuide();
    }

    @Override
    protected void injectDependencies() {
        DiscoverComponent component = getComponent(DiscoverComponent.class);
        component.inject(this);
        presenter = component.marketEntryView();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
    }

    private void initViewPager() {
        mAdapter = new LiveTabAdapter(getChildFragmentManager());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
        mViewPager.setAdapter(mAdapter);
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        mTabIndicator.setViewPager(mViewPager);
        // Opens on the page at index 1, which is the second tab, not the first.
        mViewPager.setCurrentItem(1);
    }

    private void observeUserInfo() {
        addSubscription(AppLike.getInstance().observeSelfInfo()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(self -> {
                    // The avatar URL is read again from AppLike.selfAvatar() rather than from the
                    // emitted value. Errors on both streams are swallowed by IgnoreErrorProcessor.
                    mAvatar.setImageURI(Uri.parse(AppLike.selfAvatar()));
                }, RxUtils.IgnoreErrorProcessor));

        addSubscription(AppLike.getVipManager().observeVipInfo()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vipInfo -> {
                    // The VIP icon is set to the icon for vip_level only when the info is non-null
                    // and is_vip() is true.
                    if (vipInfo != null
                            && vipInfo.is_vip()) {
                        mVipIv.setVisibility(View.VISIBLE);
                        mVipIv.setImageResource(VipUtils.vipLevelIcon(vipInfo.vip_level()));
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }

    private void refreshBadges() {
        // The "me" badge stays visible until BadgeManager reports HOME_BADGE_ME as shown.
        if (!BadgeManager.isShown("HOME_BADGE_ME")) {
            mBadge.setVisibility(View.VISIBLE);
        } else {
            mBadge.setVisibility(View.GONE);
        }

        // 系统消息的未读
        int unreadNumber = unreadCounter.getUnreadMsgCount("7750016114");
        // The count is shown as text: 0 or less hides the hint, 5 shows "5", 99 shows "99", and
        // 100 or more shows "99+".
        if (unreadNumber <= 0) {
            mSysHint.setVisibility(View.GONE);
        } else {
            mSysHint.setVisibility(View.VISIBLE);

            if (unreadNumber < 100) {
                mSysHint.setText(String.valueOf(unreadNumber));
            } else {
                mSysHint.setText("99+");
            }

            // When the numeric hint is visible it takes precedence, and the plain badge is hidden
            // so both never show together.
            if (mBadge.getVisibility() == View.VISIBLE) {
                mBadge.setVisibility(View.GONE);
            }
        }
    }

    private void scheduleRoomGuide() {
        // Returns early when AppLike reports isRoomGuide() or a timer is already held, so repeated
        // resume and visibility calls never stack timers.
        if (AppLike.getInstance().isRoomGuide() || roomGuideSubscription != null) {
            return;
        }

        // Uses the configured interval_seconds when a room-guide config exists, and 20 seconds
        // when the config is null.
        long interval = AuthCheckUtils.getRoomGuideConfig() != null
                ? AuthCheckUtils.getRoomGuideConfig().interval_seconds() : 20L;
        // Observable.timer emits once after the delay, and the tick value itself is ignored.
        // Because the field stays set after firing, no new timer starts until cancelRoomGuide
        // clears it.
        roomGuideSubscription = Observable.timer(interval, TimeUnit.SECONDS)
                .subscribe(tick -> {
                    if (userVisible && resumed) {
                        presenter.showMarketEntry();
                    }
                }, RxUtils.IgnoreErrorProcessor);
        // Also registered through addSubscription, together with the fragment's other
        // subscriptions.
        addSubscription(roomGuideSubscription);
    }

    private void cancelRoomGuide() {
        if (roomGuideSubscription != null && !roomGuideSubscription.isUnsubscribed()) {
            roomGuideSubscription.unsubscribe();
        }
        // Cleared even when the timer has already completed, so the next scheduleRoomGuide starts
        // a fresh full-length timer.
        roomGuideSubscription = null;
    }


    @OnClick(R.id.mAvatar)
    public void onAvatarClick() {
        startActivity(MyInfoActivity.newIntent(getContext()));
        // The transition override must follow startActivity to apply to that launch.
        getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_stay);
    }

    @OnClick(R.id.mIvCreateLive)
    public void onLiveCreate() {

        // The current room is left before any check, so even an attempt that a later gate rejects
        // still leaves the room.
        LiveRoomManager2.getInstance().leaveRoom();

        // Gates run in this order: auth, teenager mode, login, incomplete profile, API below
        // Lollipop, auth again, and only then LoginChecker.
        if (AuthCheckUtils.needAuth()) {
            AuthDialogFragment.newInstance("live").show(getChildFragmentManager(), "AuthDialogFragment");
            return;
        }

        if (AuthCheckUtils.isTeenagerMode()) {
            ToastUtils.show(R.string.teenager_forbbiden_live);

            AppLike.getTrackManager().track("teenager_mode_intercept", TrackParams.of("live"));
            return;
        }

        if (!AppLike.isLogin()) {
            //未登录
            startActivity(LoginActivity.newIntent(getContext(), false));

        } else if (AppLike.checkNeedPerfectInfo(AppLike.selfInfo())) {
            //信息不全
            startActivity(LoginActivity.newIntent(getContext(), true));

        } else if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //低版本提示
            new TipsFragment.Builder(getContext())
                    .setContent(R.string.live_version_not_surpport)
                    .setPositiveText(R.string.text_i_know)
                    .show(getChildFragmentManager());

        } else if (AuthCheckUtils.needAuth()) {
            //认证
            AuthDialogFragment.newInstance("live").show(getChildFragmentManager(), "AuthDialogFragment");

        } else {
            // The follow-up is passed as a callback to LoginChecker.check. When star rooms are
            // enabled it opens the choice dialog, and otherwise it opens screen live with the
            // star-room flag set to false.
            LoginChecker.check(getContext(), getChildFragmentManager(), AppLike.selfInfo(), () -> {
                if (LiveConfigHolder.isStarRoomEnabled()) {
                    //明星房和直播房
                    mIvCreateLive.setVisibility(View.INVISIBLE); //弹窗显示 "按钮"动画不见
                    StarRoomCreatDialog starRoomCreatDialog = new StarRoomCreatDialog();
                    // The listener receives this fragment, so it can reach startScreenLive and the
                    // hidden button.
                    starRoomCreatDialog.setListener(new LiveTabCreateListener(this));
                    starRoomCreatDialog.show(getChildFragmentManager(), "StarRoomCreatDialog");

                } else {
                    startScreenLive(false);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing clears the resumed flag and drops any pending guide timer, and onResume restarts
        // it with the full interval.
        resumed = false;
        cancelRoomGuide();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        scheduleRoomGuide();
    }

    /**
     * Package-visible and final. Casting getContext() to Activity requires the fragment to be
     * hosted by an Activity, otherwise the cast throws ClassCastException.
     */
    final void startScreenLive(boolean isStarRoomEnabled) {
        getContext().startActivity(ScreenLiveActivity.getInstance(isStarRoomEnabled));
        ((Activity) getContext()).overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.base_hold);
    }

    /**
     * Runs on the main thread because it touches views, and recomputes both the badge and the
     * unread hint on every system message event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemMsgEvent(SystemMsgEvent event) {
        refreshBadges();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can change independently of the lifecycle, so it is tracked separately from
        // resumed, and it schedules or cancels the guide in the same way.
        this.userVisible = isVisibleToUser;
        if (userVisible) {
            scheduleRoomGuide();
        } else {
            cancelRoomGuide();
        }
    }

    @Override
    public void showMarketInfo(MarketInfo marketInfo) {
        // A null marketInfo leaves the market views untouched. The notice dot is only ever turned
        // on here, and tapping the icon hides it with INVISIBLE and then opens marketInfo.url().
        if (marketInfo != null) {
            mMarket.setImageURI(marketInfo.icon());
            mMarket.setVisibility(View.VISIBLE);
            if (marketInfo.notice()) {
                mMarketTips.setVisibility(View.VISIBLE);
            }
            mMarket.setOnClickListener(v -> {
                mMarketTips.setVisibility(View.INVISIBLE);
                startActivity(DynamicActActivity.newDecorationIntent(getContext(), marketInfo.url()));
            });
        }
    }

    @Override
    public void showRoomGuide(RoomGuideUser roomGuideUser) {
        // Called back by the presenter and shown under the child fragment manager with the tag
        // "LiveRcmdDialog".
        RoomGuideUserDialog dialog = RoomGuideUserDialog.newInstance(roomGuideUser);
        dialog.show(getChildFragmentManager(), "LiveRcmdDialog");

    }
}
