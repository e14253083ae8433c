/*
 * Drives the home screen: each public method starts one Rx request through addSubscription, runs
 * it through RxUtils.rxSchedulerHelper, drops results if the view has detached, and passes them to
 * a HomeListView call. Bubble users are the one stateful flow. hideDialog fetches the full uid
 * list, computes pageCount, resets currentPage to 1 and loads the first page through showRetry.
 * Each later showRetry call loads the next slice of 20 ids, so it depends on hideDialog having
 * filled userIds first. The other methods are one-shot loads (achievements, game level,
 * activities, games, banner) or statistics reports.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.common.utils.cache.GameCacheUtils;
import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.common.utils.net.RetrofitUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.achievement.AchievementRepo;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.game.GameData;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.dalvebex.tongzhuogame.ui.home.presenter.GameHomeView;
import com.dalvebex.tongzhuogame.ui.home.presenter.HomeListView;
import com.dalvebex.tongzhuogame.ui.home.params.OperationalActivityParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@PerActivity
public class HomePresenter extends BasePresenter<HomeListView> implements GameHomeView {

    /**
     * Number of ids sent per getBubbleUsers request; both the slice bounds in showRetry and
     * pageCount in hideDialog derive from it.
     */
    private static final int PAGE_SIZE = 20;

    private final EventBus eventBus;
    private final CommonApi commonApi;
    private final NetUtils netUtils;
    private final SelfInfoApi selfInfoApi;
    private final AchievementRepo achievementRepo;
    private final GameInfoRepo gameInfoRepo;
    private final Context context;
    private final ThirdPartyGameRepo thirdPartyGameRepo;
    private final StatisticRepo statisticRepo;

    /**
     * Uid list from the last successful getBubbleUids call; it is cleared and refilled in place,
     * so the final reference never changes.
     */
    private final List<Long> userIds;
    /**
     * 1-based index of the page showRetry loads next; it advances only after that page arrives.
     */
    private int currentPage = 1;
    /**
     * Stays 0 until the first uid load, so an earlier showRetry sees currentPage 1 > 0 and takes
     * the empty branch.
     */
    private int pageCount;

    @Inject
    HomePresenter(EventBus eventBus, CommonApi commonApi, NetUtils netUtils,
                  SelfInfoApi selfInfoApi, AchievementRepo achievementRepo, GameInfoRepo gameInfoRepo,
                  ThirdPartyGameRepo thirdPartyGameRepo, StatisticRepo statisticRepo, Context context) {
        this.eventBus = eventBus;
        this.commonApi = commonApi;
        this.netUtils = netUtils;
        this.selfInfoApi = selfInfoApi;
        this.achievementRepo = achievementRepo;
        this.gameInfoRepo = gameInfoRepo;
        this.thirdPartyGameRepo = thirdPartyGameRepo;
        this.statisticRepo = statisticRepo;
        this.context = context;
        userIds = new ArrayList<>();
    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }


    /**
     * Unboxes the ids into the primitive array that getBubbleUsers takes, keeping their order.
     */
    private long[] toLongArray(List<Long> list) {
        long[] ret = new long[list.size()];
        for (int i = 0; i < list.size(); i++) {
            ret[i] = list.get(i);
        }
        return ret;
    }

    @Override
    public void refresh() {
        // Fetches the current user's achievements; network errors go to the shared processor.
        addSubscription(achievementRepo.checkAchievement(AppLike.selfUid())
                .compose(RxUtils.rxSchedulerHelper())
                .filter(missions -> isViewAttached())
                .subscribe(missionList -> getView().showAchievements(missionList), RxUtils.NetErrorProcessor));
    }

    // Loads the current page of bubble users and advances to the next page.
    @Override
    public void showRetry() {
        // Every page has already been consumed, so the view gets an empty list with the third
        // argument true, and no request is made.
        if (currentPage > pageCount) {
            getView().showBubbleUsers(Collections.emptyList(), false, true);
        } else {
            List<Long> currentList;
            // The last page takes whatever remains: with 45 ids pageCount is 3, page 3 is
            // subList(40, 45) with 5 ids, and page 2 is subList(20, 40).
            if (currentPage == pageCount) {
                currentList = userIds.subList((currentPage - 1) * PAGE_SIZE, userIds.size());
            } else {
                currentList = userIds.subList((currentPage - 1) * PAGE_SIZE, currentPage * PAGE_SIZE);
            }
            // toLongArray copies the subList view when the request is built, before any later
            // hideDialog can clear userIds.
            addSubscription(commonApi.getBubbleUsers(toLongArray(currentList))
                    .compose(RxUtils.rxSchedulerHelper())
                    .filter(list -> isViewAttached())
                    .subscribe(list -> {
                        // Only page 1 passes true as the second argument; its third is true only
                        // when it is the sole page. Later pages pass false, false, and the end is
                        // signalled by the next call reaching the empty branch.
                        if (currentPage == 1) {
                            getView().showBubbleUsers(list, true, currentPage == pageCount);
                        } else if (currentPage <= pageCount){
                            getView().showBubbleUsers(list, false, false);
                        }
                        // Because the increment sits only in the success path, a failed page keeps
                        // currentPage and the next call requests the same slice.
                        currentPage++;
                    }, e -> {
                        getView().onBubbleUsersLoadFailed();
                        RxUtils.NetErrorProcessor.call(e);
                    }));
        }
    }

    @Override
    public void showEmpty() {
        // Fetches the user's game level for display.
        addSubscription(selfInfoApi.getGameLevel()
                .compose(RxUtils.rxSchedulerHelper())
                .filter(gameLevel -> isViewAttached())
                .subscribe(gameLevel -> getView().showGameLevel(gameLevel), RxUtils.NetErrorProcessor));
    }

    @Override
    public void hideEmpty() {
        // Requests operational activities, passing 2 plus parameters built from the context and
        // from whether the device is on Wi-Fi.
        addSubscription(commonApi.getOperationalActivities(2, OperationalActivityParams.of(context), OperationalActivityParams.of(netUtils.isWifi()))
                .compose(RxUtils.rxSchedulerHelper())
                .filter(list -> isViewAttached())
                .subscribe(list -> getView().showActivities(list), RxUtils.NetErrorProcessor));
    }

    @Override
    public void getBubbleLeftCount() {
        // Success only notifies the view. Error code 30101 shows the no-count toast and 30102 the
        // too-frequent toast; any other error goes to the shared processor.
        addSubscription(commonApi.getBubbleLeftCount().compose(RxUtils.rxSchedulerHelper())
                .filter(o -> isViewAttached())
                .subscribe(o -> {
                    getView().onBubbleLeftCountSuccess();
                }, e -> {
                    int errorCode = RetrofitUtils.getErrorCode(e);
                    if (errorCode == 30101) {
                        ToastUtils.show(R.string.bubble_no_left_count_notice);
                    } else if (errorCode == 30102) {
                        ToastUtils.show(R.string.bubble_frequently_notice);
                    } else {
                        RxUtils.NetErrorProcessor.call(e);
                    }
                }));
    }

    @Override
    public void showNotice(String gameId) {
        // Forwards the game id to the third-party game statistics.
        thirdPartyGameRepo.statisticThirdGame(gameId);
    }

    // Reloads the bubble user ids, using the last known location only when the user allows it.
    @Override
    public void hideDialog() {
        Float lat = null, lon = null;
        // Location is sent only when the SETTING_LOCATION preference is true (default false) and a
        // latest location exists; otherwise lat and lon stay null.
        boolean canShowUsersWithGps = PreferenceUtils.getBoolean("SETTING_LOCATION", false);
        if (canShowUsersWithGps && AppLike.selfInfo().latest_location() != null) {
            lat = AppLike.selfInfo().latest_location().lat();
            lon = AppLike.selfInfo().latest_location().lon();
        }
        addSubscription(commonApi.getBubbleUids(lat, lon)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(userIds -> isViewAttached())
                .subscribe(uids -> {
                    // A new uid list replaces the old one and restarts paging from page 1.
                    this.userIds.clear();
                    this.userIds.addAll(uids);
                    currentPage = 1;
                    if (this.userIds.size() > 0) {
                        // Ceiling division: 40 ids give 2 pages, 41 give 3.
                        if (this.userIds.size() % PAGE_SIZE == 0) {
                            pageCount = this.userIds.size() / PAGE_SIZE;
                        } else {
                            pageCount = this.userIds.size() / PAGE_SIZE + 1;
                        }
                        showRetry();
                    } else {
                        // An empty result is shown directly with the second argument true, and
                        // showRetry is not called.
                        getView().showBubbleUsers(Collections.emptyList(), true, false);
                    }
                }, e -> {
                    getView().onBubbleUsersLoadFailed();
                    RxUtils.NetErrorProcessor.call(e);
                }));
    }

    @Override
    public void showDialog() {
        // The repo's sort function is applied with map before the scheduler composition, so the
        // view receives the list already sorted.
        addSubscription(gameInfoRepo.getAllGames(AppLike.selfUid())
                .map(gameInfoRepo.sortAllGames())
                .compose(RxUtils.rxSchedulerHelper())
                .filter(gameDatas -> isViewAttached())
                .subscribe(gameDatas -> getView().showGames(gameDatas), RxUtils.NetErrorProcessor));
    }

    // Opens the game whether or not the update check succeeds.
    @Override
    public void showGame(GameData gameData) {
        addSubscription(gameInfoRepo.getGameUpdateTimeStamp(gameData.id())
                .doOnNext(gameUpdateTimestamp -> {
                    // The server's timestamp is compared with the one carried by gameData; any
                    // difference clears the whole game cache in doOnNext, before the view opens
                    // the game.
                    if (gameUpdateTimestamp.update_timestamp() != gameData.update_timestamp().longValue()) {
                        GameCacheUtils.clear(context);
                    }
                })
                .compose(RxUtils.rxSchedulerHelper())
                .filter(gameUpdateTimestamp -> isViewAttached())
                .subscribe(gameUpdateTimestamp -> {
                    getView().openGame(gameData);
                }, e -> {
                    // The error path opens the same game, so a failed timestamp check skips only
                    // the cache clear.
                    getView().openGame(gameData);
                })
        );
    }

    @Override
    public void stopPolling() {
        // Banners are shown only when the list is non-empty; errors are dropped through
        // IgnoreErrorProcessor.
        addSubscription(commonApi.getGameBanner()
                .compose(RxUtils.rxSchedulerHelper())
                .filter(gameHomePageConfig -> isViewAttached() && !gameHomePageConfig.homepage_banner().isEmpty())
                .subscribe(gameHomePageConfig -> getView().showBanners(gameHomePageConfig.homepage_banner()), RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void joinRoom(String gameData, String type, Long roomId, String text, long price, Context context) {
        // Records a "game_match" statistic for the current user with the given game string. The
        // context parameter shadows the field and is the one passed on.
        statisticRepo.gameRecords(gameData, "game_match", null, "game", AppLike.selfUid(), context);
    }
}
