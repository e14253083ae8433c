/*
 * Pairs the chat tab's view and presenter. ChallengePresenter implements ChallengeRules, and its
 * loadConversations ends by passing a newest-first list to showConversations.
 */
package com.dalvebex.tongzhuogame.ui.home.challenge.contract;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dalvebex.tongzhuogame.ui.home.challenge.model.ChallengeConversation;

import java.util.List;

/**
 * The chat tab's conversation list.
 */
public interface ChallengeContract {

    interface ChallengeView extends MvpView {
        void showConversations(List<ChallengeConversation> conversations);
    }

    interface ChallengeRules extends MvpPresenter<ChallengeView> {
        void loadConversations();
    }
}
