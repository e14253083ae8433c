/*
 * Builds the game tab: it looks up its views, sets up a banner list whose items open their links
 * through DeepLinkRouter, and adds the all-games child fragment once. The presenter, taken from
 * DiscoverComponent, pushes data back through the HomeDataView callbacks, which fill the level,
 * entry, danmu, banner and achievement views. A badge shows the unread count that ChatMessageRepo
 * returns for a fixed key, and it is redrawn on each SystemMsgEvent. Bus handlers check viewReady
 * because the views are only set in initView.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalvebex.common.base.BaseFragment;
import com.dalvebex.model.achievement.types.AchievementInfo;
import com.dalvebex.model.common.BannerInfo;
import com.dalvebex.model.common.GamePageEntryConfig;
import com.dalvebex.model.common.OperationalActivities;
import com.dalvebex.model.game.MatchGameDanmuData;
import com.dalvebex.model.user_info.types.GameLevel;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.all_games.AllGamesTabFragment;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.ui.home.adapter.SimpleListAdapter;
import com.dalvebex.tongzhuogame.ui.home.dialog.NewAchievementDialog;
import com.dalvebex.tongzhuogame.ui.home.event.SystemMsgEvent;
import com.dalvebex.tongzhuogame.ui.home.injection.DiscoverComponent;
import com.dalvebex.tongzhuogame.ui.home.presenter.HomeActionView;
import com.dalvebex.tongzhuogame.ui.home.presenter.HomeDataView;

import im.ChatMessageRepo;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The game tab (home position 1): the user's game level, the page's entry, the latest match
 * danmu, the banners (a banner or the entry opens its link) and all games.
 */
public class GameTabForNewFragment extends BaseFragment<HomeDataView, HomeActionView> implements HomeDataView {

    @Inject
    EventBus eventBus;
    @Inject
    DeepLinkRouter router;
    /**
     * Read only for the unread count behind the system badge.
     */
    @Inject
    ChatMessageRepo unreadManager;
    @Inject
    Gson gson;

    private TextView mLevelTv;
    private TextView mEntryTv;
    private TextView mDanmuTv;
    private TextView mSysHint;
    /**
     * Set in initView, so showBanners relies on initView having already run.
     */
    private SimpleListAdapter<BannerInfo> bannerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_tab_new;
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void injectDependencies() {
        DiscoverComponent component = getComponent(DiscoverComponent.class);
        // Injection comes first so the fields are ready; the presenter is then taken from the same
        // component.
        component.inject(this);
        presenter = component.homeActionView();
    }

    @Override
    protected void initView(View view) {
        mLevelTv = view.findViewById(R.id.mLevelTv);
        mEntryTv = view.findViewById(R.id.mEntryTv);
        mDanmuTv = view.findViewById(R.id.mDanmuTv);
        mSysHint = view.findViewById(R.id.mSysHint);
        RecyclerView banners = view.findViewById(R.id.mRecyclerView);
        banners.setLayoutManager(new LinearLayoutManager(getContext()));
        // A banner click passes its url and the hosting activity to the router.
        bannerAdapter = new SimpleListAdapter<>(BannerInfo::id, BannerInfo::url,
                banner -> router.handleDeepLink(getActivity(), banner.url()));
        banners.setAdapter(bannerAdapter);
        // After a re-creation the child fragment manager restores the earlier AllGamesTabFragment,
        // so adding unconditionally would stack a second copy in the same container.
        if (getChildFragmentManager().findFragmentById(R.id.mAllGames) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.mAllGames, new AllGamesTabFragment()).commit();
        }
        // Draws the badge right away rather than waiting for the first SystemMsgEvent.
        refreshSystemHint();
        presenter.hideError();
        presenter.stopPolling();
        presenter.showRecommendations();
        // Only a signed-in user gets the reload; the presenter calls above run either way.
        if (AppLike.isLogin()) {
            presenter.reload();
        }
    }

    /** The level is loaded each time the user comes back, a game having raised it. */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after initView.
        if (AppLike.isLogin()) {
            presenter.showError();
        }
    }

    private void refreshSystemHint() {
        // The key is a fixed literal, and the count drives both the badge's visibility and its
        // text.
        int unread = unreadManager.getUnreadMsgCount("7750016114");
        mSysHint.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        // Counts of 100 or more are capped: 7 shows "7", 99 shows "99" and 150 shows "99+". A
        // count of 0 still sets "0", but the badge is hidden.
        mSysHint.setText(unread < 100 ? String.valueOf(unread) : "99+");
    }

    @Override
    public void showEntryConfig(GamePageEntryConfig entryConfig) {
        // The entry's text is set to its url, and tapping it follows the same url through the
        // router.
        mEntryTv.setVisibility(View.VISIBLE);
        mEntryTv.setText(entryConfig.url());
        mEntryTv.setOnClickListener(v -> router.handleDeepLink(getActivity(), entryConfig.url()));
    }

    @Override
    public void showGameLevel(GameLevel gameLevel) {
        mLevelTv.setText(getString(R.string.game_tab_level, gameLevel.level()));
        // The level is also passed to the AppLike instance through updateLevel.
        AppLike.getInstance().updateLevel(gameLevel.level());
    }

    @Override
    public void showDanmu(MatchGameDanmuData danmu) {
        // Both the user and the game info must be present; otherwise the previous danmu text stays
        // on screen.
        if (danmu.user() != null && danmu.game_info() != null) {
            mDanmuTv.setText(getString(R.string.game_tab_danmu, danmu.user().username(), danmu.game_info().name()));
        }
    }

    @Override
    public void showBanners(List<BannerInfo> list) {
        bannerAdapter.setItems(list);
    }

    @Override
    public void showActivities(OperationalActivities activities) {
    }

    @Override
    public void showAchievements(List<AchievementInfo> achievements) {
        // A null list shows nothing. Each dialog gets an index suffix in its tag, so two
        // achievements give NewAchievementDialog0 and NewAchievementDialog1 rather than sharing
        // one tag.
        for (int i = 0; achievements != null && i < achievements.size(); i++) {
            NewAchievementDialog.newInstance(achievements.get(i))
                    .show(getChildFragmentManager(), "NewAchievementDialog" + i);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemMsgEvent(SystemMsgEvent event) {
        // Events can arrive before initView sets mSysHint, and viewReady keeps them from touching
        // a null view.
        if (viewReady) {
            refreshSystemHint();
        }
    }

    /** A request for one of the game lists (0 two-player, 1 single-player) shows it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameTabEvent(GameTabEvent event) {
        // instanceof also fails on null, so the event is ignored when the child is missing or of
        // another type.
        if (viewReady && getChildFragmentManager().findFragmentById(R.id.mAllGames) instanceof AllGamesTabFragment) {
            ((AllGamesTabFragment) getChildFragmentManager().findFragmentById(R.id.mAllGames)).showPage(event.getIndex());
        }
    }
}
