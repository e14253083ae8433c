/*
 * Feeds the my-info view. Each load method starts one or two requests keyed by the signed-in
 * user's id and routes each result to one show method on the attached view. Every request goes
 * through load, which applies the shared scheduler transform, drops results that arrive after the
 * view has detached, sends errors to the common network error handler and registers the
 * subscription with the base presenter. loadSelf is the one synchronous path, reading the cached
 * self info from AppLike.
 */
package com.dalvebex.tongzhuogame.ui.my_info;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.feed.FeedApi;
import com.dalvebex.model.user_info.FriendRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.vip.VipApi;
import com.dalvebex.model.visitor.VisitorApi;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.dalvebex.tongzhuogame.ui.my_info.contract.MyInfoDataView;
import com.dalvebex.tongzhuogame.ui.my_info.contract.MyInfoView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action1;

/** Loads the signed-in user's counts, balances, VIP and decorations for the "me" sheet. */
public class MyInfoPresenter extends BasePresenter<MyInfoDataView> implements MyInfoView {

    private final EventBus eventBus;
    private final UserRepo userRepo;
    private final FriendRepo friendRepo;
    private final UserInfoApi userInfoApi;
    private final SelfInfoApi selfInfoApi;
    private final FeedApi feedApi;
    private final VipApi vipApi;
    private final VisitorApi visitorApi;

    @Inject
    MyInfoPresenter(EventBus eventBus, UserRepo userRepo, FriendRepo friendRepo, UserInfoApi userInfoApi,
                    SelfInfoApi selfInfoApi, FeedApi feedApi, VipApi vipApi, VisitorApi visitorApi) {
        this.eventBus = eventBus;
        this.userRepo = userRepo;
        this.friendRepo = friendRepo;
        this.userInfoApi = userInfoApi;
        this.selfInfoApi = selfInfoApi;
        this.feedApi = feedApi;
        this.vipApi = vipApi;
        this.visitorApi = visitorApi;
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    /**
     * The attach check runs when a result arrives, not when the request starts, so a view that
     * detaches mid-request is never called. Errors skip onNext entirely and go to
     * NetErrorProcessor.
     */
    private <T> void load(Observable<T> request, Action1<T> onNext) {
        addSubscription(request.compose(RxUtils.rxSchedulerHelper()).subscribe(result -> {
            if (isViewAttached()) {
                onNext.call(result);
            }
        }, RxUtils.NetErrorProcessor));
    }

    @Override
    public void loadFollowCount() {
        // These are two independent requests, so one count can appear while the other request
        // fails.
        load(userInfoApi.getFollowCount(AppLike.selfUid()), count -> getView().showFollowCount(count));
        load(friendRepo.friendCount(), count -> getView().showGuideCount(count));
    }

    /** The achievements the user wears come with the user's own info. */
    @Override
    public void loadAchievements() {
        // This shares refreshSelf with loadProfile but passes on only the achievements, and it
        // does not update AppLike's cached basic info.
        load(userRepo.refreshSelf(AppLike.selfUid()), self -> getView().showAchievements(self.achievements()));
    }

    @Override
    public void loadLiveEffects() {
        load(userInfoApi.getMyLiveEffect(), effect -> getView().showLiveEffect(effect));
    }

    /** Beans (the recharge balance) and coins. */
    @Override
    public void loadCoins() {
        // Only amount() of each balance is shown: the bean balance goes to showDouDouCount and the
        // gold amount to showQuanCount.
        load(selfInfoApi.coinBalance(AppLike.selfUid()), coin -> getView().showDouDouCount(coin.amount()));
        load(selfInfoApi.getGoldAmount(AppLike.selfUid()), coin -> getView().showQuanCount(coin.amount()));
    }

    @Override
    public void loadVisitors() {
        load(visitorApi.visitorInfo(AppLike.selfUid()), info -> getView().showVisitor(info));
    }

    @Override
    public void loadFeedsCount() {
        load(feedApi.getFeedsCount(AppLike.selfUid()), count -> getView().showFeedsCount(count));
    }

    @Override
    public void getRoomGuideUser() {
        load(userInfoApi.getRoomGuideUser(), user -> getView().showRoomGuideUser(user));
    }

    @Override
    public void getVipInfo() {
        load(vipApi.getVipInfo(), info -> getView().showVipInfo(info));
    }

    @Override
    public void loadSelf() {
        // Shows nothing when no self info is cached or no view is attached, and makes no request.
        if (AppLike.selfInfo() != null && isViewAttached()) {
            getView().showSelf(AppLike.selfInfo());
        }
    }

    @Override
    public void loadProfile() {
        load(userRepo.refreshSelf(AppLike.selfUid()), self -> {
            // Unlike loadAchievements, this pushes the refreshed user into AppLike's basic info
            // before showing it.
            AppLike.getInstance().updateBasicInfo(self);
            getView().showSelf(self);
        });
    }

    /** The CP crystals. */
    @Override
    public void loadMedals() {
        // The CP crystal amount is shown through showFans.
        load(userInfoApi.getMyCpCoins(AppLike.selfUid()), coin -> getView().showFans(coin.amount()));
    }

    /** The points that can be withdrawn. */
    @Override
    public void loadIncome() {
        // The whole coin object is passed on, not just its amount.
        load(selfInfoApi.points(AppLike.selfUid()), coin -> getView().showUserCoin(coin));
    }
}
