/*
 * Pairs the presenter's calls, both keyed by a user id, with View callbacks carrying the opponent,
 * whether they are followed, and a follow's success.
 */
package com.dalvebex.tongzhuogame.ui.game_detail.presenter;

import com.dalvebex.model.user_info.types.UserInfoModel;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

/** Result page: the opponent and following them. */
public interface GameResultPresenter extends MvpPresenter<GameResultPresenter.View> {
    void loadOpponent(long uid);

    void follow(long uid);

    interface View extends com.hannesdorfmann.mosby.mvp.MvpView {
        void showOpponent(UserInfoModel user, boolean following);

        void onFollowed(boolean success);
    }
}
