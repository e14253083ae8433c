/*
 * Loads the two-player game list for the home screen and opens a game when its entry is tapped.
 * Each load zips three sources: the game list from GameInfoRepo, challenge info from
 * ThirdPartyGameRepo, and the combining function from sortLiveDoubleGame. It then filters the
 * combined GameData list before handing it to the GameListView. refreshGames shows cached data
 * first and then remote data, while loadDoubleGames only fetches remotely. Every subscription goes
 * through addSubscription and drops results once no view is attached.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvebex.common.di.PerActivity;
import com.dalvebex.common.utils.cache.GameCacheUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.game.GameData;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.doll.OtherGameData;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.dalvebex.tongzhuogame.ui.all_games.contract.GameListView;
import com.dalvebex.tongzhuogame.ui.home.injection.HomeGameContract;
import com.dalvebex.tongzhuogame.ui.live.LiveRoomHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

@PerActivity
public class HomeGamePresenter extends BasePresenter<GameListView> implements HomeGameContract {

    private final Context context;
    private final GameInfoRepo gameInfoRepo;
    private final EventBus eventBus;
    private final ThirdPartyGameRepo thirdPartyRepo;

    @Inject
    HomeGamePresenter(Context context, EventBus eventBus, GameInfoRepo gameInfoRepo, ThirdPartyGameRepo thirdPartyRepo) {
        this.context = context;
        this.eventBus = eventBus;
        this.gameInfoRepo = gameInfoRepo;
        this.thirdPartyRepo = thirdPartyRepo;
    }

    @Override
    public void onTextChanged(String charSequence) {

    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    public void loadDoubleGames(boolean needLogin) {
        Observable<OtherGameData> challengeInfo;
        // Inside a live room the challenge request is skipped and a fake OtherGameData is used
        // instead. Outside one, a failed request also falls back to the fake, so challenge info
        // alone never makes the zip fail.
        if (LiveRoomHolder.getRoom() != null) {
            challengeInfo = Observable.just(OtherGameData.fake());
        } else {
            challengeInfo = thirdPartyRepo.getChallengeInfo(needLogin).onErrorReturn(throwable -> OtherGameData.fake());
        }
        // needLogin is passed through to the game data request. The third zip argument is the
        // function that merges the game list and challenge info into the list iterated below.
        addSubscription(Observable.zip(gameInfoRepo.getDoubleGameData("im_gameroom", AppLike.selfUid(), needLogin, false),
                challengeInfo, gameInfoRepo.sortLiveDoubleGame())
                .compose(RxUtils.rxSchedulerHelper())
                .filter(data -> isViewAttached())
                .subscribe(gameData -> {
                    List<GameData> result = new ArrayList<>();
                    for (GameData data : gameData) {
                        // An entry is kept only if it is valid and portrait and is neither
                        // undercover nor a collaboration. For example, a valid portrait
                        // collaboration game is dropped here, although refreshGames would show it.
                        if (!data.isUndercover() && data.isValid() && data.isPortrait() && !data.isCollaboration()) {
                            result.add(data);
                        }
                    }
                    ((GameListView) getView()).showGames(result);
                }, error -> {
                    // Errors from the game list request, which has no fallback, end up here and
                    // show the failure state.
                    RxUtils.NetErrorProcessor.call(error);
                    ((GameListView) getView()).showLoadFailed();
                }));
    }

    @Override
    public void refreshGames() {
        Observable<OtherGameData> challengeInfo;
        Observable<OtherGameData> cacheChallengeInfo;
        // Same live-room rule as loadDoubleGames, but the cached and remote streams each get their
        // own challenge request: true is passed for the cached one and false for the remote one.
        if (LiveRoomHolder.getRoom() != null) {
            challengeInfo = Observable.just(OtherGameData.fake());
            cacheChallengeInfo = Observable.just(OtherGameData.fake());
        } else {
            challengeInfo = thirdPartyRepo.getChallengeInfo(false)
                    .onErrorReturn(throwable -> OtherGameData.fake());
            cacheChallengeInfo = thirdPartyRepo.getChallengeInfo(true)
                    .onErrorReturn(throwable -> OtherGameData.fake());
        }
        Observable<Pair<Boolean, List<GameData>>> cachedGames = Observable.zip(
                gameInfoRepo.getCacheDoubleGameData(AppLike.selfUid(), false),
                cacheChallengeInfo,
                gameInfoRepo.sortLiveDoubleGame())
                .map(gameData -> {
                    List<GameData> result = new ArrayList<>();
                    for (GameData data : gameData) {
                        // The cached list admits challenge entries whatever their validity or
                        // orientation, and it does not exclude undercover games.
                        if ((data.isValid() && data.isPortrait()) || data.isChallenge()) {
                            result.add(data);
                        }
                    }
                    return Pair.create(true, result);
                });
        Observable<Pair<Boolean, List<GameData>>> remoteGames = Observable.zip(
                gameInfoRepo.getDoubleGameData("im_gameroom", AppLike.selfUid(), false, false),
                challengeInfo, gameInfoRepo.sortLiveDoubleGame())
                .map(gameData -> {
                    List<GameData> result = new ArrayList<>();
                    for (GameData data : gameData) {
                        // Unlike the cached list, remote results drop undercover games and do not
                        // let challenge entries bypass the validity and portrait checks.
                        if (!data.isUndercover() && data.isValid() && data.isPortrait()) {
                            result.add(data);
                        }
                    }
                    return Pair.create(true, result);
                })
                .onErrorReturn(throwable -> {
                    RxUtils.NetErrorProcessor.call(throwable);
                    return Pair.create(false, Collections.emptyList());
                });
        // concat subscribes to the remote stream only after the cached one completes. If the
        // cached stream errors, the remote stream never runs and the error handler fires.
        Observable<Pair<Boolean, List<GameData>>> result = Observable.concat(cachedGames, remoteGames);
        addSubscription(result.compose(RxUtils.rxSchedulerHelper())
                .filter(data -> isViewAttached())
                .subscribe(gameData -> {
                    // first marks success: true shows the list, and false shows the failure state.
                    if (gameData.first) {
                        ((GameListView) getView()).showGames(gameData.second);
                    } else {
                        ((GameListView) getView()).showLoadFailed();
                    }
                }, error -> {
                    RxUtils.NetErrorProcessor.call(error);
                    ((GameListView) getView()).showLoadFailed();
                }));
    }

    /**
     * The game opens after the timestamp check on success and on failure alike, so a failed check
     * never blocks it; only a detached view stops it.
     */
    @Override
    public void onGameClicked(GameData data, BaseQuickAdapter adapter, View view, int position) {
        addSubscription(gameInfoRepo.getGameUpdateTimeStamp(data.id())
                .doOnNext(timeStamp -> {
                    // The cache is cleared when the server's timestamp differs from the tapped
                    // entry's. For example, server 1700 against entry 1600 clears it, while equal
                    // values leave it alone.
                    if (timeStamp.update_timestamp() != data.update_timestamp()) {
                        GameCacheUtils.clear(context);
                    }
                }).compose(RxUtils.rxSchedulerHelper())
                .filter(data1 -> isViewAttached())
                .subscribe(timeStamp -> {
                    ((GameListView) getView()).openGame(adapter, view, position);
                }, error -> {
                    ((GameListView) getView()).openGame(adapter, view, position);
                }));
    }
}
