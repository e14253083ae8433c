/*
 * A presenter for a plain MvpView whose only state is the event bus, which getEventBus hands to
 * BasePresenter. It adds no methods beyond the ChallengeFragmentPresenter contract, so binding it
 * gives the strangers page a presenter that loads nothing.
 */
package com.dalvebex.tongzhuogame.ui.home.challenge;

import android.support.annotation.NonNull;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dalvebex.common.di.PerActivity;
import com.dalvebex.model.challenge.ChallengeApi;
import com.dalvebex.model.privilege.PrivilegeApi;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.dalvebex.tongzhuogame.ui.home.challenge.contract.ChallengeFragmentPresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@PerActivity
public class StopPresenter extends BasePresenter<MvpView> implements ChallengeFragmentPresenter {

    private final EventBus eventBus;

    /**
     * Called through StopPresenter_Factory, which supplies all five arguments in this order.
     */
    @Inject
    StopPresenter(EventBus eventBus, SelfInfoApi selfInfoApi, ChallengeApi challengeApi, UserRepo userRepo,
                  PrivilegeApi privilegeApi) {
        this.eventBus = eventBus;
    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }
}
