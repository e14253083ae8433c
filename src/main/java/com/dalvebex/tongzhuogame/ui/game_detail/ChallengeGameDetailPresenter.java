/*
 * Presenter for the challenge detail flow. EventBus arrives through the @Inject constructor, and
 * the four repositories and helper are set afterwards by field injection. Its factory constructs
 * the presenter and then applies the members injector.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.vip.VipRepo;
import com.dalvebex.tongzhuogame.ui.game_detail.presenter.ChallengeGamePresenter;
import com.dalvebex.tongzhuogame.ui.home.challenge.helper.ChallengeMessageHelper;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import im.ChatMessageRepo;

public class ChallengeGameDetailPresenter extends MvpBasePresenter<MvpView> implements ChallengeGamePresenter {
    final EventBus eventBus;
    @Inject
    UserRepo userRepo;
    @Inject
    ChatMessageRepo imProvider;
    @Inject
    VipRepo vipRepo;
    @Inject
    ChallengeMessageHelper challengeMessageHelper;

    /**
     * Dagger calls this constructor with the bus, and field injection follows.
     */
    @Inject
    public ChallengeGameDetailPresenter(EventBus eventBus) {
        this.eventBus = eventBus;
    }
}
