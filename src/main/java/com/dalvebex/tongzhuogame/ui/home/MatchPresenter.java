package com.dalvebex.tongzhuogame.ui.home;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.dalvebex.common.di.PerActivity;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.fights.FightsApi;
import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.home_meet.HomeGameFightData;
import com.dalvebex.model.home_meet.MeetApi;
import com.dalvebex.model.prop.PropInfoRepo;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.dalvebex.tongzhuogame.ui.home.presenter.MatchResultView;
import com.dalvebex.tongzhuogame.ui.home.presenter.MatchView;
import com.dalvebex.tongzhuogame.ui.play_game.event.GameResultEvent;
import com.dalvebex.tongzhuogame.ws.events.SendMessageEvent;
import com.dalvebex.tongzhuogame.ws.messages.MatchUser;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.dalvebex.tongzhuogame.ws.type.RxChatMessageBus;

import im.ChatMessageRepo;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

/**
 * The street page (socket type 11): its messages, picking a game to be matched on, joining
 * another user's game, the fight that the server starts, and the user's dress score.
 */
@PerActivity
public class MatchPresenter extends BasePresenter<MatchResultView> implements MatchView {

    private static final int STREET_SOCKET = 11;

    private final EventBus eventBus;
    private final UserInfoApi userInfoApi;
    private final GameInfoRepo gameInfoRepo;
    private Subscription messages;

    @Inject
    MatchPresenter(Context context, EventBus eventBus, PropInfoRepo propInfoRepo, UserInfoApi userInfoApi,
                   MeetApi meetApi, GameInfoRepo gameInfoRepo, FightsApi fightsApi, UserRepo userRepo, Gson gson,
                   ChatMessageRepo imProvider) {
        this.eventBus = eventBus;
        this.userInfoApi = userInfoApi;
        this.gameInfoRepo = gameInfoRepo;
    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    private void send(String type, Object data) {
        eventBus.post(new SendMessageEvent<>(new WsMessage<>(type, data, AppLike.selfUid()), STREET_SOCKET));
    }

    /** The user waits to be matched on this game. */
    @Override
    public void showMatchState(GameInfo game) {
        send("game_fight_select", game.id());
    }

    /** Street messages go to the view while it is attached. */
    @Override
    public void onMatchStart() {
        messages = RxChatMessageBus.getDefault().toObservable()
                .onBackpressureBuffer()
                .compose(RxUtils.rxSchedulerHelper())
                .filter(message -> isViewAttached())
                .subscribe(message -> getView().showMessage(message), RxUtils.IgnoreErrorProcessor);
        addSubscription(messages);
    }

    @Override
    public void onMatchCancel() {
        if (messages != null) {
            messages.unsubscribe();
            messages = null;
        }
    }

    /** A street game ended: the view opens the chat with the opponent. */
    @Override
    public void showResult(GameResultEvent gameResultEvent, GameInfo game) {
        if (isViewAttached()) {
            getView().showTimer(0);
        }
    }

    /** The server started a fight: its game is looked up and the match shown. */
    @Override
    public void showFight(MatchUser user, HomeGameFightData fightData) {
        addSubscription(gameInfoRepo.getGameInfoById("street", fightData.game_id())
                .compose(RxUtils.rxSchedulerHelper())
                .filter(game -> isViewAttached())
                .subscribe(game -> getView().showMatchResult(user, fightData, game), RxUtils.NetErrorProcessor));
    }

    /** The user joins the game that another user waits with. */
    @Override
    public void showMatchUser(MatchUser user, String gameId) {
        Map<String, Object> data = new HashMap<>();
        data.put("uid", user.uid());
        data.put("game_id", gameId);
        send("game_fight_accept", data);
    }

    /** A danmu of a party room, for the street's comment area. */
    @Override
    public void handleMessage(WsMessage msg) {
        if (isViewAttached()) {
            getView().hideMessage(msg);
        }
    }

    @Override
    public void getRoomGuideUser() {
        addSubscription(userInfoApi.getRoomGuideUser()
                .compose(RxUtils.rxSchedulerHelper())
                .filter(user -> isViewAttached())
                .subscribe(user -> getView().showRoomGuide(user), RxUtils.IgnoreErrorProcessor));
    }

    /** Refreshes the user's dress score. */
    @Override
    public void showCountdown(long uid) {
        addSubscription(userInfoApi.getDressingScore(uid)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(score -> isViewAttached())
                .subscribe(score -> getView().showDressScore(score), RxUtils.IgnoreErrorProcessor));
    }
}
