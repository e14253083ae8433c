/*
 * Requests the party theme list from ScreenLiveApi.getThemeList on the schedulers set by
 * RxUtils.rxSchedulerHelper and hands it to the attached PartyThemeView's showThemes. The
 * constructor also stores a Context, a SelfInfoApi and a Gson; getEventBus returns null.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live.party;

import android.content.Context;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.google.gson.Gson;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads the party themes (ScreenLiveApi.getThemeList) for the theme lists.
 */
public class PartyThemePresenterImpl extends BasePresenter<PartyThemeView> implements PartyThemePresenter {

    private final Context context;
    private final ScreenLiveApi screenLiveApi;
    private final SelfInfoApi selfInfoApi;
    private final Gson gson;

    @Inject
    public PartyThemePresenterImpl(Context context, ScreenLiveApi screenLiveApi, SelfInfoApi selfInfoApi, Gson gson) {
        this.context = context;
        this.screenLiveApi = screenLiveApi;
        this.selfInfoApi = selfInfoApi;
        this.gson = gson;
    }

    @Override
    public void loadThemes() {
        // Each call starts a new request registered through addSubscription, so calling twice
        // issues two requests; errors go to NetErrorProcessor and the view is not told.
        addSubscription(screenLiveApi.getThemeList()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(themes -> {
                    // The response can arrive after LivePartyThemeListFragment has detached the
                    // view in onViewDestroyed, so the view is checked before use.
                    if (isViewAttached()) {
                        getView().showThemes(themes);
                    }
                }, RxUtils.NetErrorProcessor));
    }

    @Override
    protected EventBus getEventBus() {
        return null;
    }
}
