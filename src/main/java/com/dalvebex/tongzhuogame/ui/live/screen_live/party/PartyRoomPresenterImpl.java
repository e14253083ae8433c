/*
 * Keeps the Context, ScreenLiveApi and Gson passed to its injectable constructor in final fields.
 * Beyond returning null for getEventBus, it adds no behaviour of its own; view handling comes from
 * BasePresenter.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live.party;

import android.content.Context;

import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The party room setup of a host; it holds the room endpoints for the party screens.
 */
public class PartyRoomPresenterImpl extends BasePresenter<MvpView> implements PartyRoomPresenter {

    private final Context context;
    private final ScreenLiveApi screenLiveApi;
    private final Gson gson;

    /**
     * Dagger builds it through PartyRoomPresenterImpl_Factory, which supplies the three arguments
     * in this order.
     */
    @Inject
    public PartyRoomPresenterImpl(Context context, ScreenLiveApi screenLiveApi, Gson gson) {
        this.context = context;
        this.screenLiveApi = screenLiveApi;
        this.gson = gson;
    }

    @Override
    protected EventBus getEventBus() {
        return null;
    }
}
