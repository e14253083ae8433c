/*
 * Presenter contract attached to a MatchResultView; it takes match start and cancel, game results,
 * the matched user with a room id, fight data and ws messages, and handles the countdown and room
 * guide user.
 */
package com.dalvebex.tongzhuogame.ui.home.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.home_meet.HomeGameFightData;
import com.dalvebex.tongzhuogame.ui.play_game.event.GameResultEvent;
import com.dalvebex.tongzhuogame.ws.messages.MatchUser;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;

public interface MatchView extends MvpPresenter<MatchResultView> {

    void showMatchState(GameInfo game);

    void onMatchStart();

    void onMatchCancel();


    void showResult(GameResultEvent gameResultEvent, GameInfo game);

    void showFight(MatchUser user, HomeGameFightData homeGameFightData);

    void showMatchUser(MatchUser user, String roomId);

    void handleMessage(WsMessage msg);

    void getRoomGuideUser();

    void showCountdown(long time);
}
