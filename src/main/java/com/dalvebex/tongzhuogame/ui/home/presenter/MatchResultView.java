/*
 * Mosby view contract that the MatchView presenter drives during a match: it shows the matched
 * user with fight data and game info, shows and hides ws messages, and displays timer, title, room
 * guide and dress score.
 */
package com.dalvebex.tongzhuogame.ui.home.presenter;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.home_meet.HomeGameFightData;
import com.dalvebex.model.user_info.RoomGuideUser;
import com.dalvebex.model.user_info.types.DressScoreData;
import com.dalvebex.tongzhuogame.ws.messages.MatchUser;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;

public interface MatchResultView extends MvpView {

    void showMatchResult(MatchUser user, HomeGameFightData data, GameInfo gameInfo);

    void showMessage(WsMessage wsMessage);

    void hideMessage(WsMessage wsMessage);

    void dismiss();

    void showTimer(long time);

    void showTitle(String title);

    void showRoomGuide(RoomGuideUser user);

    void showDressScore(DressScoreData dressScoreData);
}
