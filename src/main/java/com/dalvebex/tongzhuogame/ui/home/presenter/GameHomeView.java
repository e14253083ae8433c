/*
 * Presenter contract bound to a HomeListView through Mosby's MvpPresenter; callers drive the game
 * list's retry, empty, dialog and notice states, room joining and the bubble count, with
 * stopPolling ending polling.
 */
package com.dalvebex.tongzhuogame.ui.home.presenter;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.dalvebex.model.game.GameData;

public interface GameHomeView extends MvpPresenter<HomeListView> {

    void showRetry();

    void showEmpty();

    void hideEmpty();

    void showDialog();

    void hideDialog();

    void showGame(GameData gameData);

    void showNotice(String str);

    void refresh();

    /**
     * uid is a nullable Long while gameId is a primitive long.
     */
    void joinRoom(String roomId, String username, Long uid, String avatar, long gameId, Context context);

    void getBubbleLeftCount();

    void stopPolling();
}
