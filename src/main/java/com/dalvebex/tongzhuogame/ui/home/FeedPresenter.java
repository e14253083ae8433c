/*
 * Loads every game for the signed-in user, sorts them with the repository's own ordering, and
 * hands them to the attached GameListView. They arrive as a map from game id to game that keeps
 * the sorted order. Each load is registered through addSubscription. Results or errors that arrive
 * after the view detaches are stopped before they reach it.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.game.GameData;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.dalvebex.tongzhuogame.ui.home.presenter.GameListView;
import com.dalvebex.tongzhuogame.ui.home.presenter.RefreshView;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The game cards of the discover page: all games, keyed by id in list order.
 */
@PerActivity
public class FeedPresenter extends BasePresenter<GameListView> implements RefreshView {

    private final EventBus eventBus;
    private final GameInfoRepo gameInfoRepo;

    /**
     * Dagger builds this through FeedPresenter_Factory, and only the bus and the game repository
     * are kept in fields.
     */
    @Inject
    FeedPresenter(Context context, NetUtils netUtils, EventBus eventBus, GameInfoRepo gameInfoRepo,
                  ThirdPartyGameRepo thirdPartyGameRepo) {
        this.eventBus = eventBus;
        this.gameInfoRepo = gameInfoRepo;
    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    /** Loads the games; a failure shows the error view with its retry. */
    @Override
    public void setRefreshing(boolean refreshing) {
        addSubscription(gameInfoRepo.getAllGames(AppLike.selfUid())
                .map(gameInfoRepo.sortAllGames())
                .map(games -> {
                    // A LinkedHashMap keeps insertion order, so the sort from the previous step
                    // survives. With a duplicate id, the later game replaces the value but the key
                    // keeps its first slot: games x1, y, x2 with ids x, y, x give x→x2, y→y.
                    Map<String, GameData> map = new LinkedHashMap<>();
                    for (GameData game : games) {
                        map.put(game.id(), game);
                    }
                    return map;
                })
                .compose(RxUtils.rxSchedulerHelper())
                .filter(map -> isViewAttached())
                .subscribe(map -> getView().showGames(map), e -> {
                    // The error path checks attachment itself because the filter above only guards
                    // successful results.
                    if (isViewAttached()) {
                        getView().hideLoading();
                    }
                    // The error is passed on whether or not a view was there to hide its loading
                    // state.
                    RxUtils.IgnoreErrorProcessor.call(e);
                }));
    }
}
