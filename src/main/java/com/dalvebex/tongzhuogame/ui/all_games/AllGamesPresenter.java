/*
 * A presenter for the all-games screen. It holds only the EventBus it was given and hands it to
 * BasePresenter.
 */
package com.dalvebex.tongzhuogame.ui.all_games;

import android.support.annotation.NonNull;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dalvebex.common.di.PerActivity;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.dalvebex.tongzhuogame.ui.all_games.contract.AllGamesAdapter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Scoped per activity, so the component reuses one presenter for as long as the activity lasts.
 */
@PerActivity
public class AllGamesPresenter extends BasePresenter<MvpView> implements AllGamesAdapter {

    private final EventBus eventBus;

    @Inject
    AllGamesPresenter(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    /**
     * It always returns the bus injected in the constructor, never null.
     */
    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }
}
