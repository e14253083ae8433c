/*
 * Backs the dou-di-zhu table: it loads friendships and the game's info, sends invites and requests
 * as IM text notices, and marks the game over. Every request joins one CompositeSubscription, and
 * results reach the DouDiZhuView only while it is attached. Any failure goes through onError,
 * which reports it and tells the view. detachView without a retained instance drops the pending
 * requests.
 */
package com.dalvebex.tongzhuogame.ui.play_dou_di_zhu;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.game.doudizhu.DouDiZhuApi;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.play_dou_di_zhu.contract.DouDiZhuPresenter;
import com.dalvebex.tongzhuogame.ui.play_dou_di_zhu.contract.DouDiZhuView;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import javax.inject.Inject;

import im.ChatMessageRepo;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class DouDiZhuPresenterImpl extends MvpBasePresenter<DouDiZhuView> implements DouDiZhuPresenter {
    private final DouDiZhuApi douDiZhuApi;
    private final ThirdPartyGameRepo thirdPartyGameRepo;
    private final ChatMessageRepo imProvider;
    /**
     * Holds every pending request so detachView can drop them together.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public DouDiZhuPresenterImpl(DouDiZhuApi douDiZhuApi, ThirdPartyGameRepo thirdPartyGameRepo, ChatMessageRepo imProvider) {
        this.douDiZhuApi = douDiZhuApi;
        this.thirdPartyGameRepo = thirdPartyGameRepo;
        this.imProvider = imProvider;
    }

    @Override
    public void loadFriendShips(long[] otherUserIds) {
        add(douDiZhuApi.getFriendShips(otherUserIds)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(list -> {
                    // Results can arrive after the view has detached, and they are dropped then.
                    if (isViewAttached()) getView().showFriendShips(list);
                }, this::onError));
    }

    @Override
    public void sendInvite(long roomId, String text, String uid) {
        sendText(uid, text);
    }

    @Override
    public void getDouDiZhuInfo() {
        if (isViewAttached()) getView().showLoading();
        add(thirdPartyGameRepo.getDouDiZhuInfo(false)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(data -> {
                    if (!isViewAttached()) return;
                    getView().hideLoading();
                    getView().showOtherGameData(data);
                    getView().showGameStart();
                }, this::onError));
    }

    @Override
    public void getDouDiZhuResult(long fightId) {
        // No request is made here; the view is only told the game is over.
        if (isViewAttached()) getView().showGameOver();
    }

    @Override
    public void sendRequest(long toUserId, String text) {
        sendText(String.valueOf(toUserId), text);
    }

    private void sendText(String uid, String text) {
        // The notice carries the user's own name, and a successful send does nothing further.
        add(imProvider.sendTextNotice(uid, text, AppLike.selfName(), false)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(r -> { }, this::onError));
    }

    private void onError(Throwable e) {
        // The error is reported first, then loading is hidden and the error is shown, whichever
        // call failed.
        RxUtils.NetErrorProcessor.call(e);
        if (isViewAttached()) {
            getView().hideLoading();
            getView().showError();
        }
    }

    private void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // clear, unlike unsubscribe, leaves the composite usable, so a presenter that is attached
        // again can still add requests.
        if (!retainInstance) subscriptions.clear();
    }
}
