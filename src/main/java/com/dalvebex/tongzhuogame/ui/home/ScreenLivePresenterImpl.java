/*
 * Presenter that loads two pieces of data for a MarketContentView: showMarketEntry fetches the
 * room guide user from UserInfoApi, and initMarket fetches market info from ScreenLiveApi. Each
 * call adds one subscription through BasePresenter and applies RxUtils.rxSchedulerHelper. Results
 * are dropped when no view is attached, and errors go to IgnoreErrorProcessor.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.support.annotation.NonNull;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.dalvebex.tongzhuogame.ui.home.presenter.MarketContentView;
import com.dalvebex.tongzhuogame.ui.home.presenter.MarketEntryView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@PerActivity
public class ScreenLivePresenterImpl extends BasePresenter<MarketContentView> implements MarketEntryView {

    private final EventBus eventBus;
    private final ScreenLiveApi screenLiveApi;
    private final UserInfoApi userInfoApi;

    /**
     * Dagger calls this constructor. No request starts until showMarketEntry or initMarket is
     * called.
     */
    @Inject
    ScreenLivePresenterImpl(EventBus eventBus, ScreenLiveApi screenLiveApi,
                            UserInfoApi userInfoApi) {
        this.eventBus = eventBus;
        this.screenLiveApi = screenLiveApi;
        this.userInfoApi = userInfoApi;
    }

    @Override
    public void showMarketEntry() {
        // Every call starts a new request and subscription, so two calls that both succeed show
        // the guide twice.
        addSubscription(userInfoApi.getRoomGuideUser()
                .compose(RxUtils.rxSchedulerHelper())
                .filter(builtinSoundEffectsModel -> isViewAttached())
                .subscribe(roomGuideUser -> {
                    getView().showRoomGuide(roomGuideUser);
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void initMarket() {
        // Errors are ignored, so a failed market request leaves the view without any market info
        // and without an error callback.
        addSubscription(screenLiveApi.initMarket()
                .compose(RxUtils.rxSchedulerHelper())
                .filter(builtinSoundEffectsModel -> isViewAttached())
                .subscribe(marketInfo -> {
                    getView().showMarketInfo(marketInfo);
                }, RxUtils.IgnoreErrorProcessor));
    }

    /**
     * Hands BasePresenter the injected bus. The NonNull contract requires a non-null eventBus at
     * construction.
     */
    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }
}
