/*
 * Loads the single-player game list for the signed-in user and passes it to the attached
 * GameListView, or tells the view that the load failed. The constructor accepts five dependencies
 * and keeps the event bus and the game repository.
 */
package com.dalvebex.tongzhuogame.ui.all_games;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.dalvebex.tongzhuogame.ui.all_games.contract.GameListView;
import com.dalvebex.tongzhuogame.ui.all_games.contract.SoloGameAdapter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The single-player games.
 */
@PerActivity
public class SoloGamePresenter extends BasePresenter<GameListView> implements SoloGameAdapter {

    private final EventBus eventBus;
    private final GameInfoRepo gameInfoRepo;

    @Inject
    SoloGamePresenter(Context context, EventBus eventBus, GameInfoRepo gameInfoRepo,
                      ThirdPartyGameRepo thirdPartyGameRepo, NetUtils netUtils) {
        this.eventBus = eventBus;
        this.gameInfoRepo = gameInfoRepo;
    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    public void loadGames() {
        // Requests the single game data under "game_list" for the current uid, with the flag
        // false; each call adds one new subscription.
        addSubscription(gameInfoRepo.getSingleGameData("game_list", AppLike.selfUid(), false)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(games -> isViewAttached())
                .subscribe(games -> getView().showGames(games), e -> {
                    // Errors bypass the filter, hence the separate view check; the error is then
                    // handed to IgnoreErrorProcessor.
                    if (isViewAttached()) {
                        getView().showLoadFailed();
                    }
                    RxUtils.IgnoreErrorProcessor.call(e);
                }));
    }
}
