/*
 * Presenter for cooperative invites that only holds the EventBus passed to its injected
 * constructor.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import com.dalvebex.tongzhuogame.ui.game_detail.presenter.CpInvitePresenter;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class CpInviteHelper extends MvpBasePresenter<MvpView> implements CpInvitePresenter {
    final EventBus eventBus;

    /**
     * Dagger calls this constructor with the bus.
     */
    @Inject
    public CpInviteHelper(EventBus eventBus) {
        this.eventBus = eventBus;
    }
}
