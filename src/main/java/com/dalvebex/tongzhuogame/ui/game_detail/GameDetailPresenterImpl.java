/*
 * Presenter behind the detail page's start action: startGame posts a new GameStartEvent on the
 * event bus given to the constructor.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import com.dalvebex.tongzhuogame.ui.game_detail.presenter.GameDetailPresenter;
import com.dalvebex.tongzhuogame.ui.play_game.start.GameStartEvent;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class GameDetailPresenterImpl extends MvpBasePresenter<MvpView> implements GameDetailPresenter {
    private final EventBus eventBus;

    @Inject
    public GameDetailPresenterImpl(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void startGame(String gameId) {
        // gameId is not used, so every call posts the same kind of event whichever game starts.
        eventBus.post(new GameStartEvent());
    }
}
