/*
 * Callbacks through which the party room presenter drives the screen. They load the game page and
 * report the outcome of sends and requests. They show tips for low balance, sensitive text or VIP
 * decorations, deliver websocket messages, and update the online list, chat seats, voice seats,
 * red envelope detail and festival animation.
 */
package com.dalvebex.tongzhuogame.ui.party_game.mvp;

import android.util.Pair;

import com.dalvebex.model.achievement.types.AchievementInfo;
import com.dalvebex.model.game_live.ChatInfo;
import com.dalvebex.model.game_live.SeatInfo;
import com.dalvebex.model.red_envelopes.RedEnvelopesDetailInfo;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

/** The party game room as its presenter sees it. */
public interface PartyGameView extends MvpView {
    void loadPage(String url);

    void onNetworkReconnected();

    void setOnlineUsers(List<UserInfoModel> userInfoModels);

    void onSendSuccess();

    void onSendFail();

    void onRequestStart();

    void onRequestFinish();

    void onFetchError();

    void onRoomMessage(WsMessage wsMessage);

    void dispatchMessage(WsMessage wsMessage);

    void sendAchievementMessage(String text, AchievementInfo achievementInfo);

    void startFollowerTimer();

    void showFollowTips(boolean followSuc);

    void showServiceHint();

    void showBeanNotEnoughTips();

    void showGoldNotEnoughTips();

    void showSensitiveHint(String message);

    void showVipDecorationTips();

    void resetUndercover();

    void setRedEnvelopesDetail(RedEnvelopesDetailInfo redEnvelopesDetailInfo);

    void onRedEnvelopeDetailLoaded(RedEnvelopesDetailInfo redEnvelope);

    void showRedEnvelopeRainResult();

    void showRoomNotice(long roomId, String notice);

    /**
     * Takes a raw Pair, so the element types are not checked where it is called.
     */
    void playFestivalAnim(Pair pair);

    void updateChatSeats(ChatInfo chatInfo);

    void enterRoom(long roomId);

    void takeVoiceSeat(SeatInfo seatInfo);

    void quitVoice(int reason);

    void onVoiceQuitByUser();

    void onCloseRequested();

    /**
     * One callback covers both directions, told apart by enable, whereas the presenter has
     * separate enableSeatVoice and disableSeatVoice calls.
     */
    void operateSeatVoice(long operatorUid, String seatId, boolean enable);
}
