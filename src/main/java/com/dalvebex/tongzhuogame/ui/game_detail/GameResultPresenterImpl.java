/*
 * Loads the opponent shown on the result page and follows that user on request, reporting back to
 * the attached view. Each request is an Rx chain scheduled by RxUtils.rxSchedulerHelper and added
 * to one CompositeSubscription, which detachView clears unless the instance is retained. Results
 * that arrive while no view is attached are dropped by the isViewAttached checks. Most
 * dependencies come through the constructor, but fightsApi, gameApi, followRepo, statisticRepo and
 * gson are field-injected and so are set only after construction.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.collaboration.CollaborationApi;
import com.dalvebex.model.count_limit.CountLimitApi;
import com.dalvebex.model.fights.FightsApi;
import com.dalvebex.model.game.GameApi;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.FriendRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.ui.game_detail.presenter.GameResultPresenter;
import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import im.ChatMessageRepo;
import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class GameResultPresenterImpl extends MvpBasePresenter<GameResultPresenter.View> implements GameResultPresenter {
    final EventBus eventBus;
    final FriendRepo friendRepo;
    final UserRepo userRepo;
    final ChatMessageRepo imProvider;
    final SelfInfoApi selfInfoApi;
    final CollaborationApi collaborationApi;
    final CountLimitApi countLimitApi;
    final GameInfoRepo gameInfoRepo;
    final ThirdPartyGameRepo thirdPartyGameRepo;
    final NetUtils netUtils;
    @Inject
    FightsApi fightsApi;
    @Inject
    GameApi gameApi;
    @Inject
    FollowRepo followRepo;
    @Inject
    StatisticRepo statisticRepo;
    @Inject
    Gson gson;
    /**
     * Owns every request started by loadOpponent and follow, so detaching can cancel them
     * together.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GameResultPresenterImpl(EventBus eventBus, FriendRepo friendRepo, UserRepo userRepo, ChatMessageRepo imProvider,
                                   SelfInfoApi selfInfoApi, CollaborationApi collaborationApi, CountLimitApi countLimitApi,
                                   GameInfoRepo gameInfoRepo, ThirdPartyGameRepo thirdPartyGameRepo, NetUtils netUtils) {
        this.eventBus = eventBus;
        this.friendRepo = friendRepo;
        this.userRepo = userRepo;
        this.imProvider = imProvider;
        this.selfInfoApi = selfInfoApi;
        this.collaborationApi = collaborationApi;
        this.countLimitApi = countLimitApi;
        this.gameInfoRepo = gameInfoRepo;
        this.thirdPartyGameRepo = thirdPartyGameRepo;
        this.netUtils = netUtils;
    }

    @Override
    public void loadOpponent(long uid) {
        // zip waits for both the user info and the follow check and emits one pair, user first and
        // flag second. A failing follow check counts as not following, while a failing user lookup
        // goes to the error handler and nothing is shown.
        add(Observable.zip(userRepo.otherUserInfo(uid, false),
                followRepo.checkFollowing(uid).onErrorReturn(e -> false), (user, following) -> new Object[]{user, following})
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(r -> {
                    if (isViewAttached()) {
                        // The casts undo the Object array built in the zip function, so the
                        // indices here must match its order.
                        getView().showOpponent((com.dalvebex.model.user_info.types.UserInfoModel) r[0], (Boolean) r[1]);
                    }
                }, RxUtils.NetErrorProcessor));
    }

    @Override
    public void follow(long uid) {
        // The request carries "game_result" as its second argument.
        add(followRepo.addFollowing(uid, "game_result")
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(r -> {
                    if (isViewAttached()) getView().onFollowed(true);
                }, e -> {
                    // On failure the error is handled as a network error and the view is told the
                    // follow failed, unlike loadOpponent, which only handles the error.
                    RxUtils.NetErrorProcessor.call(e);
                    if (isViewAttached()) getView().onFollowed(false);
                }));
    }

    private void add(Subscription s) {
        subscriptions.add(s);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // clear() unsubscribes the running requests but keeps the CompositeSubscription usable for
        // a later attach; with a retained instance the requests keep running.
        if (!retainInstance) subscriptions.clear();
    }
}
