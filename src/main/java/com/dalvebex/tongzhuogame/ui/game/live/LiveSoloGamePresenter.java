/*
 * Presenter for a live room's single-player game list. loadGames fetches games() and hands the
 * list, or a failure, to the attached GameListView, skipping both when no view is attached.
 * games() is also read directly by LiveSoloGameFragment, without going through a view.
 */
package com.dalvebex.tongzhuogame.ui.game.live;

import android.content.Context;

import com.dalvebex.model.game.GameData;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.all_games.contract.GameListView;
import com.dalvebex.tongzhuogame.ui.all_games.contract.SoloGamePresenter;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/** The single-player games a live room can start. */
public class LiveSoloGamePresenter extends MvpBasePresenter<GameListView> implements SoloGamePresenter {
    final Context context;
    final EventBus eventBus;
    final GameInfoRepo gameInfoRepo;
    final ThirdPartyGameRepo thirdPartyGameRepo;

    @Inject
    public LiveSoloGamePresenter(Context context, EventBus eventBus, GameInfoRepo gameInfoRepo, ThirdPartyGameRepo thirdPartyGameRepo) {
        this.context = context;
        this.eventBus = eventBus;
        this.gameInfoRepo = gameInfoRepo;
        this.thirdPartyGameRepo = thirdPartyGameRepo;
    }

    @Override
    public void loadGames() {
        // Results that arrive after the view detaches are dropped by the isViewAttached checks.
        games().compose(RxUtils.rxSchedulerHelper()).subscribe(games -> {
            if (isViewAttached()) getView().showGames(games);
        }, e -> {
            // Errors go to IgnoreErrorProcessor first, then the attached view is told the load
            // failed.
            RxUtils.IgnoreErrorProcessor.call(e);
            if (isViewAttached()) getView().showLoadFailed();
        });
    }

    Observable<List<GameData>> games() {
        // Asks GameInfoRepo for the single-game list under the "live" key for the current user's
        // id.
        return gameInfoRepo.getSingleGameData("live", AppLike.selfUid(), true);
    }
}
