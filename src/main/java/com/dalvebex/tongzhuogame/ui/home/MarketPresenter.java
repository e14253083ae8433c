/*
 * Loads the live room summaries and delivers them to the attached RoomPageView. The constructor
 * stores only the event bus, which getEventBus returns, and the ScreenLiveApi. loadRooms runs one
 * request and registers its subscription with the base presenter.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.support.annotation.NonNull;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.FriendRepo;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.video.MovieApi;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.dalvebex.tongzhuogame.ui.home.presenter.MarketView;
import com.dalvebex.tongzhuogame.ui.home.presenter.RoomPageView;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The live room list of the live tab.
 */
@PerActivity
public class MarketPresenter extends BasePresenter<RoomPageView> implements MarketView {

    private final EventBus eventBus;
    private final ScreenLiveApi screenLiveApi;

    @Inject
    MarketPresenter(EventBus eventBus, ScreenLiveApi screenLiveApi, FriendRepo friendRepo, FollowRepo followRepo,
                    GameInfoRepo gameInfoRepo, UserRepo userRepo, ThirdPartyGameRepo thirdPartyGameRepo,
                    MovieApi movieApi, CommonApi commonApi, NetUtils netUtils) {
        this.eventBus = eventBus;
        this.screenLiveApi = screenLiveApi;
    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    public void loadRooms() {
        // Both arguments to getRoomSummaryList are null. A result that arrives after the view has
        // detached is dropped by the isViewAttached filter instead of reaching a missing view, and
        // errors go to NetErrorProcessor.
        addSubscription(screenLiveApi.getRoomSummaryList(null, null)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(rooms -> isViewAttached())
                .subscribe(rooms -> getView().showRooms(null, new ArrayList<>(rooms)), RxUtils.NetErrorProcessor));
    }
}
