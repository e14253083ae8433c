/*
 * Runs the home game tab, showing the user's avatar, an unread-count hint or a dot badge, a game
 * level view, an optional activity icon and a two-column list of bubble user cards with
 * pull-to-refresh and load-more. injectDependencies fills the @Inject fields and obtains the
 * presenter from DiscoverComponent. The presenter answers through the HomeListView callbacks, such
 * as showBubbleUsers, showGameLevel and showActivities, which update the views. EventBus events
 * refresh the badges, reload after login and close the level detail. Taps that lead elsewhere are
 * wrapped in host.safeAction, and the resume and visibility refreshes in host.safeOperate.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalvebex.common.base.BaseDialogFragment;
import com.dalvebex.common.base.BaseFragment;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.common.views.refresh_header.TzRefreshHeader;
import com.dalvebex.model.achievement.types.AchievementInfo;
import com.dalvebex.model.common.BannerInfo;
import com.dalvebex.model.common.OperationalActivities;
import com.dalvebex.model.game.GameData;
import com.dalvebex.model.statistic.BubbleExposeInfo;
import com.dalvebex.model.user_info.types.BubbleBasicUser;
import com.dalvebex.model.user_info.types.GameLevel;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.helper.BadgeManager;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.helper.LoginChecker;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.ui.home.adapter.AllGamePagerAdapter;
import com.dalvebex.tongzhuogame.ui.home.adapter.BubbleAdapter;
import com.dalvebex.tongzhuogame.ui.home.adapter.PageChangeListener;
import com.dalvebex.tongzhuogame.ui.home.dialog.AchievementRuleDialog;
import com.dalvebex.tongzhuogame.ui.home.dialog.BubbleDialog;
import com.dalvebex.tongzhuogame.ui.home.dialog.NewAchievementDialog;
import com.dalvebex.tongzhuogame.ui.home.event.SystemMsgEvent;
import com.dalvebex.tongzhuogame.ui.home.event.MutableCounter;
import com.dalvebex.tongzhuogame.ui.home.injection.DiscoverComponent;
import com.dalvebex.tongzhuogame.ui.home.presenter.GameHomeView;
import com.dalvebex.tongzhuogame.ui.home.presenter.HomeListView;
import com.dalvebex.tongzhuogame.ui.game_detail.GameDetailActivity;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerActivity;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatFragment;
import com.dalvebex.tongzhuogame.ui.login.event.LoginSuccessEvent;
import com.dalvebex.tongzhuogame.ui.my_info.MyInfoActivity;
import com.dalvebex.tongzhuogame.ui.profile.ProfileActivity;
import com.dalvebex.tongzhuogame.utils.widget.GameDanDetailView;

import im.ChatMessageRepo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class GameTabFragment extends BaseFragment<HomeListView, GameHomeView> implements HomeListView,
        AllGamePagerAdapter.OnGameSelectedListener, PageChangeListener {

    @BindView(R.id.mAvatar)
    SimpleDraweeView mAvatar;

    @BindView(R.id.mSysHint)
    TextView mSysHint;

    @BindView(R.id.mBadge)
    View mBadge;

    @BindView(R.id.mGameDanView)
    GameDanDetailView mGameDanView;

    @BindView(R.id.mViewActivity)
    SimpleDraweeView mViewActivity;

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.mRvBubble)
    RecyclerView mRvBubble;

    @Inject
    EventBus eventBus;

    @Inject
    DeepLinkRouter router;

    @Inject
    ChatMessageRepo unreadManager;

    @Inject
    Gson gson;

    /**
     * Set in onAttach and initView when the activity is a SafeActionGuard and cleared in onViewDestroyed.
     * Click handlers call it without a null check, so this fragment expects a SafeActionGuard host;
     * onResume and setUserVisibleHint do check for null.
     */
    private SafeActionGuard host;

    private Subscription subscription;

    private BubbleAdapter bubbleAdapter;

    private boolean gameDataLoaded;
    private int retryCount = 0;

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_tab;
    }

    @Override
    protected void injectDependencies() {
        // The component fills the @Inject fields and also supplies the presenter, so the presenter
        // stays null until this runs.
        DiscoverComponent component = getComponent(DiscoverComponent.class);
        component.inject(this);
        presenter = component.gameHomeView();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // This is set again here, not only in onAttach, because onViewDestroyed clears host while
        // the fragment stays attached, and onAttach does not run again when the view is recreated.
        if (getActivity() instanceof SafeActionGuard) {
            host = (SafeActionGuard) getActivity();
        }

        updateBadges();

        observeSelfAvatar();

        // The fake level is set before init so that init sees a level even when no user is logged
        // in.
        if (!AppLike.isLogin()) {
            mGameDanView.setLevel(GameLevel.fake());
        }

        mGameDanView.init();

        presenter.hideEmpty();

        initRefreshLayout();

        initBubbleList();

        loadHomeData();

        AppLike.getTrackManager().track("homepage_view");

        // This must come after initBubbleList, because every tick reads bubbleAdapter.
        trackBubbleExpose();
    }

    // Reports the exposed bubble cards periodically: first after one minute, then every five minutes.
    private void trackBubbleExpose() {
        // In RxJava, interval emits on the computation scheduler by default, so getExposeInfo is
        // read off the main thread here. A null or empty map sends no event.
        addSubscription(Observable.interval(1L, 5L, TimeUnit.MINUTES)
                .subscribe(tick -> {
                    Map<Long, BubbleExposeInfo> map = bubbleAdapter.getExposeInfo();
                    if (map != null && map.size() > 0) {
                        AppLike.getTrackManager().track("user_bubble_card_expose",
                                TrackParams.bubbleExpose(map, gson));
                    }
                }, RxUtils.NetErrorProcessor));
    }

    private void initBubbleList() {
        // Two vertical columns. GAP_HANDLING_NONE keeps the layout manager from moving items
        // between spans to fill gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        mRvBubble.setLayoutManager(layoutManager);

        // The adapter starts without data, and showBubbleUsers fills it later.
        bubbleAdapter = new BubbleAdapter(null);

        bubbleAdapter.setOnItemClickListener((adapter, view, position) -> {
            BubbleBasicUser bubbleUser = bubbleAdapter.getData().get(position);

            // A positive room_live_id opens that live room, unless VoiceChatFragment reports a
            // voice seat, in which case only a toast is shown. Other cards open the user's profile
            // through the host guard.
            if (bubbleUser.room_live_id() > 0) {
                if (VoiceChatFragment.getVoiceSeat() != null) {
                    ToastUtils.show(R.string.live_voice_room_tips);
                } else {
                    startActivity(LiveViewerActivity.newInstance(getContext(), bubbleUser.room_live_id(), "bubble"));
                }
            } else {
                host.safeAction(() -> {
                    startActivity(ProfileActivity.newInstance(getActivity(), bubbleUser.uid(), "bubble", "bubble"));
                });
            }

            // The click is tracked in every branch, the toast case included. mood_id is sent as
            // null when the card has no bubble.
            AppLike.getTrackManager().track("user_bubble_card_click",
                    TrackParams.bubbleCardClick(bubbleUser.uid(), position,
                    bubbleUser.bubble() == null ? null : bubbleUser.bubble().mood_id(), bubbleUser.room_live_id() > 0));
        });

        mRvBubble.setAdapter(bubbleAdapter);

        // Pull-to-refresh is turned off while the next page loads. Both showBubbleUsers and
        // onBubbleUsersLoadFailed turn it back on.
        bubbleAdapter.setOnLoadMoreListener(() -> {
            mRefreshLayout.setEnableRefresh(false);
            presenter.showRetry();
        }, mRvBubble);
    }

    private void initRefreshLayout() {
        // Load-more is turned off during a pull refresh, so an append cannot arrive in the middle
        // of a reset. showBubbleUsers turns it back on when reset is true.
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) layout -> {
            bubbleAdapter.setEnableLoadMore(false);
            loadHomeData();
        });

        // For SmartRefreshLayout, the header is 65dp and both rates are multiples of that height.
        // The maximum drag and the trigger distance are then 65 × 1.5 = 97.5dp, so a refresh fires
        // only at full drag.
        mRefreshLayout.setRefreshHeader(new TzRefreshHeader(getContext()), -1, DensityUtils.dp2px(65));

        mRefreshLayout.setHeaderMaxDragRate(1.5f);
        mRefreshLayout.setHeaderHeight(65.0f);
        mRefreshLayout.setHeaderTriggerRate(1.5f);
    }

    private void observeSelfAvatar() {
        // On each self-info emission the avatar is reloaded from AppLike.selfAvatar() rather than
        // from the emitted value. Errors are ignored.
        addSubscription(AppLike.getInstance().observeSelfInfo()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(self -> mAvatar.setImageURI(Uri.parse(AppLike.selfAvatar())), RxUtils.IgnoreErrorProcessor));
    }

    /**
     * Called from initView, from pull-to-refresh and after a login success. It calls showDialog,
     * stopPolling and hideDialog on the presenter in that order.
     */
    private void loadHomeData() {
        presenter.showDialog();
        presenter.stopPolling();
        presenter.hideDialog();
    }

    @OnClick(R.id.mAvatar)
    public void onAvatarClick() {
        // overridePendingTransition applies to the activity start that comes just before it, so it
        // must stay right after startActivity.
        host.safeAction(() -> {
            startActivity(MyInfoActivity.newIntent(getContext()));
            getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_stay);
        });
    }

    @OnClick(R.id.mIvBubble)
    public void onBubbleClick() {
        // The login check runs inside the host guard. On success, the click is tracked and
        // hideRefresh opens BubbleDialog.
        host.safeAction(() -> LoginChecker.check(getContext(), getChildFragmentManager(), AppLike.selfInfo(), () -> {
            AppLike.getTrackManager().track("bubble_click");
            hideRefresh();
        }));
    }

    private void updateBadges() {
        // The dot badge stays visible until BadgeManager reports HOME_BADGE_ME as shown.
        if (!BadgeManager.isShown("HOME_BADGE_ME")) {
            mBadge.setVisibility(View.VISIBLE);
        } else {
            mBadge.setVisibility(View.GONE);
        }

        int totalUnReadCount = unreadManager.getUnreadMsgCount("7750016114");

        if (totalUnReadCount <= 0) {
            mSysHint.setVisibility(View.GONE);
        } else {
            mSysHint.setVisibility(View.VISIBLE);

            // The count is capped at two digits: 7 shows "7", 99 shows "99", and 100 or more shows
            // "99+".
            if (totalUnReadCount < 100) {
                mSysHint.setText(String.valueOf(totalUnReadCount));
            } else {
                mSysHint.setText("99+");
            }

            // When there is a numeric count it replaces the dot badge, so the two are never
            // visible together while the count is above zero.
            if (mBadge.getVisibility() == View.VISIBLE) {
                mBadge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Delivered on the main thread, so updateBadges can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemMsgEvent(SystemMsgEvent event) {
        updateBadges();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        loadHomeData();
    }

    @OnClick(R.id.mGameDanView)
    public void onGameLevelClick() {
        // The level detail is closed before the rule dialog opens over the level view.
        dismissGameDanDetail();

        host.safeAction(() -> {
            showAchievementRuleDialog();
        });
    }

    private void showAchievementRuleDialog() {
        AchievementRuleDialog dialog = new AchievementRuleDialog();
        dialog.setArguments(BaseDialogFragment.buildArguments(mGameDanView, 4, 0, 0));
        dialog.show(getChildFragmentManager(), "AchievementRuleDialog");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListenerOtherClick(MutableCounter event) {
        dismissGameDanDetail();
    }

    @Override
    public void onGameSelected(GameData game) {

    }

    @Override
    public void showCompleted() {
        mRefreshLayout.finishRefresh(true);
    }

    @Override
    public void hideRefresh() {
        // Shows BubbleDialog. Its callback scrolls the bubble list to the top and calls
        // presenter.hideDialog. It is reached from onBubbleClick and from
        // onBubbleLeftCountSuccess.
        BubbleDialog dialog = new BubbleDialog();

        dialog.setCallback(() -> {
            mRvBubble.scrollToPosition(0);
            presenter.hideDialog();
        });

        dialog.show(getChildFragmentManager(), "BubbleDialog");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The level detail is closed on pause, so it is not still open when the user returns.
        dismissGameDanDetail();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reset on each resume. Only showGameItem sets it back to true.
        gameDataLoaded = false;

        // The same showEmpty-then-refresh pair runs in setUserVisibleHint, so a visible tab
        // refreshes both when resumed and when it becomes visible.
        if (getUserVisibleHint() && host != null) {
            host.safeOperate(() -> presenter.showEmpty());
            host.safeOperate(() -> presenter.refresh());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // presenter is null before injection and viewReady is false before the view exists.
        // Both are checked because ViewPager can call this before either is ready.
        if (presenter != null && viewReady && isVisibleToUser) {
            if (host != null) {
                host.safeOperate(() -> presenter.showEmpty());
                host.safeOperate(() -> presenter.refresh());
            }
        }
    }

    private void dismissGameDanDetail() {
        // The view can be null here because the binding's unbind sets mGameDanView to null, while
        // onPause and bus events may still arrive afterwards.
        if (mGameDanView != null) {
            mGameDanView.hideDetail();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // host is set only when the activity implements SafeActionGuard. Otherwise it stays null,
        // and the click handlers call it without checking.
        if (activity instanceof SafeActionGuard) {
            host = (SafeActionGuard) activity;
        }
    }

    @Override
    public void onPageChanged(int resId, int pageIndex) {

    }

    @Override
    public void showBanners(List<BannerInfo> bannerInfo) {

    }

    @Override
    public void showGames(List<GameData> allGames) {
    }

    @Override
    public void showGameLevel(GameLevel gameLevel) {
        mGameDanView.setLevel(gameLevel);

        // The detail popup opens only when GameDanDetailView.shouldShowDetail allows it for the
        // current user's uid. The level itself is always set.
        if (GameDanDetailView.shouldShowDetail(AppLike.selfUid())) {
            mGameDanView.showDetail();
        }

        // 更新自己的游戏段位值
        AppLike.getInstance().updateLevel(gameLevel.level());
    }

    @Override
    public void showGameItem(GameData gameData) {
        gameDataLoaded = true;
    }

    @Override
    public void showAchievements(List<AchievementInfo> achievements) {
        // A null or empty list shows nothing.
        if (achievements == null || achievements.isEmpty()) {
            return;
        }

        for (int i = 0; i < achievements.size(); i++) {
            AchievementInfo info = achievements.get(i);
            // Each achievement gets its own dialog. The index in the tag keeps the tags distinct,
            // for example "NewAchievementDialog0" and "NewAchievementDialog1".
            NewAchievementDialog.newInstance(info).show(getChildFragmentManager(), "NewAchievementDialog" + i);
        }
    }

    @Override
    public void showActivities(OperationalActivities activities) {
        // The icon is shown only when the activity, its game_activity_new, its icon and its url
        // are all present and non-empty. Otherwise mViewActivity's visibility and listener are
        // left as they were.
        if (activities != null
                && activities.game_activity_new() != null
                && activities.game_activity_new().icon() != null
                && !TextUtils.isEmpty(activities.game_activity_new().icon())
                && activities.game_activity_new().url() != null
                && !TextUtils.isEmpty(activities.game_activity_new().url())) {
            timber.log.Timber.e(activities.toString());
            mViewActivity.setVisibility(View.VISIBLE);
            // Passing the old controller lets Fresco reuse it. Auto-play starts animated icons
            // without a tap.
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(activities.game_activity_new().icon()))
                    .setOldController(mViewActivity.getController())
                    .setAutoPlayAnimations(true)
                    .build();
            mViewActivity.setController(draweeController);
            // The click goes through the host guard, then closes the level detail, routes the URL
            // through DeepLinkRouter and tracks the activity id.
            mViewActivity.setOnClickListener(v -> host.safeAction(() -> {
                dismissGameDanDetail();
                router.handleDeepLink(getActivity(), activities.game_activity_new().url());
                AppLike.getTrackManager().track("top_right_banner_click",
                        TrackParams.activityClick(activities.game_activity_new().id())
                );
            }));
        }
    }

    @Override
    public void showBubbleUsers(List<BubbleBasicUser> bubbleUsers, boolean reset, boolean noMore) {
        // Refresh is re-enabled on every result, which undoes the disable made by the load-more
        // listener.
        mRefreshLayout.setEnableRefresh(true);
        // With reset true, the list is replaced and load-more is re-enabled. With reset false, the
        // page is appended, and the footer is marked ended when noMore is true or complete when it
        // is false.
        if (reset) {
            mRefreshLayout.finishRefresh(true);

            bubbleAdapter.setEnableLoadMore(true);
            bubbleAdapter.replaceData(bubbleUsers);
        } else {
            if (noMore) {
                bubbleAdapter.loadMoreEnd();
            } else {
                bubbleAdapter.loadMoreComplete();
            }
            bubbleAdapter.addData(bubbleUsers);
        }
    }

    @Override
    public void onBubbleUsersLoadFailed() {
        // Refresh is finished as failed, and both refresh and load-more are re-enabled.
        // loadMoreComplete lets the footer try again on the next scroll.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.setEnableRefresh(true);
        bubbleAdapter.setEnableLoadMore(true);
        bubbleAdapter.loadMoreComplete();
    }

    @Override
    public void onBubbleLeftCountSuccess() {
        hideRefresh();
    }

    @Override
    public void openGame(GameData game) {
        // The detail screen opens in "single" mode with the game's id.
        startActivity(GameDetailActivity.newIntent(getContext(), "single", game.id()));
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
        // Cleared with the view. initView sets it again when the view is recreated.
        host = null;
    }
}
