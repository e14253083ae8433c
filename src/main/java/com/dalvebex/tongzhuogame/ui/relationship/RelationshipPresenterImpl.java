/*
 * A presenter for a plain MvpView that Dagger builds through the injected constructor. That
 * constructor takes the event bus, the friend and follow repositories, the challenge API and the
 * chat message repository.
 */
package com.dalvebex.tongzhuogame.ui.relationship;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dalvebex.model.challenge.ChallengeApi;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.FriendRepo;
import com.dalvebex.tongzhuogame.ui.relationship.mvp.contract.RelationshipPresenter;

import im.ChatMessageRepo;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class RelationshipPresenterImpl extends MvpBasePresenter<MvpView> implements RelationshipPresenter {

    @Inject
    RelationshipPresenterImpl(EventBus eventBus, FriendRepo friendRepo, FollowRepo followRepo, ChallengeApi challengeApi,
                              ChatMessageRepo chatMessageRepo) {
    }
}
