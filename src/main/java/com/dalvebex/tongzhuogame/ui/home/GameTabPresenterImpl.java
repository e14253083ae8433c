/*
 * Presenter for a home game tab. Each public action starts one Rx stream and hands its result to
 * the attached HomeDataView: danmu from the websocket bus, the game level, the game page entry
 * config, the current user's achievements, or the banner config. Every stream is added through
 * BasePresenter.addSubscription and switched through RxUtils.rxSchedulerHelper. Results that
 * arrive while no view is attached are dropped by an isViewAttached filter. Errors from the game
 * level and achievement calls go to NetErrorProcessor, and errors from the other three streams are
 * ignored.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.achievement.AchievementRepo;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.game.MatchGameDanmuData;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.dalvebex.tongzhuogame.ui.home.presenter.HomeActionView;
import com.dalvebex.tongzhuogame.ui.home.presenter.HomeDataView;
import com.dalvebex.tongzhuogame.ws.type.RxWsMessageBus;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@PerActivity
public class GameTabPresenterImpl extends BasePresenter<HomeDataView> implements HomeActionView {

    private final EventBus eventBus;
    private final SelfInfoApi selfInfoApi;
    private final AchievementRepo achievementRepo;
    private final CommonApi commonApi;
    private final Context context;
    private final NetUtils netUtils;

    /**
     * Dagger calls this through HomeGamePresenterFactory, which supplies each argument from its
     * own provider.
     */
    @Inject
    GameTabPresenterImpl(EventBus eventBus, SelfInfoApi selfInfoApi, AchievementRepo achievementRepo,
                         CommonApi commonApi, Context context, NetUtils netUtils) {
        this.eventBus = eventBus;
        this.achievementRepo = achievementRepo;
        this.selfInfoApi = selfInfoApi;
        this.commonApi = commonApi;
        this.context = context;
        this.netUtils = netUtils;
    }

    @Override
    public void showRecommendations() {
        // onBackpressureBuffer queues bursts of bus messages instead of failing when the view side
        // is slower. The first filter keeps messages with no user and drops those whose user uid
        // is the current user's. For example, a danmu from uid 5 is shown to user 9 but not to
        // user 5.
        addSubscription(RxWsMessageBus.getDefault().toObservable(MatchGameDanmuData.class)
                .onBackpressureBuffer()
                .compose(RxUtils.rxSchedulerHelper())
                .filter(matchGameDanmuData -> matchGameDanmuData.user() == null ||
                        matchGameDanmuData.user() != null && !AppLike.isMyself(matchGameDanmuData.user().uid()))
                .filter(matchGameDanmuData -> isViewAttached())
                .subscribe((MatchGameDanmuData i) -> {
                        getView().showDanmu(i);
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void showError() {
        // Fetches the game level once per call. Failures go to NetErrorProcessor rather than being
        // ignored.
        addSubscription(selfInfoApi
                .getGameLevel()
                .compose(RxUtils.rxSchedulerHelper())
                .filter(gameLevel -> isViewAttached())
                .subscribe((gameLevel) -> {
                    getView().showGameLevel(gameLevel);
                }, RxUtils.NetErrorProcessor));
    }

    @Override
    public void hideError() {
        // Null configs are filtered out together with the detached-view case, so showEntryConfig
        // only receives a non-null value.
        addSubscription(commonApi
                .getGamePageEntry()
                .compose(RxUtils.rxSchedulerHelper())
                .filter(entryConfig -> isViewAttached() && entryConfig != null)
                .subscribe((entryConfig) -> {
                    getView().showEntryConfig(entryConfig);
                }, RxUtils.IgnoreErrorProcessor));
    }

    /**
     * Gives BasePresenter the injected bus. The NonNull contract means the eventBus passed to the
     * constructor must not be null.
     */
    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    public void reload() {
        // The uid is read from AppLike when reload is called, so achievements follow whoever is
        // logged in at that moment.
        addSubscription(achievementRepo.checkAchievement(AppLike.selfUid())
                .compose(RxUtils.rxSchedulerHelper())
                .filter(list -> isViewAttached())
                .subscribe((list) -> {
                    getView().showAchievements(list);
                }, RxUtils.NetErrorProcessor));
    }

    @Override
    public void stopPolling() {
        // showBanners is called only when homepage_banner is non-empty. An empty list leaves the
        // view untouched, and any error is ignored.
        addSubscription(commonApi.getGameBanner()
                .compose(RxUtils.rxSchedulerHelper())
                .filter(config -> isViewAttached() && !config.homepage_banner().isEmpty())
                .subscribe((config) -> {
                    getView().showBanners(config.homepage_banner());
                }, RxUtils.IgnoreErrorProcessor));
    }
}
