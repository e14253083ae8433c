/*
 * Loads the ranking on each loadContributionList call and passes rank.list() to the view; the
 * request is tied to the presenter's subscriptions through addSubscription.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.ContributionPresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.ContributionView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * A room's gift contribution ranking: who gave most in the room (ScreenLiveApi.getGiftRank).
 */
public class ContributionPresenterImpl extends BasePresenter<ContributionView> implements ContributionPresenter {

    private final EventBus eventBus;
    private final ScreenLiveApi screenLiveApi;

    @Inject
    public ContributionPresenterImpl(EventBus eventBus, ScreenLiveApi screenLiveApi) {
        this.eventBus = eventBus;
        this.screenLiveApi = screenLiveApi;
    }

    @Override
    public void loadContributionList(long roomId) {
        // Asks for the rank with 50 as the second argument; errors go to NetErrorProcessor, and a
        // result arriving after the view detaches is dropped.
        addSubscription(screenLiveApi.getGiftRank(roomId, 50)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(rank -> {
                    if (isViewAttached()) {
                        getView().showContributionList(rank.list());
                    }
                }, RxUtils.NetErrorProcessor));
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }
}
