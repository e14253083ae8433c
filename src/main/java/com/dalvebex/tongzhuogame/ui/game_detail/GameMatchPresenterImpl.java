/*
 * Presenter behind the match page: startMatch logs a game record for the game and match type, then
 * posts a GameStartEvent on the event bus. The bus comes through the constructor and the
 * StatisticRepo through field injection, which fills it only after construction.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.game_detail.presenter.GameMatchPresenter;
import com.dalvebex.tongzhuogame.ui.play_game.start.GameStartEvent;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class GameMatchPresenterImpl extends MvpBasePresenter<MvpView> implements GameMatchPresenter {
    private final EventBus eventBus;
    @Inject
    StatisticRepo statisticRepo;

    @Inject
    public GameMatchPresenterImpl(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void startMatch(GameInfo gameInfo, String type) {
        // Sends null as the third argument and "game_detail" as the source, with the current
        // user's uid and the app context.
        statisticRepo.gameRecords(gameInfo.id(), type, null, "game_detail", AppLike.selfUid(), AppLike.getContext());
        eventBus.post(new GameStartEvent());
    }
}
