/*
 * Presenter contract for the DouDiZhu screen: loading friendships, sending invites and requests,
 * and fetching game info and fight results.
 */
package com.dalvebex.tongzhuogame.ui.play_dou_di_zhu.contract;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface DouDiZhuPresenter extends MvpPresenter<DouDiZhuView> {

    void loadFriendShips(long[] otherUserIds);

    void sendInvite(long roomId, String text, String uid);

    void getDouDiZhuInfo();

    void getDouDiZhuResult(long fightId);

    void sendRequest(long toUserId, String text);
}
