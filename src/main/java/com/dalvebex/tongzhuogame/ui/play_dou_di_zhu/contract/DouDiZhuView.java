/*
 * View contract the DouDiZhu presenter drives: loading and error states, game start and end, a
 * list of friendships, and another game's data to show.
 */
package com.dalvebex.tongzhuogame.ui.play_dou_di_zhu.contract;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dalvebex.model.game.doll.OtherGameData;
import com.dalvebex.model.game.doudizhu.FriendShip;

import java.util.List;

public interface DouDiZhuView extends MvpView {
    void showLoading();

    void hideLoading();

    void showError();

    void showGameStart();
    void showGameOver();

    void showFriendShips(List<FriendShip> friendShipList);

    void showOtherGameData(OtherGameData otherGameData);
}
